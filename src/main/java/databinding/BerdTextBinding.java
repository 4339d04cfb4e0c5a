/*
 * Holds the results panel's views in final fields, as the calculator's listeners read and write
 * them. Each wheel and side has four text views, for a value, an extra, a rounded extra and a
 * count; two check boxes, one pattern view, one toggle group and three buttons complete it. The
 * constructor stores each view once, then points a second set of fields at those same objects, so
 * one view can have up to three names and a change made through any of them shows under all.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvator.spokecalculator.features.shared.views.WheelSpokePatternView;
import com.google.android.material.button.MaterialButtonToggleGroup;

/** View binding of the calculator's results panel (the layout included as wheelResultLayout). */
public final class BerdTextBinding {
    /**
     * buttonCart is also reachable as plotButton, buttonCopy has no second name, and toggleLabel
     * doubles as buttonShare; see the constructor.
     */
    public final Button buttonCart;
    public final Button buttonCopy;
    public final Button toggleLabel;
    /**
     * Each switch has two more names: the left one is checkboxFront and leftCheck, the right one
     * checkboxRear and rightCheck, so front maps to left here.
     */
    public final CheckBox handednessLeftSwitch;
    public final CheckBox handednessRightSwitch;
    /**
     * The one pattern view, also stored as handednessView and patternView.
     */
    public final WheelSpokePatternView spokePatternView;
    public final TextView frontLeftValueText;
    public final TextView frontRightValueText;
    public final TextView frontLeftExtraText;
    public final TextView frontRightExtraText;
    /**
     * The four rounded-extra texts are the only result texts with other names: each is also
     * lengthX and textBerdX for its wheel and side, e.g. frontLeftExtraRoundedText is
     * lengthFrontLeft and textBerdFrontLeft.
     */
    public final TextView frontLeftExtraRoundedText;
    public final TextView frontRightExtraRoundedText;
    public final TextView frontLeftCountText;
    public final TextView frontRightCountText;
    public final TextView rearLeftValueText;
    public final TextView rearRightValueText;
    public final TextView rearLeftExtraText;
    public final TextView rearRightExtraText;
    public final TextView rearLeftExtraRoundedText;
    public final TextView rearRightExtraRoundedText;
    public final TextView rearLeftCountText;
    public final TextView rearRightCountText;
    /**
     * Also stored as unitToggle.
     */
    public final MaterialButtonToggleGroup sideToggle;

    // Other names the calculator's listeners use for the same views.
    public final WheelSpokePatternView handednessView;
    public final WheelSpokePatternView patternView;
    public final Button plotButton;
    public final MaterialButtonToggleGroup unitToggle;
    public final CheckBox checkboxFront;
    public final CheckBox leftCheck;
    public final CheckBox checkboxRear;
    public final CheckBox rightCheck;
    public final Button buttonShare;
    public final TextView lengthFrontLeft;
    public final TextView textBerdFrontLeft;
    public final TextView lengthFrontRight;
    public final TextView textBerdFrontRight;
    public final TextView lengthRearLeft;
    public final TextView textBerdRearLeft;
    public final TextView lengthRearRight;
    public final TextView textBerdRearRight;

    /**
     * Takes 23 views in the order of the fields above; the alias fields get no parameters of their
     * own.
     */
    public BerdTextBinding(Button buttonCart, Button buttonCopy, Button toggleLabel,
                                    CheckBox handednessLeftSwitch, CheckBox handednessRightSwitch,
                                    WheelSpokePatternView spokePatternView,
                                    TextView frontLeftValueText, TextView frontRightValueText,
                                    TextView frontLeftExtraText, TextView frontRightExtraText,
                                    TextView frontLeftExtraRoundedText, TextView frontRightExtraRoundedText,
                                    TextView frontLeftCountText, TextView frontRightCountText,
                                    TextView rearLeftValueText, TextView rearRightValueText,
                                    TextView rearLeftExtraText, TextView rearRightExtraText,
                                    TextView rearLeftExtraRoundedText, TextView rearRightExtraRoundedText,
                                    TextView rearLeftCountText, TextView rearRightCountText,
                                    MaterialButtonToggleGroup sideToggle) {
        this.buttonCart = buttonCart;
        this.buttonCopy = buttonCopy;
        this.toggleLabel = toggleLabel;
        this.handednessLeftSwitch = handednessLeftSwitch;
        this.handednessRightSwitch = handednessRightSwitch;
        this.spokePatternView = spokePatternView;
        this.frontLeftValueText = frontLeftValueText;
        this.frontRightValueText = frontRightValueText;
        this.frontLeftExtraText = frontLeftExtraText;
        this.frontRightExtraText = frontRightExtraText;
        this.frontLeftExtraRoundedText = frontLeftExtraRoundedText;
        this.frontRightExtraRoundedText = frontRightExtraRoundedText;
        this.frontLeftCountText = frontLeftCountText;
        this.frontRightCountText = frontRightCountText;
        this.rearLeftValueText = rearLeftValueText;
        this.rearRightValueText = rearRightValueText;
        this.rearLeftExtraText = rearLeftExtraText;
        this.rearRightExtraText = rearRightExtraText;
        this.rearLeftExtraRoundedText = rearLeftExtraRoundedText;
        this.rearRightExtraRoundedText = rearRightExtraRoundedText;
        this.rearLeftCountText = rearLeftCountText;
        this.rearRightCountText = rearRightCountText;
        this.sideToggle = sideToggle;
        // From here on each assignment gives an already stored view a second or third name; no new
        // view is stored.
        this.handednessView = spokePatternView;
        this.patternView = spokePatternView;
        this.plotButton = buttonCart;
        this.unitToggle = sideToggle;
        this.checkboxFront = handednessLeftSwitch;
        this.leftCheck = handednessLeftSwitch;
        this.checkboxRear = handednessRightSwitch;
        this.rightCheck = handednessRightSwitch;
        // buttonShare is the toggleLabel button, so a click listener set through either name
        // replaces the one set through the other.
        this.buttonShare = toggleLabel;
        // Each rounded-extra text gets two names, so text written through lengthFrontLeft is what
        // textBerdFrontLeft and frontLeftExtraRoundedText show.
        this.lengthFrontLeft = frontLeftExtraRoundedText;
        this.textBerdFrontLeft = frontLeftExtraRoundedText;
        this.lengthFrontRight = frontRightExtraRoundedText;
        this.textBerdFrontRight = frontRightExtraRoundedText;
        this.lengthRearLeft = rearLeftExtraRoundedText;
        this.textBerdRearLeft = rearLeftExtraRoundedText;
        this.lengthRearRight = rearRightExtraRoundedText;
        this.textBerdRearRight = rearRightExtraRoundedText;
    }
}
