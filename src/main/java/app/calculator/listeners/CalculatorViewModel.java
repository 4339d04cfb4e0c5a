/*
 * Holds a calculator screen's LiveData state and computes each side's spoke length and relative
 * tension from a Wheel's text inputs. calculateSpokeLengths runs the static check methods in a
 * fixed order and returns a no-argument SpokeLengths as soon as one reports a blocking result.
 * Otherwise it parses the inputs, calls computeTension once per side with the two spoke counts
 * swapped for the right side, and balances the two sides' tensions before adding the final
 * corrections. bindFilters and toggleFlangeMode write events into the LiveData fields, and
 * refreshState posts to the inherited event bus. The one-line members at the end are other names
 * that forward to, or share the objects of, the members above.
 */
package app.calculator.listeners;

import com.google.firebase.firestore.FirebaseFirestore;

import app.firebase.FirebaseHelper;
import app.model.Side;
import app.model.Wheel;
import app.model.WheelPosition;
import app.result.SpokeLengths;
import app.result.SpokeSide;
import util.StringUtils;
import app.viewmodel.BaseViewModel;
import app.viewmodel.EventFlow;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

/**
 * The static check and calculation methods use only their arguments, so they can run without an
 * instance; the instance methods only write LiveData or post events.
 */
public final class CalculatorViewModel extends BaseViewModel {
    public final FirebaseFirestore firestore = FirebaseHelper.getFirestore();
    // The screen's state, each observed by one CalculatorObserver kind.
    public final MutableLiveData<SpokeCountEvent> handednessState = new MutableLiveData<>(new SpokeCountEvent(0, false, false));
    /**
     * Written by postFlag, which also carries the spoke-type event that bindFilters sends.
     */
    public final MutableLiveData<FlagEventBase> warningState = new MutableLiveData<>();
    public final MutableLiveData<PitchCircleEvent> pitchCircleState = new MutableLiveData<>();
    public final MutableLiveData<FlangeDistanceEvent> flangeDistanceState = new MutableLiveData<>();
    /**
     * Starts with no value, so the first toggleFlangeMode call finds no SingleFlagEvent and sets a
     * SingleFlagEvent.
     */
    public final MutableLiveData<FlagsEventBase> flags = new MutableLiveData<>();
    public final MutableLiveData<IntersectionEvent> intersectionState = new MutableLiveData<>();
    /**
     * Only ResultUpdates.update writes this field.
     */
    public final MutableLiveData<HubPair> resultState = new MutableLiveData<>();

    /** The spoke type picked for the wheel. */
    public final void postFlag(FlagEventBase event) {
        // LiveData.setValue has to be called on the main thread, so postFlag and everything that
        // forwards to it share that rule.
        warningState.setValue(event);
    }

    /**
     * The first count is this side's and the second is the other side's; calculateSpokeLengths
     * swaps them for the right side. Two values are returned: a length from the rim and hub
     * geometry, and a fixed correction picked from the spoke type and crosses.
     */
    public static SpokeResult computeTension(boolean isLeft, double erd, double asymmetry, double widthBetweenHoles, boolean leftAllowed, boolean isTypeB, boolean della4Formula, double pitchCircleDiameter, double flangeDistance, double distToSpokeHole, double sphd, int spokesLeft, int spokesRight, double crosses) {
        if (della4Formula && crosses != 0.0d) {
            // For example, 2 crosses become 2.5, while 0 stays 0, so the zero-cross branch of
            // burnIn below still sees zero.
            crosses += 0.5d;
        }
        // Lateral offset of the hub hole from the rim plane: the left side adds the asymmetry and
        // the right side subtracts it. With flange 35, asymmetry 2 and width 3, left gives 35 + 2
        // − 1.5 = 35.5 and right gives 35 − 2 − 1.5 = 31.5.
        double sin = flangeDistance + (isLeft ? asymmetry : -asymmetry) - (widthBetweenHoles / 2);
        // With fewer spokes on this side the angle is spread over this side's spokes only, otherwise over all of them
        double crossAngle = spokesLeft < spokesRight ? (6.283185307179586d * crosses) / spokesLeft : (12.566370614359172d * crosses) / (spokesLeft + spokesRight);
        double erdRadius = erd / 2.0d;
        // Worked angle: with 16 and 16 spokes and 3 crosses, 4π·3/32 = 3π/8. With 12 on this side
        // and 24 on the other, the 2π branch gives 2π·3/12 = π/2.
        double theta = crossAngle;
        // Straight-line distance between a point on a circle of radius erd/2 turned by theta and a
        // hub point at radius pcd/2, with the lateral offset as the third axis.
        double angle = Math.sqrt(Math.pow(sin, 2.0d) + Math.pow(Math.sin(theta) * erdRadius, 2.0d) + Math.pow((Math.cos(theta) * erdRadius) - (pitchCircleDiameter / 2), 2.0d));
        // Sides whose type flag is allowed, and type "B", lose half the hole diameter; the
        // remaining sides instead add the offset-spoke-hole value.
        double raw = (leftAllowed || isTypeB) ? angle - (sphd / 2.0d) : angle + distToSpokeHole;
        // The first matching case wins: an allowed side gives 9 even for type "B", then "B" gives
        // 2, then zero crosses give 4, and everything else gives 7.5.
        double burnIn = leftAllowed ? 9.0d : isTypeB ? 2.0d : crosses == 0.0d ? 4.0d : 7.5d;
        return new SpokeResult(raw, burnIn);
    }

