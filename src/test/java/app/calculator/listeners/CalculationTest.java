package app.calculator.listeners;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Side;
import app.model.Wheel;
import app.model.WheelPosition;
import app.result.SpokeLengths;
import app.settings.DialogSelection;
import app.settings.SpokeSettings;

/**
 * Spoke lengths as the calculator gets them: fields typed into the settings, the wheel built from
 * them, calculateSpokeLengths. Expected lengths are worked by hand with the standard formula
 * L = sqrt((ERD/2)² + (PCD/2)² − ERD·PCD/2·cos(4π·X/N) + F²) − SHD/2 (N spokes, X crosses,
 * F the flange's offset from the rim centre).
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationTest {

    @Before
    public void clearSettings() {
        SpokeSettings.INSTANCE.edit().clear().commit();
    }

    /** A 32-spoke 3-cross wheel: ERD 600, PCD 40 both sides, flanges at 35 and 35. */
    private static void typeFront(String flangeRight) {
        type(true, DialogSelection.ERD, "600");
        type(true, DialogSelection.PCD_LEFT, "40");
        type(true, DialogSelection.PCD_RIGHT, "40");
        type(true, DialogSelection.FD_LEFT, "35");
        type(true, DialogSelection.FD_RIGHT, flangeRight);
        type(true, DialogSelection.SC_LEFT, "32");
        type(true, DialogSelection.C_LEFT, "3");
        type(true, DialogSelection.C_RIGHT, "3");
    }

    private static void type(boolean front, DialogSelection field, String text) {
        SpokeSettings.setSettingValue(front, text, field);
    }

    private static SpokeLengths calculate(WheelPosition position) {
        return CalculatorViewModel.calculateSpokeLengths(SpokeSettings.buildWheelState(position));
    }

    @Test
    public void frontWheelJBend() {
        typeFront("35");
        SpokeLengths result = calculate(WheelPosition.FRONT);
        // sqrt(300² + 20² − 12000·cos 67.5° + 35²) − 1.3 = 293.713
        assertEquals(293.713, result.left.value, 0.001);
        assertEquals(293.713, result.right.value, 0.001);
        // Equal bracing: both sides 100 %; order length = L + 9 burn-in − 5.37 stretch.
        assertEquals(100.0, result.right.count, 1e-9);
        assertEquals(297.343, result.left.extra, 0.001);
    }

    @Test
    public void rearWheelDished() {
        type(false, DialogSelection.ERD, "600");
        type(false, DialogSelection.PCD_LEFT, "45");
        type(false, DialogSelection.PCD_RIGHT, "45");
        type(false, DialogSelection.FD_LEFT, "36");
        type(false, DialogSelection.FD_RIGHT, "20");
        type(false, DialogSelection.ASY, "3");
        type(false, DialogSelection.SC_LEFT, "32");
        type(false, DialogSelection.C_LEFT, "3");
        type(false, DialogSelection.C_RIGHT, "3");
        SpokeLengths result = calculate(WheelPosition.REAR);
        // The rear asymmetry moves the rim 3 mm to the left: F = 36 − 3 = 33 and 20 + 3 = 23.
        assertEquals(292.688, result.left.value, 0.001);
        assertEquals(291.734, result.right.value, 0.001);
        // The flatter right side takes full tension, the left (23/L_right)/(33/L_left) of it.
        assertEquals(100.0, result.right.count, 1e-9);
        assertEquals(69.925, result.left.count, 0.001);
    }

    @Test
    public void pairedSpokesTurnTheHubHole() {
        typeFront("35");
        // Paired holes half the even gap apart: each left hole turns π/32, a quarter cross.
        type(true, DialogSelection.PFH_LEFT, "0.5");
        Wheel wheel = SpokeSettings.buildWheelState(WheelPosition.FRONT);
        assertEquals("-0.25", wheel.getAdjustedCrosses(Side.LEFT));
        SpokeLengths result = CalculatorViewModel.calculateSpokeLengths(wheel);
        // The standard formula with X = 2.75 on the left and 3 on the right.
        assertEquals(291.903, result.left.value, 0.001);
        assertEquals(293.713, result.right.value, 0.001);
    }

    @Test
    public void straightPullAddsTheHoleOffset() {
        typeFront("35");
        SpokeSettings.updateSpokeType(true, "SLR");
        type(true, DialogSelection.OSH_LEFT, "2");
        type(true, DialogSelection.OSH_RIGHT, "2");
        SpokeLengths result = calculate(WheelPosition.FRONT);
        // A straight spoke leaves the flange half a cross further on (X = 3.5) and its length
        // runs to the hole offset, not less half the hole: sqrt(...) + 2 = 300.804.
        assertEquals(300.804, result.left.value, 0.001);
        // Burn-in 7.5 for a crossed straight spoke: 300.804 + 7.5 − 5.37.
        assertEquals(302.934, result.left.extra, 0.001);
    }

    @Test
    public void emptyFieldGivesNoLengths() {
        typeFront("35");
        type(true, DialogSelection.ERD, "");
        assertEquals(ErdResult.EMPTY, CalculatorViewModel.checkErd("", "40", "40"));
        assertEquals(new SpokeLengths(), calculate(WheelPosition.FRONT));
    }

    @Test
    public void clearedRearAsymmetryCountsAsTheDefault() {
        // As on the front wheel, an emptied asymmetry or hole width field stores the default (0).
        type(false, DialogSelection.ASY, "");
        type(false, DialogSelection.WBH, "");
        assertEquals("0", SpokeSettings.getAsymmetry(false));
        assertEquals("0", SpokeSettings.getWidthBetweenHoles(false));
    }

    @Test
    public void holesWiderThanTheFlangesGiveNoLengths() {
        typeFront("35");
        type(true, DialogSelection.WBH, "72");
        assertEquals(WidthResult.HI_FATAL, CalculatorViewModel.checkWidthBetweenHoles("72", "35", "35"));
        assertEquals(0.0, calculate(WheelPosition.FRONT).left.value, 0.0);
    }
}
