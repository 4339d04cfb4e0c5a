package app.model

/** The spoke lengths the shop sells; the lacing geometry is in Wheel's companion. */
class WheelCalculator {
    companion object {
        /** Order lengths (mm) that the spoke shop cuts. */
        val LENGTH_RANGE: IntRange = 178..315
    }
}