    /**
     * Reads every input as a string from the Wheel, validates before any parsing, then combines
     * both sides. The result of each check matters only through its ordinal or its EMPTY constant.
     */
    public static SpokeLengths calculateSpokeLengths(Wheel wheel) {
        // Both flags come from isLeftSpokeTypeAllowed; for "JS" only the left one is true, and for
        // "SJ" only the right one is true.
        boolean leftAllowed = isLeftSpokeTypeAllowed(wheel.getStateSpokeType(), true);
        boolean rightAllowed = isLeftSpokeTypeAllowed(wheel.getStateSpokeType(), false);
        boolean isTypeB = Intrinsics.areEqual(wheel.getStateSpokeType(), "B");
        // A side counts as straight when its flag is false and the type is not "B": both sides for
        // "SLR", the right side for "JS", and the left side for "SJ".
        boolean straightLeft = !leftAllowed && !isTypeB;
        boolean straightRight = !rightAllowed && !isTypeB;
        // When the right value is marked gone, these right-side values fall back to the left
        // inputs, so later code can treat both sides alike.
        String pcdRight = pickSide(wheel.getPitchCircleDiameterLeft(), wheel.getPitchCircleDiameterRight(), wheel.getPitchCircleDiameterRightIsGone());
        String fdRight = pickSide(wheel.getFlangeDistanceLeft(), wheel.getFlangeDistanceRight(), wheel.getFlangeDistanceRightIsGone());
        String shdRight = pickSide(wheel.spokeHoleDiameter(Side.LEFT), wheel.spokeHoleDiameter(Side.RIGHT), wheel.getSpokeHoleDiameterRightIsGone());
        String oshRight = pickSide(wheel.getOffsetSpokeHoleLeft(), wheel.getOffsetSpokeHoleRight(), wheel.getOffsetSpokeHoleRightIsGone());
        String crossesLeft = wheel.getEffectiveCrosses(Side.LEFT);
        String crossesRight = wheel.getEffectiveCrosses(Side.RIGHT);
        // Per-side counts derived from the two count fields and the gone flag; later code parses
        // them with Integer.parseInt.
        String spokesLeft = Wheel.Companion.spokeCount(true, wheel.getSpokeCountLeft(), wheel.getSpokeCountRight(), wheel.getSpokesRightIsGone());
        String spokesRight = Wheel.Companion.spokeCount(false, wheel.getSpokeCountLeft(), wheel.getSpokeCountRight(), wheel.getSpokesRightIsGone());
        WheelPosition wheelPosition = wheel.getWheelPosition();
        String erd = wheel.getErd();
        String asymmetry = wheel.getAsymmetry();
        String widthBetweenHoles = wheel.getWidthBetweenHoles();
        String pcdLeft = wheel.getPitchCircleDiameterLeft();
        String fdLeft = wheel.getFlangeDistanceLeft();
        String shdLeft = wheel.spokeHoleDiameter(Side.LEFT);
        String oshLeft = wheel.getOffsetSpokeHoleLeft();
        String spokeCountLeft = wheel.getSpokeCountLeft();
        boolean spokesRightIsGone = wheel.getSpokesRightIsGone();

        // Missing or fatal input (matched by result ordinal) gives no lengths at all
        int erdCheck = checkErd(erd, pcdLeft, pcdRight).ordinal();
        // Each check below aborts only on the listed ordinals, so warning results such as LO or HI
        // let the calculation go on.
        if (erdCheck == 1 || erdCheck == 4) {
            // Every abort returns all-zero sides. Success returns both sides.
            return new SpokeLengths();
        }
        int asymmetryCheck = checkAsymmetry(wheelPosition, asymmetry, fdLeft, fdRight).ordinal();
        if (asymmetryCheck == 1 || asymmetryCheck == 4 || asymmetryCheck == 5) {
            return new SpokeLengths();
        }
        int widthCheck = checkWidthBetweenHoles(widthBetweenHoles, fdLeft, fdRight).ordinal();
        if (widthCheck == 1 || widthCheck == 3) {
            return new SpokeLengths();
        }
        int pcdLeftCheck = checkPitchCircleVsErd(erd, pcdLeft).ordinal();
        if (pcdLeftCheck == 1 || pcdLeftCheck == 4) {
            return new SpokeLengths();
        }
        int pcdRightCheck = checkPitchCircleVsErd(erd, pcdRight).ordinal();
        if (pcdRightCheck == 1 || pcdRightCheck == 4) {
            return new SpokeLengths();
        }
        // Left is passed as isMax = true and right as false, which selects the matching pair of
        // fatal comparisons in checkFlangeOffset.
        int flangeLeftCheck = checkFlangeOffset(wheelPosition, true, asymmetry, fdLeft).ordinal();
        if (flangeLeftCheck == 1 || flangeLeftCheck == 4) {
            return new SpokeLengths();
        }
        int flangeRightCheck = checkFlangeOffset(wheelPosition, false, asymmetry, fdRight).ordinal();
        if (flangeRightCheck == 1 || flangeRightCheck == 4) {
            return new SpokeLengths();
        }
        // Sides whose allowed flag is false get NO_ERR here without their hole diameter being
        // looked at.
        int holeLeftCheck = checkSpokeHoleDiameter(shdLeft, pcdLeft, spokesLeft, leftAllowed).ordinal();
        if (holeLeftCheck == 1 || holeLeftCheck == 4) {
            return new SpokeLengths();
        }
        int holeRightCheck = checkSpokeHoleDiameter(shdRight, pcdRight, spokesRight, rightAllowed).ordinal();
        if (holeRightCheck == 1 || holeRightCheck == 4) {
            return new SpokeLengths();
        }
        // The offset value is only required on straight sides; any other side always passes. Here
        // only EMPTY aborts, and LO or HI go on.
        if (checkOffsetSpokeHole(oshLeft, straightLeft) == OffsetHoleResult.EMPTY) {
            return new SpokeLengths();
        }
        if (checkOffsetSpokeHole(oshRight, straightRight) == OffsetHoleResult.EMPTY) {
            return new SpokeLengths();
        }
        // Only ordinals 0 and 1 continue. The gone flag fills the last parameter of
        // checkSpokeCount.
        int spokeCountCheck = checkSpokeCount(spokeCountLeft, spokesLeft, spokesRight, spokesRightIsGone).ordinal();
        if (spokeCountCheck != 0 && spokeCountCheck != 1) {
            return new SpokeLengths();
        }
        // Only EMPTY aborts here, so SUGGEST, NOT_INT and other results still reach the
        // calculation. The type "B" flag fills the last parameter.
        if (checkCrosses(true, crossesLeft, spokesLeft, spokesRight, isTypeB) == CrossesResult.EMPTY) {
            return new SpokeLengths();
        }
        if (checkCrosses(false, crossesRight, spokesLeft, spokesRight, isTypeB) == CrossesResult.EMPTY) {
            return new SpokeLengths();
        }

        double asymmetryAdjusted = wheel.asymmetryAdjusted();
        SpokeResult left = computeTension(true, Double.parseDouble(wheel.getErd()), asymmetryAdjusted, wheel.widthBetweenHoles(), leftAllowed, isTypeB, straightLeft, Double.parseDouble(wheel.getPitchCircleDiameterLeft()), Double.parseDouble(wheel.getFlangeDistanceLeft()), StringUtils.toDouble(wheel.getOffsetSpokeHoleLeft(), 2), StringUtils.toDouble(wheel.spokeHoleDiameter(Side.LEFT), 2), Integer.parseInt(spokesLeft), Integer.parseInt(spokesRight), Double.parseDouble(crossesLeft));
        // The right call uses the pickSide values and passes spokesRight first, so
        // computeTension's crossAngle compares this side against the other.
        SpokeResult right = computeTension(false, Double.parseDouble(wheel.getErd()), asymmetryAdjusted, wheel.widthBetweenHoles(), rightAllowed, isTypeB, straightRight, Double.parseDouble(pcdRight), Double.parseDouble(fdRight), StringUtils.toDouble(oshRight, 2), StringUtils.toDouble(shdRight, 2), Integer.parseInt(spokesRight), Integer.parseInt(spokesLeft), Double.parseDouble(crossesRight));
        double flangeLeft = Double.parseDouble(wheel.getFlangeDistanceLeft());
        double flangeRight = Double.parseDouble(fdRight);
        double holeWidth = wheel.widthBetweenHoles();
        int countLeft = Integer.parseInt(spokesLeft);
        int countRight = Integer.parseInt(spokesRight);
        double lengthLeft = left.metalLength;
        double lengthRight = right.metalLength;
        double tensionRight;
        double tensionLeft;
        // A zero length on either side would divide by zero in the ratios, so both tensions are
        // set to 0 instead.
        if (lengthLeft == 0.0d || lengthRight == 0.0d) {
            tensionRight = 0.0d;
            tensionLeft = 0.0d;
        } else {
            double halfWidth = holeWidth / 2;
            // Each ratio is a side's lateral offset divided by its length, with the same offsets
            // as in computeTension.
            double ratioLeft = (flangeLeft + asymmetryAdjusted - halfWidth) / lengthLeft;
            double ratioRight = (flangeRight - asymmetryAdjusted - halfWidth) / lengthRight;
            // The ratio of the side with fewer spokes is scaled by the count ratio; with equal
            // counts the right side is scaled by 1 and nothing changes.
            if (countLeft < countRight) {
                ratioLeft *= (double) countLeft / countRight;
            } else {
                ratioRight *= (double) countRight / countLeft;
            }
            // The side with the smaller ratio gets 100 percent, the other one its share of it
            if (ratioLeft < ratioRight) {
                // For example, ratios of 0.1 (left) and 0.2 (right) give left 100 and right
                // 100·0.1/0.2 = 50.
                tensionRight = 100 * (ratioLeft / ratioRight);
                tensionLeft = 100.0d;
            } else {
                tensionLeft = ratioRight / ratioLeft * 100;
                tensionRight = 100.0d;
            }
        }
        // Quadratic in tension: at 100 it gives 4.44 − 12.31 + 2.5 = −5.37, at 50 it gives −2.545,
        // and at 0 (the zero-length case) it gives 2.5.
        double stretchLeft = Math.pow(tensionLeft, 2.0d) * 0.000444d - tensionLeft * 0.1231d + 2.5d;
        double stretchRight = Math.pow(tensionRight, 2.0d) * 0.000444d - 0.1231d * tensionRight + 2.5d;
        double totalLeft = left.hubCorrection + lengthLeft + stretchLeft;
        // A total under 250 gets 4 more, for example 240 becomes 244, while 293.63 stays as it is.
        double adjustedLeft = totalLeft + (totalLeft < 250.0d ? 4 : 0);
        double totalRight = right.hubCorrection + lengthRight + stretchRight;
        double adjustedRight = totalRight + (totalRight < 250.0d ? 4 : 0);
        // Each SpokeSide gets the geometric length, the corrected length and the tension; the
        // trailing false is passed as is.
        return new SpokeLengths(new SpokeSide(lengthLeft, adjustedLeft, tensionLeft), new SpokeSide(lengthRight, adjustedRight, tensionRight), false);
    }

