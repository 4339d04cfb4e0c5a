/*
 * Holds the builder screen's views in final fields, each set once by the constructor from the
 * argument of the same name. Each side has text inputs, some with a TextInputLayout, a microphone
 * ImageView and its own WheelTensionView, beside one beta icon and the root layout.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvator.spokecalculator.features.shared.views.WheelTensionView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of the builder layout (R.layout.fragment_builder), built by DispatchLambda kind 9. */
public final class BuilderBinding {
    public final ConstraintLayout root;
    public final TextInputEditText leftMeanText;
    public final TextInputEditText rightMeanText;
    public final TextInputEditText leftStdDevText;
    /**
     * leftInputLayout and rightInputLayout come right after the standard-deviation inputs, while
     * the mean inputs have no TextInputLayout field here.
     */
    public final TextInputLayout leftInputLayout;
    public final TextInputEditText rightStdDevText;
    public final TextInputLayout rightInputLayout;
    /**
     * betaIcon is the one ImageView without a side; micLeft and micRight are the per-side ones.
     */
    public final ImageView betaIcon;
    public final ImageView micLeft;
    public final ImageView micRight;
    public final TextInputEditText spokeCountLeftInput;
    public final TextInputLayout spokeCountLeftLayout;
    public final TextInputEditText spokeCountRightInput;
    public final TextInputLayout spokeCountRightLayout;
    public final TextInputEditText tensionLeftInput;
    public final TextInputLayout tensionLeftLayout;
    public final TextInputEditText tensionRightInput;
    public final TextInputLayout tensionRightLayout;
    /**
     * Two separate tension views, one per side, unlike the calculator panel's single shared
     * pattern view.
     */
    public final WheelTensionView wheelTensionViewLeft;
    public final WheelTensionView wheelTensionViewRight;

    /**
     * Takes 20 views by position; since several neighbours share a type, such as the
     * TextInputEditText pairs, swapping two arguments of one type compiles but binds the wrong
     * view.
     */
    public BuilderBinding(ConstraintLayout root, TextInputEditText leftMeanText,
            TextInputEditText rightMeanText, TextInputEditText leftStdDevText,
            TextInputLayout leftInputLayout, TextInputEditText rightStdDevText,
            TextInputLayout rightInputLayout, ImageView betaIcon, ImageView micLeft,
            ImageView micRight, TextInputEditText spokeCountLeftInput,
            TextInputLayout spokeCountLeftLayout, TextInputEditText spokeCountRightInput,
            TextInputLayout spokeCountRightLayout, TextInputEditText tensionLeftInput,
            TextInputLayout tensionLeftLayout, TextInputEditText tensionRightInput,
            TextInputLayout tensionRightLayout, WheelTensionView wheelTensionViewLeft,
            WheelTensionView wheelTensionViewRight) {
        // Each field takes only its own parameter; no field is assigned from another's.
        this.root = root;
        this.leftMeanText = leftMeanText;
        this.rightMeanText = rightMeanText;
        this.leftStdDevText = leftStdDevText;
        this.leftInputLayout = leftInputLayout;
        this.rightStdDevText = rightStdDevText;
        this.rightInputLayout = rightInputLayout;
        this.betaIcon = betaIcon;
        this.micLeft = micLeft;
        this.micRight = micRight;
        this.spokeCountLeftInput = spokeCountLeftInput;
        this.spokeCountLeftLayout = spokeCountLeftLayout;
        this.spokeCountRightInput = spokeCountRightInput;
        this.spokeCountRightLayout = spokeCountRightLayout;
        this.tensionLeftInput = tensionLeftInput;
        this.tensionLeftLayout = tensionLeftLayout;
        this.tensionRightInput = tensionRightInput;
        this.tensionRightLayout = tensionRightLayout;
        this.wheelTensionViewLeft = wheelTensionViewLeft;
        this.wheelTensionViewRight = wheelTensionViewRight;
    }
}
