package app.model

import app.settings.SpokeSettings
import app.util.isJunk
import app.util.isValid
import app.util.parseDouble
import app.util.parseDoubleOr
import app.util.toDeepLinkValue
import kotlin.math.PI

data class Wheel (
    val wheelPosition : WheelPosition = WheelPosition.FRONT,
    val stateSpokeType: String = "JL",
    val statePCD: String = "Both",
    val stateFD: String = "Both",
    val stateSC: String = "Left",
    val stateC: String = "Both",
    val error: Boolean = false,
    val nipples: String = "External",
    val erd: String = "",
    val asymmetry: String = "0",
    val widthBetweenHoles: String = SpokeSettings.defaultDimensionText,

    val spokeTypeLeft: SpokeType = SpokeType.J_BEND,
    val spokeTypeRight: SpokeType = SpokeType.J_BEND,
    val jBend: String = "J-Bend",
    val pitchCircleDiameterLeft: String = "",
    val pitchCircleDiameterRight: String = "",
    val pitchCircleDiameterRightIsGone: Boolean = false,
    val flangeDistanceLeft: String = "",
    val flangeDistanceRight: String = "",
    val flangeDistanceRightIsGone: Boolean = false,
    val offsetSpokeHoleLeft: String = "",
    val offsetSpokeHoleRight: String = "",
    val offsetSpokeHoleRightIsGone: Boolean = true,

    val spokeHoleDiameterLeft: String = SpokeSettings.spokeHoleDiameterText,
    val spokeHoleDiameterRight: String = SpokeSettings.spokeHoleDiameterText,
    val spokeHoleDiameterRightIsGone: Boolean = true,
    val pairedSpokeLeft: String = SpokeSettings.pairedSpokeText,
    val pairedSpokeRight: String = SpokeSettings.pairedSpokeText,

    val spokeCountLeft: String = "",
    val spokeCountRight: String = "",
    // When set, the left spoke count is the total and is split evenly across both sides.
    val spokesRightIsGone: Boolean = true,
    val crossesLeft: String = "",
    val crossesRight: String = "",
    val crossesRightIsGone: Boolean = false,

    val handednessLeft: Handedness = Handedness.LEFT_HANDED,
    val handednessRight: Handedness = Handedness.LEFT_HANDED,
) {
    fun spokeCountLeft(): String {
        return when {
            spokeCountLeft.isJunk() -> ""
            // With a single total count, each side gets half of it using integer division: 36
            // gives 18 and 37 also gives 18.
            spokesRightIsGone -> (spokeCountLeft.toInt() / 2).toString()
            else -> spokeCountLeft
        }
    }

    fun spokeCountRight(): String {
        return if (spokesRightIsGone) {
            // The right side is derived from the left total, so spokeCountRight is ignored here.
            if (spokeCountLeft.isJunk()) ""
            else (spokeCountLeft.toInt() / 2).toString()
        } else {
            if (spokeCountRight.isValid()) spokeCountRight
            else ""
        }
    }

    fun spokeHoleDiameter(side: Side): String {
        var diameter = if (side == Side.LEFT) spokeHoleDiameterLeft else spokeHoleDiameterRight

        if (! diameter.isValid())
            // An invalid entry is replaced by the default, so callers always get text.
            diameter = SpokeSettings.defaultSpokeHoleDiameter.toString()

        return diameter
    }

    fun pairedSpoke(side: Side): Float {
        return if (isPairedSpoke(side)) {
            (if (side == Side.LEFT) pairedSpokeLeft else pairedSpokeRight).toFloat()
        } else {
            SpokeSettings.defaultPairedSpoke
        }
    }

    private fun isPairedSpoke(side: Side) : Boolean {
        val pairedSpoke = if (side == Side.LEFT) pairedSpokeLeft else pairedSpokeRight
        // A value equal to the default counts as unpaired, so pairedSpoke() then returns the
        // default too.
        return pairedSpoke.isValid() && pairedSpoke.toFloat() != SpokeSettings.defaultPairedSpoke
    }

    fun widthBetweenHoles(): Double {
        return widthBetweenHoles.parseDouble(2)
    }

    fun asymmetryAdjusted(): Double {

        // Front keeps the entered sign and rear negates it.
        val factor = if (wheelPosition == WheelPosition.FRONT) 1 else -1

        return if (asymmetry.isValid())
            factor * asymmetry.toDouble()
        else
            asymmetry.parseDoubleOr(Float.MAX_VALUE)
     }

    fun getAdjustedCrosses(side: Side): String {
        val crosses = if (side == Side.LEFT) crossesLeft else crossesRight
        // Only paired spokes with usable crosses get a correction. If a spoke count is invalid,
        // the effective value equals the entered one and this yields "0.00".
        return if (isPairedSpoke(side) && !crosses.isJunk()) {
            val effectiveCrosses = getEffectiveCrosses(side).toFloat()
            // A plus sign is added by hand because %.2f only prints a minus sign. A zero
            // difference shows as "0.00" with no sign.
            if (effectiveCrosses > crosses.toFloat())
                "+" + String.format("%.2f", effectiveCrosses - crosses.toFloat())
            else
                String.format("%.2f", effectiveCrosses - crosses.toFloat())
        } else {
            ""
        }
    }

    // Crosses corrected for the rotation introduced by paired spokes.
    fun getEffectiveCrosses(side: Side): String {
        val isLeft = side == Side.LEFT
        // For the right side the roles swap: "left" here means the side asked for, and "right"
        // means the opposite side.
        val leftSpokeCount = if (isLeft) spokeCountLeft() else spokeCountRight()
        val rightSpokeCount = if (isLeft) spokeCountRight() else spokeCountLeft()
        var crosses = if (isLeft) crossesLeft else crossesRight
        val pairedSpokeT = if (isLeft) pairedSpokeLeft else pairedSpokeRight
        val handedness = if (isLeft) handednessLeft else handednessRight

        if (leftSpokeCount.isValid() &&
            rightSpokeCount.isValid() &&
            crosses.isValid() &&
            pairedSpokeT.isValid()) {

            val leadingOrTrailingLeft = getLeadingOrTrailingLeft(
                leftSpokeCount.toInt(),
                rightSpokeCount.toInt(),
                crosses.toFloat(),
                handedness
            )
            // One hole step in radians; with 16 spokes on this side it is 2π/16 ≈ 0.393.
            val angleHole = 2*PI / leftSpokeCount.toInt()
            val spokeWidth = getPairedRotation(leftSpokeCount.toInt(), pairedSpoke(side))
            val subtraction = crosses.toDouble()*angleHole - spokeWidth*leadingOrTrailingLeft
            // Converts the angle back into crosses, so the result is crosses minus spokeWidth ×
            // leadingOrTrailingLeft × count / 2π. Any invalid input leaves the entered crosses
            // text unchanged.
            crosses =
                (subtraction*leftSpokeCount.toInt()/(2*PI)).toFloat().toString()
        }

        return crosses
    }

    fun offsetLeft(): String {

        // Only straight-pull spokes use the hole offset; every other type reports "0".
        return when (spokeTypeLeft) {
            SpokeType.STRAIGHT_PULL -> offsetSpokeHoleLeft
            else -> "0"
        }
    }

    fun offsetRight(): String {
        return when (spokeTypeRight) {
            SpokeType.STRAIGHT_PULL -> offsetSpokeHoleRight
            else -> "0"
        }
    }

    fun createDeepLink(): String {
        // Every key carries an F or R suffix so front and rear wheels can share one query string.
        val preTruncatedValue = if (wheelPosition == WheelPosition.FRONT) "F" else "R"
        // The pf values are the resolved paired figures, not the raw text. The sc values are the
        // raw fields, not the halved counts. The last pair has no trailing '&'.
        return "stateFat$preTruncatedValue=Fat&" +
                "stateSpokeType$preTruncatedValue=$stateSpokeType&" +
                "statePCD$preTruncatedValue=$statePCD&" +
                "stateFD$preTruncatedValue=$stateFD&" +
                "stateSC$preTruncatedValue=$stateSC&" +
                "stateC$preTruncatedValue=$stateC&" +
                "error$preTruncatedValue=$error&" +
                "n$preTruncatedValue=${nipples.toDeepLinkValue()}&" +
                "erd$preTruncatedValue=${erd.toDeepLinkValue()}&" +
                "asy$preTruncatedValue=${asymmetry.toDeepLinkValue()}&" +
                "wbh$preTruncatedValue=${widthBetweenHoles.toDeepLinkValue()}&" +
                "pcdLeft$preTruncatedValue=${pitchCircleDiameterLeft.toDeepLinkValue()}&" +
                "pcdRight$preTruncatedValue=${pitchCircleDiameterRight.toDeepLinkValue()}&" +
                "fdLeft$preTruncatedValue=${flangeDistanceLeft.toDeepLinkValue()}&" +
                "fdRight$preTruncatedValue=${flangeDistanceRight.toDeepLinkValue()}&" +
                "oshLeft$preTruncatedValue=${offsetSpokeHoleLeft.toDeepLinkValue()}&" +
                "oshRight$preTruncatedValue=${offsetSpokeHoleRight.toDeepLinkValue()}&" +
                "shdLeft$preTruncatedValue=${spokeHoleDiameterLeft.toDeepLinkValue()}&" +
                "shdRight$preTruncatedValue=${spokeHoleDiameterRight.toDeepLinkValue()}&" +
                "pfLeft$preTruncatedValue=${pairedSpoke(Side.LEFT)}&" +
                "pfRight$preTruncatedValue=${pairedSpoke(Side.RIGHT)}&" +
                "scLeft$preTruncatedValue=${spokeCountLeft.toDeepLinkValue()}&" +
                "scRight$preTruncatedValue=${spokeCountRight.toDeepLinkValue()}&" +
                "cLeft$preTruncatedValue=${crossesLeft.toDeepLinkValue()}&" +
                "cRight$preTruncatedValue=${crossesRight.toDeepLinkValue()}"
    }

    /** Lacing geometry shared by Wheel, the calculator and the spoke-pattern view. */
    companion object {
        /**
         * One side's spoke count from the entered fields, as Wheel.spokeCountLeft()/spokeCountRight()
         * give it: with rightIsGone the left field is the wheel's total and each side gets half.
         */
        fun spokeCount(isLeft: Boolean, left: String, right: String, rightIsGone: Boolean): String = when {
            rightIsGone -> if (left.isJunk()) "" else (left.toInt() / 2).toString()
            isLeft -> if (left.isJunk()) "" else left
            else -> if (right.isValid()) right else ""
        }

        /**
         * Angle (rad) by which each hub hole of a paired-spoke flange is turned off even spacing. The
         * factor is the gap between the two holes of a pair in units of the even hole gap 2π/n, so
         * 1 (the default) gives 0, and 0.5 turns each hole a quarter gap towards its partner.
         */
        fun getPairedRotation(spokeCount: Int, pairedSpoke: Float): Double =
            if (spokeCount <= 0) 0.0 else (1 - pairedSpoke) * PI / spokeCount

        /**
         * +1 when the first spoke of the left flange leads for this handedness, −1 when it trails (its
         * neighbours alternate). Radial spokes (0 crosses) give 0, so the paired rotation adds no
         * crosses to them.
         */
        fun getLeadingOrTrailingLeft(spokeCount: Int, otherSpokeCount: Int, crosses: Float, handedness: Handedness): Int =
            if (crosses == 0f) 0 else if (handedness == Handedness.LEFT_HANDED) 1 else -1

        /**
         * The right flange's first spoke sits half a hole from the left one's and runs parallel to
         * it, so it takes the same sign for the same handedness.
         */
        fun getLeadingOrTrailingRight(spokeCount: Int, otherSpokeCount: Int, crosses: Float, handedness: Handedness): Int =
            getLeadingOrTrailingLeft(spokeCount, otherSpokeCount, crosses, handedness)

        /** True when one side has twice the other's spokes, e.g. 24 and 12. */
        fun is2to1Lacing(left: Int, right: Int): Boolean = left > 0 && right > 0 && (left == 2 * right || right == 2 * left)
    }
}