    /**
     * Sets all four side-choice LiveData fields and the handedness state in one pass, from string
     * choices that may be null.
     */
    public static void bindFilters(CalculatorViewModel calculatorViewModel, String spokeType, String pitchCircleSide, String flangeDistanceSide, String flagsSide, String intersectionSide, boolean leftHanded, boolean rightHanded, int defaultsMask) {
        // Bits 64 and 128 of the mask reset the two handedness flags to their default
        if ((defaultsMask & 64) != 0) {
            leftHanded = false;
        }
        if ((defaultsMask & 128) != 0) {
            rightHanded = false;
        }
        calculatorViewModel.handednessState.setValue(new SpokeCountEvent(0, leftHanded, rightHanded));
        // "B", "JL", "JS", "SJ" and "SLR" each pick an event class; "JL" and any other string both
        // give HideFlagEvent.
        calculatorViewModel.postFlag(spokeType.equals("B") ? new DisableFlagEvent(true) : spokeType.equals("JL") ? new HideFlagEvent(true) : spokeType.equals("JS") ? new ToggleFlagEvent(true) : spokeType.equals("SJ") ? new ShowFlagEvent(true) : spokeType.equals("SLR") ? new EnableFlagEvent(true) : new HideFlagEvent(true));
        // Only "Both" selects the dual event. "Left", null or any other value selects the single
        // event.
        calculatorViewModel.pitchCircleState.setValue("Left".equals(pitchCircleSide) ? new SinglePcdEvent() : "Both".equals(pitchCircleSide) ? new DualPcdEvent() : new SinglePcdEvent());
        calculatorViewModel.flangeDistanceState.setValue("Left".equals(flangeDistanceSide) ? new SingleFlangeDistanceEvent() : "Both".equals(flangeDistanceSide) ? new DualFlangeDistanceEvent() : new SingleFlangeDistanceEvent());
        // Unlike the other three fields, the flags event carries booleans; "Both" gives
        // DualFlagEvent(true, false).
        calculatorViewModel.flags.setValue("Left".equals(flagsSide) ? new SingleFlagEvent(true) : "Both".equals(flagsSide) ? new DualFlagEvent(true, false) : new SingleFlagEvent(true));
        calculatorViewModel.intersectionState.setValue("Left".equals(intersectionSide) ? new SingleCrossEvent() : "Both".equals(intersectionSide) ? new DualCrossEvent() : new SingleCrossEvent());
    }

