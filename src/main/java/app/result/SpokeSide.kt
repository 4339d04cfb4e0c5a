package app.result

/**
 * One side's result: [value] the geometric spoke length (mm), [extra] the length to order (with
 * burn-in and stretch), [count] the relative tension in percent.
 */
data class SpokeSide(
    @JvmField val value: Double = 0.0,
    @JvmField val extra: Double = 0.0,
    @JvmField val count: Double = 0.0,
)
