/*
 * Holds the views of the calculator layout so its listeners can reach them through one object. The
 * constructor stores each view it receives under its layout-based name, then looks up the header
 * view inside root, and finally assigns a second set of shorter names. Those short names copy
 * references to views it was already given and create no new views. Because every field is final
 * and each alias holds the same object, a change made through one name shows on the same widget
 * under every other name. For example, an error set on erdLayout appears on
 * effectiveRimDiameterLayout.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvator.spokecalculator.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of the calculator layout (built by DispatchLambda kind 8). */
public final class CalculatorBinding {
    /**
     * Top-level view of the layout; the constructor calls findViewById on it, so it must be
     * non-null and must be the view tree that contains the header.
     */
    public final ConstraintLayout root;
    /**
     * Also reachable as asyInput, and its layout as asyLayout.
     */
    public final TextInputEditText asymmetry;
    public final TextInputLayout asymmetryLayout;
    /**
     * The seven button image views and modeToggle have no alias names.
     */
    public final ImageView buttonHubUpload;
    public final ImageView buttonInfo;
    public final ImageView buttonLacing;
    public final ImageView buttonOrder;
    public final ImageView buttonRimUpload;
    public final ImageView buttonSave;
    public final ImageView buttonShare;
    /**
     * Same object as erdInput; its layout is also erdLayout.
     */
    public final TextInputEditText effectiveRimDiameter;
    public final TextInputLayout effectiveRimDiameterLayout;
    /**
     * Same object as fdLeftInput; the right-hand pair below is also fdRightInput and
     * fdRightLayout.
     */
    public final TextInputEditText flangeDistanceLeft;
    public final TextInputLayout flangeDistanceLeftLayout;
    public final TextInputEditText flangeDistanceRight;
    public final TextInputLayout flangeDistanceRightLayout;
    /**
     * Same object as crossLeftInput; intersectionsRight is likewise crossRightInput.
     */
    public final TextInputEditText intersectionsLeft;
    public final TextInputLayout intersectionsLeftLayout;
    public final TextInputEditText intersectionsRight;
    public final TextInputLayout intersectionsRightLayout;
    public final ImageView modeToggle;
    /**
     * A drop-down text view rather than a plain edit field; neither it nor its layout has an
     * alias.
     */
    public final AutoCompleteTextView nipplesExtInt;
    public final TextInputLayout nipplesExtIntLayout;
    public final TextInputEditText offsetSpokeHoleLeftInput;
    public final TextInputLayout offsetSpokeHoleLeftLayout;
    public final TextInputEditText offsetSpokeHoleRightInput;
    public final TextInputLayout offsetSpokeHoleRightLayout;
    /**
     * Same object as pfhLeftInput; pairedSpokeRight is likewise pfhRightInput.
     */
    public final TextInputEditText pairedSpokeLeft;
    public final TextInputLayout pairedSpokeLeftLayout;
    public final TextInputEditText pairedSpokeRight;
    public final TextInputLayout pairedSpokeRightLayout;
    /**
     * Same object as pcdLeftInput; the right-hand diameter is pcdRightInput.
     */
    public final TextInputEditText pitchCircleDiameterLeft;
    public final TextInputLayout pitchCircleDiameterLeftLayout;
    public final TextInputEditText pitchCircleDiameterRight;
    public final TextInputLayout pitchCircleDiameterRightLayout;
    /**
     * Nested binding for the result part of the layout. resultsPanel, patternControls, berdText
     * and sideChecks are all assigned this same object, so they are four more names for one
     * binding, not four separate bindings.
     */
    public final BerdTextBinding wheelResultLayout;
    public final ScrollView scrollView;
    /**
     * Also spokeCountLeft; only this input, and not its layout, has a short name.
     */
    public final TextInputEditText spokeCountLeftInput;
    public final TextInputLayout spokeCountLeftLayout;
    public final TextInputEditText spokeCountRightInput;
    public final TextInputLayout spokeCountRightLayout;
    /**
     * Has two further names, spokeHoleDiameterLeft and shdLeftInput, so three fields refer to this
     * one view.
     */
    public final TextInputEditText spokeHoleDiameterLeftInput;
    public final TextInputLayout spokeHoleDiameterLeftLayout;
    public final TextInputEditText spokeHoleDiameterRightInput;
    public final TextInputLayout spokeHoleDiameterRightLayout;
    /**
     * The only spoke-type drop-down; the side-neutral spokeType refers to it, and there is no
     * right-hand counterpart.
     */
    public final AutoCompleteTextView spokeTypeLeftInput;
    public final TextInputLayout spokeTypeLeftLayout;
    public final TextView textHub;
    public final TextView textRim;
    public final MaterialButtonToggleGroup wheelToggle;
    public final TextInputEditText widthBetweenHoles;
    public final TextInputLayout widthBetweenHolesLayout;
    /** The top bar that ScrollSyncListener hides and shows while the form scrolls. */
    public final View header;