    /**
     * The first match wins: EMPTY, then the two left-flange fatal cases, then the two right-flange
     * fatal cases, then the ±30 range. A fatal case is only tested when that flange value is
     * numeric.
     */
    public static AsymmetryResult checkAsymmetry(WheelPosition wheelPos, String asy, String fdLeft, String fdRight) {
        Intrinsics.checkNotNullParameter(wheelPos, "wheelPos");
        Intrinsics.checkNotNullParameter(asy, "asy");
        Intrinsics.checkNotNullParameter(fdLeft, "fdLeft");
        // For example, a FRONT wheel with a left flange of 35 and an asymmetry of −36 gives
        // LEFT_FATAL, while an asymmetry of 31 with no fatal match gives HI.
        return asy.length() == 0 ? AsymmetryResult.EMPTY : StringUtils.isBlank(asy) ? AsymmetryResult.EMPTY : (!StringUtils.isNumeric(fdLeft) || !(Double.parseDouble(asy) <= -Double.parseDouble(fdLeft)) || wheelPos != WheelPosition.FRONT) ? (!StringUtils.isNumeric(fdLeft) || !(Double.parseDouble(asy) >= Double.parseDouble(fdLeft)) || wheelPos != WheelPosition.REAR) ? (!StringUtils.isNumeric(fdRight) || !(Double.parseDouble(asy) >= Double.parseDouble(fdRight)) || wheelPos != WheelPosition.FRONT) ? (!StringUtils.isNumeric(fdRight) || !(Double.parseDouble(asy) <= -Double.parseDouble(fdRight)) || wheelPos != WheelPosition.REAR) ? ((double) Double.parseDouble(asy)) < -30.0d ? AsymmetryResult.LO : ((double) Double.parseDouble(asy)) > 30.0d ? AsymmetryResult.HI : AsymmetryResult.NO_ERR : AsymmetryResult.RIGHT_FATAL : AsymmetryResult.RIGHT_FATAL : AsymmetryResult.LEFT_FATAL : AsymmetryResult.LEFT_FATAL;
    }

