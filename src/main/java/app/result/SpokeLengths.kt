package app.result

/**
 * One wheel's result. All zeros when an input is missing or fatal; [valid] is set by the screen
 * once the result belongs to the current inputs.
 */
data class SpokeLengths(
    @JvmField val left: SpokeSide = SpokeSide(),
    @JvmField val right: SpokeSide = SpokeSide(),
    @JvmField var valid: Boolean = false,
)