    // Other names the calculator's listeners use for the same views.
    public final BerdTextBinding resultsPanel;
    /**
     * Same object as wheelResultLayout, like resultsPanel above it.
     */
    public final BerdTextBinding patternControls;
    public final BerdTextBinding berdText;
    public final BerdTextBinding sideChecks;
    /**
     * Each of these left names holds the field ending in Input. Counting shdLeftInput and
     * oshLeftInput as well, the spoke hole diameter and offset inputs each end up with three
     * names.
     */
    public final TextInputEditText spokeCountLeft;
    public final TextInputEditText spokeHoleDiameterLeft;
    public final TextInputEditText offsetSpokeHoleLeft;
    public final TextInputEditText spokeCountRight;
    public final TextInputEditText spokeHoleDiameterRight;
    public final TextInputEditText offsetSpokeHoleRight;
    /**
     * Refers to spokeTypeLeftInput.
     */
    public final AutoCompleteTextView spokeType;
    public final TextInputEditText asyInput;
    public final TextInputLayout asyLayout;
    public final TextInputEditText erdInput;
    public final TextInputLayout erdLayout;
    public final TextInputEditText wbhInput;
    public final TextInputLayout wbhLayout;
    /**
     * The pcd, fd, osh, shd, pfh and cross pairs repeat the same six input/layout pairs, first for
     * the left side and then for the right side, in that order.
     */
    public final TextInputEditText pcdLeftInput;
    public final TextInputLayout pcdLeftLayout;
    public final TextInputEditText fdLeftInput;
    public final TextInputLayout fdLeftLayout;
    public final TextInputEditText oshLeftInput;
    public final TextInputLayout oshLeftLayout;
    public final TextInputEditText shdLeftInput;
    public final TextInputLayout shdLeftLayout;
    /**
     * Refers to pairedSpokeLeft, and pfhLeftLayout refers to pairedSpokeLeftLayout.
     */
    public final TextInputEditText pfhLeftInput;
    public final TextInputLayout pfhLeftLayout;
    /**
     * Refers to intersectionsLeft, and crossLeftLayout refers to intersectionsLeftLayout.
     */
    public final TextInputEditText crossLeftInput;
    public final TextInputLayout crossLeftLayout;
    /**
     * Right-hand mirror of the left block above, with every field taken from the matching Right
     * argument.
     */
    public final TextInputEditText pcdRightInput;
    public final TextInputLayout pcdRightLayout;
    public final TextInputEditText fdRightInput;
    public final TextInputLayout fdRightLayout;
    public final TextInputEditText oshRightInput;
    public final TextInputLayout oshRightLayout;
    public final TextInputEditText shdRightInput;
    public final TextInputLayout shdRightLayout;
    public final TextInputEditText pfhRightInput;
    public final TextInputLayout pfhRightLayout;
    public final TextInputEditText crossRightInput;
    public final TextInputLayout crossRightLayout;