    public static ErdResult checkErd(String erd, String pcdLeft, String pcdRight) {
        double erdValue;
        double maxPcd;
        Intrinsics.checkNotNullParameter(erd, "erd");
        Intrinsics.checkNotNullParameter(pcdLeft, "pcdLeft");
        // ERD at or below the larger pitch circle is fatal, but only when both pitch circles are
        // numeric. Otherwise the range is 340 to 650: ERD 300 gives LO and 600 gives NO_ERR.
        return erd.length() == 0 ? ErdResult.EMPTY : StringUtils.isBlank(erd) ? ErdResult.EMPTY : (!StringUtils.isNumeric(pcdLeft) || !StringUtils.isNumeric(pcdRight) || !((erdValue = Double.parseDouble(erd)) <= (maxPcd = Double.parseDouble(pcdLeft) < Double.parseDouble(pcdRight) ? Double.parseDouble(pcdRight) : Double.parseDouble(pcdLeft)))) ? ((double) Double.parseDouble(erd)) < 340.0d ? ErdResult.LO : ((double) Double.parseDouble(erd)) > 650.0d ? ErdResult.HI : ErdResult.NO_ERR : ErdResult.LO_FATAL;
    }

    public static FlangeOffsetResult checkFlangeOffset(WheelPosition wheelPos, boolean isMax, String asy, String fd) {
        Intrinsics.checkNotNullParameter(wheelPos, "wheelPos");
        boolean isFront = wheelPos == WheelPosition.FRONT;
        // The four fatal combinations compare asymmetry with ±fd, chosen by front or rear and by
        // isMax; they apply only when asy is numeric. After that, fd above 200 is HI and below 5
        // is LO.
        return fd.length() == 0 ? FlangeOffsetResult.EMPTY : StringUtils.isBlank(fd) ? FlangeOffsetResult.EMPTY : (StringUtils.isNumeric(asy) && (Double.parseDouble(asy) <= -Double.parseDouble(fd) && isFront && isMax || Double.parseDouble(asy) >= Double.parseDouble(fd) && isFront && !isMax || Double.parseDouble(asy) >= Double.parseDouble(fd) && !isFront && isMax || Double.parseDouble(asy) <= -Double.parseDouble(fd) && !isFront && !isMax)) ? FlangeOffsetResult.HI_FATAL : ((double) Double.parseDouble(fd)) > 200.0d ? FlangeOffsetResult.HI : ((double) Double.parseDouble(fd)) < 5.0d ? FlangeOffsetResult.LO : FlangeOffsetResult.NO_ERR;
    }

    /**
     * Returns false for "B" and "SLR", true for "JL", isLeft for "JS", !isLeft for "SJ", and true
     * for any other string.
     */
    public static boolean isLeftSpokeTypeAllowed(String spokeType, boolean isLeft) {
        // Dispatches on String.hashCode and then confirms with equals; a different string with the
        // same hash breaks out to the final true.
        switch (spokeType.hashCode()) {
            case 66:
                if (spokeType.equals("B")) {
                    return false;
                }
                break;
            case 2370:
                if (spokeType.equals("JL")) {
                    return true;
                }
                break;
            case 2377:
                if (spokeType.equals("JS")) {
                    return isLeft;
                }
                break;
            case 2647:
                if (spokeType.equals("SJ")) {
                    return !isLeft;
                }
                break;
            case 82201:
                if (spokeType.equals("SLR")) {
                    return false;
                }
                break;
        }
        return true;
    }

    public static OffsetHoleResult checkOffsetSpokeHole(String osh, boolean isLeft) {
        Intrinsics.checkNotNullParameter(osh, "osh");
        // The flag only decides whether the value is checked; calculateSpokeLengths passes the
        // straight-side flag here.
        if (!isLeft) {
            return OffsetHoleResult.NO_ERR;
        }
        // Limits are ±10, so −10.5 gives LO and 10 gives NO_ERR.
        return osh.length() == 0 ? OffsetHoleResult.EMPTY : StringUtils.isBlank(osh) ? OffsetHoleResult.EMPTY : ((double) Double.parseDouble(osh)) < -10.0d ? OffsetHoleResult.LO : ((double) Double.parseDouble(osh)) > 10.0d ? OffsetHoleResult.HI : OffsetHoleResult.NO_ERR;
    }

    public static PitchVsErdResult checkPitchCircleVsErd(String erd, String pcd) {
        // A numeric ERD at or below this pitch circle is fatal; otherwise above 200 is HI and
        // below 10 is LO.
        return pcd.length() == 0 ? PitchVsErdResult.EMPTY : StringUtils.isBlank(pcd) ? PitchVsErdResult.EMPTY : (!StringUtils.isNumeric(erd) || !(Double.parseDouble(erd) <= Double.parseDouble(pcd))) ? ((double) Double.parseDouble(pcd)) > 200.0d ? PitchVsErdResult.HI : ((double) Double.parseDouble(pcd)) < 10.0d ? PitchVsErdResult.LO : PitchVsErdResult.NO_ERR : PitchVsErdResult.HI_FATAL;
    }

    public static SpokeHoleResult checkSpokeHoleDiameter(String shd, String pcd, String spokes, boolean isLeft) {
        double maxHoleDiameter;
        Intrinsics.checkNotNullParameter(shd, "shd");
        Intrinsics.checkNotNullParameter(spokes, "spokes");
        if (StringUtils.isNumeric(pcd) && StringUtils.isNumeric(spokes)) {
            double pcdDouble = Double.parseDouble(pcd);
            // Upper limit is the chord between neighbouring holes, pcd·sin(π/n): a pitch circle of
            // 40 with 16 holes gives 40·0.195 ≈ 7.80. Non-numeric input removes the limit.
            maxHoleDiameter = Math.sin(3.141592653589793d / Double.parseDouble(spokes)) * pcdDouble;
        } else {
            maxHoleDiameter = Double.MAX_VALUE;
        }
        // Order matters: below 2.4 is LO before the chord test, so 3.0 with that 7.80 limit gives
        // HI, and 8.0 gives HI_FATAL.
        return !isLeft ? SpokeHoleResult.NO_ERR : shd.length() == 0 ? SpokeHoleResult.EMPTY : StringUtils.isBlank(shd) ? SpokeHoleResult.EMPTY : ((double) Double.parseDouble(shd)) < 2.4d ? SpokeHoleResult.LO : ((double) Double.parseDouble(shd)) > maxHoleDiameter ? SpokeHoleResult.HI_FATAL : ((double) Double.parseDouble(shd)) > 2.8d ? SpokeHoleResult.HI : SpokeHoleResult.NO_ERR;
    }

    public static WidthResult checkWidthBetweenHoles(String wbh, String fdLeft, String fdRight) {
        Intrinsics.checkNotNullParameter(wbh, "wbh");
        // Fatal when half the width reaches the smaller flange distance: flanges 30 and 35 with
        // width 62 give 31 ≥ 30. Otherwise above 50 is HI.
        return wbh.length() == 0 ? WidthResult.EMPTY : StringUtils.isBlank(wbh) ? WidthResult.EMPTY : (!StringUtils.isNumeric(fdLeft) || !StringUtils.isNumeric(fdRight) || !(Double.parseDouble(wbh) / 2.0d >= (Double.parseDouble(fdLeft) > Double.parseDouble(fdRight) ? Double.parseDouble(fdRight) : Double.parseDouble(fdLeft)))) ? ((double) Double.parseDouble(wbh)) > 50.0d ? WidthResult.HI : WidthResult.NO_ERR : WidthResult.HI_FATAL;
    }