    /**
     * Takes the views in the layout's field order and keeps each reference as given. The header
     * and every alias field are filled from these same arguments, so no alias needs a parameter of
     * its own. An argument passed as null leaves its field and all of its aliases null.
     */
    public CalculatorBinding(ConstraintLayout root,
                             TextInputEditText asymmetry,
                             TextInputLayout asymmetryLayout,
                             ImageView buttonHubUpload,
                             ImageView buttonInfo,
                             ImageView buttonLacing,
                             ImageView buttonOrder,
                             ImageView buttonRimUpload,
                             ImageView buttonSave,
                             ImageView buttonShare,
                             TextInputEditText effectiveRimDiameter,
                             TextInputLayout effectiveRimDiameterLayout,
                             TextInputEditText flangeDistanceLeft,
                             TextInputLayout flangeDistanceLeftLayout,
                             TextInputEditText flangeDistanceRight,
                             TextInputLayout flangeDistanceRightLayout,
                             TextInputEditText intersectionsLeft,
                             TextInputLayout intersectionsLeftLayout,
                             TextInputEditText intersectionsRight,
                             TextInputLayout intersectionsRightLayout,
                             ImageView modeToggle,
                             AutoCompleteTextView nipplesExtInt,
                             TextInputLayout nipplesExtIntLayout,
                             TextInputEditText offsetSpokeHoleLeftInput,
                             TextInputLayout offsetSpokeHoleLeftLayout,
                             TextInputEditText offsetSpokeHoleRightInput,
                             TextInputLayout offsetSpokeHoleRightLayout,
                             TextInputEditText pairedSpokeLeft,
                             TextInputLayout pairedSpokeLeftLayout,
                             TextInputEditText pairedSpokeRight,
                             TextInputLayout pairedSpokeRightLayout,
                             TextInputEditText pitchCircleDiameterLeft,
                             TextInputLayout pitchCircleDiameterLeftLayout,
                             TextInputEditText pitchCircleDiameterRight,
                             TextInputLayout pitchCircleDiameterRightLayout,
                             BerdTextBinding wheelResultLayout,
                             ScrollView scrollView,
                             TextInputEditText spokeCountLeftInput,
                             TextInputLayout spokeCountLeftLayout,
                             TextInputEditText spokeCountRightInput,
                             TextInputLayout spokeCountRightLayout,
                             TextInputEditText spokeHoleDiameterLeftInput,
                             TextInputLayout spokeHoleDiameterLeftLayout,
                             TextInputEditText spokeHoleDiameterRightInput,
                             TextInputLayout spokeHoleDiameterRightLayout,
                             AutoCompleteTextView spokeTypeLeftInput,
                             TextInputLayout spokeTypeLeftLayout,
                             TextView textHub,
                             TextView textRim,
                             MaterialButtonToggleGroup wheelToggle,
                             TextInputEditText widthBetweenHoles,
                             TextInputLayout widthBetweenHolesLayout) {
        // Each view is stored under its own name exactly as passed. Every alias below is assigned
        // from the constructor argument, not from the field, so the two can never point to
        // different objects.
        this.root = root;
        this.asymmetry = asymmetry;
        this.asymmetryLayout = asymmetryLayout;
        this.buttonHubUpload = buttonHubUpload;
        this.buttonInfo = buttonInfo;
        this.buttonLacing = buttonLacing;
        this.buttonOrder = buttonOrder;
        this.buttonRimUpload = buttonRimUpload;
        this.buttonSave = buttonSave;
        this.buttonShare = buttonShare;
        this.effectiveRimDiameter = effectiveRimDiameter;
        this.effectiveRimDiameterLayout = effectiveRimDiameterLayout;
        this.flangeDistanceLeft = flangeDistanceLeft;
        this.flangeDistanceLeftLayout = flangeDistanceLeftLayout;
        this.flangeDistanceRight = flangeDistanceRight;
        this.flangeDistanceRightLayout = flangeDistanceRightLayout;
        this.intersectionsLeft = intersectionsLeft;
        this.intersectionsLeftLayout = intersectionsLeftLayout;
        this.intersectionsRight = intersectionsRight;
        this.intersectionsRightLayout = intersectionsRightLayout;
        this.modeToggle = modeToggle;
        this.nipplesExtInt = nipplesExtInt;
        this.nipplesExtIntLayout = nipplesExtIntLayout;
        this.offsetSpokeHoleLeftInput = offsetSpokeHoleLeftInput;
        this.offsetSpokeHoleLeftLayout = offsetSpokeHoleLeftLayout;
        this.offsetSpokeHoleRightInput = offsetSpokeHoleRightInput;
        this.offsetSpokeHoleRightLayout = offsetSpokeHoleRightLayout;
        this.pairedSpokeLeft = pairedSpokeLeft;
        this.pairedSpokeLeftLayout = pairedSpokeLeftLayout;
        this.pairedSpokeRight = pairedSpokeRight;
        this.pairedSpokeRightLayout = pairedSpokeRightLayout;
        this.pitchCircleDiameterLeft = pitchCircleDiameterLeft;
        this.pitchCircleDiameterLeftLayout = pitchCircleDiameterLeftLayout;
        this.pitchCircleDiameterRight = pitchCircleDiameterRight;
        this.pitchCircleDiameterRightLayout = pitchCircleDiameterRightLayout;
        this.wheelResultLayout = wheelResultLayout;
        this.scrollView = scrollView;
        this.spokeCountLeftInput = spokeCountLeftInput;
        this.spokeCountLeftLayout = spokeCountLeftLayout;
        this.spokeCountRightInput = spokeCountRightInput;
        this.spokeCountRightLayout = spokeCountRightLayout;
        this.spokeHoleDiameterLeftInput = spokeHoleDiameterLeftInput;
        this.spokeHoleDiameterLeftLayout = spokeHoleDiameterLeftLayout;
        this.spokeHoleDiameterRightInput = spokeHoleDiameterRightInput;
        this.spokeHoleDiameterRightLayout = spokeHoleDiameterRightLayout;
        this.spokeTypeLeftInput = spokeTypeLeftInput;
        this.spokeTypeLeftLayout = spokeTypeLeftLayout;
        this.textHub = textHub;
        this.textRim = textRim;
        this.wheelToggle = wheelToggle;
        this.widthBetweenHoles = widthBetweenHoles;
        this.widthBetweenHolesLayout = widthBetweenHolesLayout;
        // Found by lookup rather than passed in. findViewById searches root and its descendants
        // and returns null when no view has this id, so header is null in any layout without that
        // view.
        this.header = root.findViewById(R.id.header);
        // All four result-panel names receive the single wheelResultLayout argument.
        this.resultsPanel = wheelResultLayout;
        this.patternControls = wheelResultLayout;
        this.berdText = wheelResultLayout;
        this.sideChecks = wheelResultLayout;
        // Short left and right names for the spoke count, hole diameter and offset inputs, each
        // copied from the argument ending in Input.
        this.spokeCountLeft = spokeCountLeftInput;
        this.spokeHoleDiameterLeft = spokeHoleDiameterLeftInput;
        this.offsetSpokeHoleLeft = offsetSpokeHoleLeftInput;
        this.spokeCountRight = spokeCountRightInput;
        this.spokeHoleDiameterRight = spokeHoleDiameterRightInput;
        this.offsetSpokeHoleRight = offsetSpokeHoleRightInput;
        // Only a left spoke-type input exists, so the side-neutral name points to it.
        this.spokeType = spokeTypeLeftInput;
        // From here each short input and layout name is set from the same argument as its
        // long-named field. For example, erdInput comes from effectiveRimDiameter and erdLayout
        // from effectiveRimDiameterLayout.
        this.asyInput = asymmetry;
        this.asyLayout = asymmetryLayout;
        this.erdInput = effectiveRimDiameter;
        this.erdLayout = effectiveRimDiameterLayout;
        this.wbhInput = widthBetweenHoles;
        this.wbhLayout = widthBetweenHolesLayout;
        this.pcdLeftInput = pitchCircleDiameterLeft;
        this.pcdLeftLayout = pitchCircleDiameterLeftLayout;
        this.fdLeftInput = flangeDistanceLeft;
        this.fdLeftLayout = flangeDistanceLeftLayout;
        // oshLeftInput and shdLeftInput repeat views that offsetSpokeHoleLeft and
        // spokeHoleDiameterLeft already name.
        this.oshLeftInput = offsetSpokeHoleLeftInput;
        this.oshLeftLayout = offsetSpokeHoleLeftLayout;
        this.shdLeftInput = spokeHoleDiameterLeftInput;
        this.shdLeftLayout = spokeHoleDiameterLeftLayout;
        // The pfh names map to the paired-spoke fields and the cross names map to the intersection
        // fields.
        this.pfhLeftInput = pairedSpokeLeft;
        this.pfhLeftLayout = pairedSpokeLeftLayout;
        this.crossLeftInput = intersectionsLeft;
        this.crossLeftLayout = intersectionsLeftLayout;
        // Right side, assigned in the same pcd, fd, osh, shd, pfh, cross order as the left.
        this.pcdRightInput = pitchCircleDiameterRight;
        this.pcdRightLayout = pitchCircleDiameterRightLayout;
        this.fdRightInput = flangeDistanceRight;
        this.fdRightLayout = flangeDistanceRightLayout;
        this.oshRightInput = offsetSpokeHoleRightInput;
        this.oshRightLayout = offsetSpokeHoleRightLayout;
        this.shdRightInput = spokeHoleDiameterRightInput;
        this.shdRightLayout = spokeHoleDiameterRightLayout;
        this.pfhRightInput = pairedSpokeRight;
        this.pfhRightLayout = pairedSpokeRightLayout;
        this.crossRightInput = intersectionsRight;
        this.crossRightLayout = intersectionsRightLayout;
    }
}