    public static String pickSide(String left, String right, boolean rightIsGone) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        // When rightIsGone is true the left value is used for both sides.
        return !rightIsGone ? right : left;
    }

    public static CrossesResult checkCrosses(boolean isLeft, String crosses, String spokesLeft, String spokesRight, boolean della4Formula) {
        // True when one side has exactly twice as many spokes as the other, for example 24 and 12.
        boolean doubleRatio = StringUtils.isNumeric(spokesLeft) && StringUtils.isNumeric(spokesRight) && (Integer.parseInt(spokesLeft) == Integer.parseInt(spokesRight) * 2 || Integer.parseInt(spokesLeft) * 2 == Integer.parseInt(spokesRight));
        // True when the side being checked has more spokes than the other.
        boolean largerSide = StringUtils.isNumeric(spokesLeft) && StringUtils.isNumeric(spokesRight) && (Integer.parseInt(spokesLeft) > Integer.parseInt(spokesRight) && isLeft || Integer.parseInt(spokesLeft) < Integer.parseInt(spokesRight) && !isLeft);
        boolean spokesNumeric = isLeft ? StringUtils.isNumeric(spokesLeft) : StringUtils.isNumeric(spokesRight);
        String sideSpokes;
        if (isLeft) {
            sideSpokes = spokesLeft;
        } else {
            sideSpokes = spokesRight;
        }
        boolean oddSpokes = StringUtils.isInteger(sideSpokes) && Integer.parseInt(sideSpokes) % 2 != 0;
        boolean crossesIsInteger = StringUtils.isInteger(crosses);
        CrossesResult crossesResult;
        if (crosses.length() == 0) {
            crossesResult = CrossesResult.EMPTY;
        } else if (StringUtils.isBlank(crosses)) {
            crossesResult = CrossesResult.EMPTY;
        } else if (!doubleRatio && !crossesIsInteger || doubleRatio && !largerSide && !crossesIsInteger) {
            crossesResult = CrossesResult.NOT_INT;
        } else if (doubleRatio && largerSide) {
            crossesResult = CrossesResult.SUGGEST;
        } else if (oddSpokes && Double.parseDouble(crosses) != 0.0d) {
            crossesResult = CrossesResult.SUGGEST_ZERO;
        } else if (Double.parseDouble(crosses) > 5.0d) {
            crossesResult = CrossesResult.HI;
        } else if (della4Formula && spokesNumeric) {
            int spokeCount;
            if (isLeft) {
                spokeCount = Integer.parseInt(spokesLeft);
            } else {
                spokeCount = Integer.parseInt(spokesRight);
            }
            // The limits depend on the side's count: fewer than 3 crosses with 16 or more spokes
            // gives LO_BERD_32PLUS, and fewer than 2 with a positive count gives LO_BERD.
            crossesResult = Double.parseDouble(crosses) < 3.0d && spokeCount >= 16 ? CrossesResult.LO_BERD_32PLUS : Double.parseDouble(crosses) < 2.0d && spokeCount > 0 ? CrossesResult.LO_BERD : CrossesResult.NO_ERR;
        } else {
            crossesResult = CrossesResult.NO_ERR;
        }
        return crossesResult;
    }

    /**
     * EMPTY comes first, then the counts must both be at least 3 and either equal or in a 2:1
     * ratio. The spoke argument is only parsed when that ratio passes.
     */
    public static SpokeCountResult checkSpokeCount(String spoke, String spokesLeft, String spokesRight, boolean della4Formula) {
        SpokeCountResult spokeCountResult;
        if (spokesLeft.length() == 0 || spokesRight.length() == 0) {
            spokeCountResult = SpokeCountResult.EMPTY;
        } else if (StringUtils.isBlank(spokesLeft) || StringUtils.isBlank(spokesRight)) {
            spokeCountResult = SpokeCountResult.EMPTY;
        } else if (Integer.parseInt(spokesLeft) >= 3 && Integer.parseInt(spokesRight) >= 3) {
            if (Integer.parseInt(spokesLeft) != Integer.parseInt(spokesRight) && Integer.parseInt(spokesLeft) != Integer.parseInt(spokesRight) * 2 && Integer.parseInt(spokesLeft) * 2 != Integer.parseInt(spokesRight)) {
                spokeCountResult = SpokeCountResult.NOT_EQUAL;
            } else {
                // With the flag set, an odd spoke value gives ODD, one divisible by 3 gives
                // NO_ERR_DIV3 (24 does, 32 does not), and all others give NO_ERR.
                spokeCountResult = Integer.parseInt(spoke) % 2 != 0 && della4Formula ? SpokeCountResult.ODD : Integer.parseInt(spoke) % 3 == 0 && della4Formula ? SpokeCountResult.NO_ERR_DIV3 : SpokeCountResult.NO_ERR;
            }
        } else if (Integer.parseInt(spokesLeft) < 3 && Integer.parseInt(spokesRight) >= 3) {
            spokeCountResult = SpokeCountResult.LO_FATAL_LEFT;
        } else if (Integer.parseInt(spokesLeft) >= 3 && Integer.parseInt(spokesRight) < 3) {
            spokeCountResult = SpokeCountResult.LO_FATAL_RIGHT;
        } else {
            spokeCountResult = SpokeCountResult.LO_FATAL;
        }
        return spokeCountResult;
    }

    /**
     * Calls AuthHelper.signOut and then posts LeftFlagEvent(false) on the event bus;
     * confirmDialogAction and openWindow both land here.
     */
    public final void refreshState() {
        boolean is_connected = AuthHelper.signOut();
        if (is_connected) {
            this.eventBus.post(new LeftFlagEvent(false));
        } else {
            this.eventBus.post(new LeftFlagEvent(false));
        }
    }

    public final void toggleFlangeMode(boolean isDouble) {
        MutableLiveData<FlagsEventBase> flags = this.flags;
        // Flips between the single and dual events; isDouble only reaches the dual event, and a
        // missing value counts as not single.
        flags.setValue(flags.getValue() instanceof SingleFlagEvent ? new DualFlagEvent(false, isDouble) : new SingleFlagEvent(false));
    }

    // The names the calculator screen uses for some of the members above.
    public final EventFlow<Object> events = eventBus;
    /**
     * A single instance per view model, bound to that view model's resultState.
     */
    public final ResultUpdates spokeResults = new ResultUpdates();

    /** Takes a freshly calculated pair of results and shows it through resultState. */
    public final class ResultUpdates {
        public void update(HubPair pair) {
            resultState.setValue(pair);
        }
    }

    public final void setFlag(boolean isDouble) {
        // setFlag, confirmDialogAction, openWindow and send each forward unchanged to the member
        // they call.
        toggleFlangeMode(isDouble);
    }

    public final void confirmDialogAction() {
        refreshState();
    }

    public final void openWindow() {
        refreshState();
    }

    public final void send(FlagEventBase event) {
        postFlag(event);
    }

    /**
     * The same LiveData object as handednessState, so both names observe and write one value.
     */
    public final MutableLiveData<SpokeCountEvent> toggles = handednessState;
    /**
     * These static methods only forward their arguments unchanged to the check, pickSide and
     * bindFilters methods above, so they behave exactly like them.
     */
    public static String combineSides(String left, String right, boolean rightIsGone) { return pickSide(left, right, rightIsGone); }
    public static AsymmetryResult checkFlangeAsymmetry(WheelPosition wheelPos, String asy, String fdLeft, String fdRight) { return checkAsymmetry(wheelPos, asy, fdLeft, fdRight); }
    public static ErdResult checkRimDiameter(String erd, String pcdLeft, String pcdRight) { return checkErd(erd, pcdLeft, pcdRight); }
    public static FlangeOffsetResult checkFlangeDistance(WheelPosition wheelPos, boolean isMax, String asy, String fd) { return checkFlangeOffset(wheelPos, isMax, asy, fd); }
    public static OffsetHoleResult checkOffset(String osh, boolean isLeft) { return checkOffsetSpokeHole(osh, isLeft); }
    public static PitchVsErdResult checkPitchCircleDiameter(String erd, String pcd) { return checkPitchCircleVsErd(erd, pcd); }
    public static SpokeHoleResult checkSpokeHole(String shd, String pcd, String spokes, boolean isLeft) { return checkSpokeHoleDiameter(shd, pcd, spokes, isLeft); }
    public static CrossesResult checkIntersections(boolean isLeft, String crosses, String spokesLeft, String spokesRight, boolean della4Formula) { return checkCrosses(isLeft, crosses, spokesLeft, spokesRight, della4Formula); }
    public static void updateLacing(CalculatorViewModel calculatorViewModel, String spokeType, String pitchCircleSide, String flangeDistanceSide, String flagsSide, String intersectionSide, boolean leftHanded, boolean rightHanded, int defaultsMask) { bindFilters(calculatorViewModel, spokeType, pitchCircleSide, flangeDistanceSide, flagsSide, intersectionSide, leftHanded, rightHanded, defaultsMask); }
}
