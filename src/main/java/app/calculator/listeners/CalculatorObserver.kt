/*
 * Turns emissions for the calculator screen into view updates and SpokeSettings writes. One
 * instance is made per kind. onChanged casts each value to the event type that kind expects, then
 * works through fragment.binding to relabel, show, hide, enable or fill the matching input
 * layouts. fragment.selectedSide is the shared switch: true routes writes to the front wheel state
 * and false to the rear. Most branches dereference it with !!, so it must be set before any event
 * arrives. The spoke-type branch writes its setting before touching the views, because the Boolean
 * it returns decides whether applySpokeCount runs at the end.
 */
package app.calculator.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.model.Side
import app.model.WheelPosition
import app.settings.DialogSelection
import app.settings.SpokeSettings
import util.StringUtils
import com.dorvator.spokecalculator.R
import animation.ViewSide
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment
import com.google.android.material.button.MaterialButton

/**
 * Observer for the calculator screen. Dispatches on [kind] to the handler block
 * for that observer, casting [value] to the event type it expects.
 *
 * Handled kinds:
 * 0 = intersection, 1 = flange distance, 2 = handedness, 3 = PCD,
 * 4 = wheel result, 5 = spoke count, any other = spoke type.
 */
class CalculatorObserver(
    val fragment: CalculatorFragment,
    val kind: Int
) : Observer<Any> {

    /**
     * When this observer is registered on LiveData, each new value arrives here on the main
     * thread, so the direct view writes below run there.
     */
    override fun onChanged(value: Any) {
        // Each branch starts with a plain `as` cast, which is checked at runtime. A value that
        // does not match the kind's expected type throws ClassCastException before any view is
        // touched.
        when (kind) {
            0 -> {
                // Double Intersection Events Handler
                @Suppress("UNCHECKED_CAST")
                val it = value as IntersectionEvent
                with(CalculatorFragment.DEFAULT_INT) {
                    // With the binding as receiver, names such as intersectionsLeftLayout resolve
                    // as fields of the fragment's view binding.
                    with(fragment.binding) {
                        // Only these two IntersectionEvent subtypes are handled. Any other subtype
                        // passes through without changing views or settings.
                        if (it is SingleCrossEvent) {
                            with(fragment.selectedSide) {
                                // Inside this block `this` is fragment.selectedSide, a nullable
                                // Boolean: true stores into the front state and false into the
                                // rear state. A null side throws here. A single event passes true as
                                // the second flag and a dual event passes false.
                                fragment.toggleRightSideLayout(false, true, intersectionsLeftLayout, intersectionsRightLayout).let { code ->
                                    if (this!!) SpokeSettings.stateCFront.value = code else SpokeSettings.stateCRear.value = code
                                }
                            }
                        } else if (it is DualCrossEvent) {
                            with(fragment.selectedSide) {
                                // This is the dual-event counterpart of the call above. The same
                                // layout pair gets false as its second flag, and the returned code
                                // overwrites the same front or rear state.
                                fragment.toggleRightSideLayout(false, false, intersectionsLeftLayout, intersectionsRightLayout).let { code ->
                                    if (this!!) SpokeSettings.stateCFront.value = code else SpokeSettings.stateCRear.value = code
                                }
                            }
                        }
                    }
                }
            }
            // This follows the same pattern as the intersection handler, but it toggles the flange
            // distance layout pair and stores the returned code in stateFDFront or stateFDRear.
            1 -> {
                // Double Flange Distance Events Handler
                @Suppress("UNCHECKED_CAST")
                val it = value as FlangeDistanceEvent
                with(CalculatorFragment.DEFAULT_INT) {
                    with(fragment.binding) {
                        // A single event passes true as the second flag, so the flange pair gets
                        // the single layout, as with the intersection pair.
                        if (it is SingleFlangeDistanceEvent) {
                            with(fragment.selectedSide) {
                                fragment.toggleRightSideLayout(false, true, flangeDistanceLeftLayout, flangeDistanceRightLayout).let { code ->
                                    if (this!!) SpokeSettings.stateFDFront.value = code else SpokeSettings.stateFDRear.value = code
                                }
                            }
                        } else if (it is DualFlangeDistanceEvent) {
                            // A dual event passes false as the second flag. The returned code
                            // replaces the same front or rear flange state that a single event
                            // would have written.
                            with(fragment.selectedSide) {
                                fragment.toggleRightSideLayout(false, false, flangeDistanceLeftLayout, flangeDistanceRightLayout).let { code ->
                                    if (this!!) SpokeSettings.stateFDFront.value = code else SpokeSettings.stateFDRear.value = code
                                }
                            }
                        }
                    }
                }
            }
            // This kind carries a SpokeCountEvent, read here for the checked radio id and the two
            // handedness flags.
            2 -> {
                // Wheel Side Handedness Events Handler
                @Suppress("UNCHECKED_CAST")
                val it = value as SpokeCountEvent
                with(CalculatorFragment.DEFAULT_INT) {
                    with(fragment.binding) {
                        // If checkedId matches none of the three ids, viewSide keeps its old
                        // value, but the switches and stored handedness below are still updated.
                        when (it.checkedId) {
                            /* Left is checked. */
                            R.id.s4v_btn_left_handed -> {
                                wheelResultLayout.spokePatternView.viewSide = ViewSide.LEFT
                            }
                            /* Center is checked. */
                            R.id.s4v_btn_centered_handed -> {
                                wheelResultLayout.spokePatternView.viewSide = ViewSide.CENTER
                            }
                            /* Right is checked. */
                            R.id.s4v_btn_right_handed -> {
                                wheelResultLayout.spokePatternView.viewSide = ViewSide.RIGHT
                            }
                        }
                        // The two switches mirror the event's flags, so the layout shows what the
                        // event says even when the change came from somewhere other than these
                        // switches.
                        wheelResultLayout.handednessLeftSwitch.isChecked = it.leftChecked
                        wheelResultLayout.handednessRightSwitch.isChecked = it.rightChecked
                        /* Sync handedness to view. */
                        wheelResultLayout.spokePatternView.handednessLeft = StringUtils.toHandedness(it.leftChecked)
                        // StringUtils.toHandedness turns each flag into the pattern view's
                        // handedness value, one call per side.
                        wheelResultLayout.spokePatternView.handednessRight = StringUtils.toHandedness(it.rightChecked)
                        /* Sync handedness to view state. */
                        SpokeSettings.setHandedness(
                            fragment.selectedSide,
                            Side.LEFT,
                            it.leftChecked
                        )
                        // Both sides are written for whichever wheel selectedSide names, so the
                        // stored state matches the switches just set. Here the nullable side is
                        // passed on as is, without !!.
                        SpokeSettings.setHandedness(
                            fragment.selectedSide,
                            Side.RIGHT,
                            it.rightChecked
                        )
                    }
                }
            }
            // The pitch circle diameter handler mirrors the intersection handler, using the PCD
            // layout pair and the statePCDFront or statePCDRear holders.
            3 -> {
                // Double Pitch Circle Diameter Events Handler
                @Suppress("UNCHECKED_CAST")
                val it = value as PitchCircleEvent
                with(CalculatorFragment.DEFAULT_INT) {
                    with(fragment.binding) {
                        // For a single PCD event the second flag is true.
                        if (it is SinglePcdEvent) {
                            with(fragment.selectedSide) {
                                fragment.toggleRightSideLayout(false, true, pitchCircleDiameterLeftLayout, pitchCircleDiameterRightLayout).let { code ->
                                    if (this!!) SpokeSettings.statePCDFront.value = code else SpokeSettings.statePCDRear.value = code
                                }
                            }
                        } else if (it is DualPcdEvent) {
                            // For a dual PCD event the second flag is false. The returned code
                            // overwrites the same front or rear PCD state.
                            with(fragment.selectedSide) {
                                fragment.toggleRightSideLayout(false, false, pitchCircleDiameterLeftLayout, pitchCircleDiameterRightLayout).let { code ->
                                    if (this!!) SpokeSettings.statePCDFront.value = code else SpokeSettings.statePCDRear.value = code
                                }
                            }
                        }
                    }
                }
            }
            // This kind receives a HubPair and refreshes both the front and rear result columns,
            // whichever side is selected.
            4 -> {
                // Wheel Result Events Handler
                @Suppress("UNCHECKED_CAST")
                val it = value as HubPair
                with(CalculatorFragment.DEFAULT_INT) {
                    with(fragment.binding) {
                        // Every result event posts flangeDistanceTask to run on mainHandler after
                        // checkDelayMs. The task itself runs later, after this method has
                        // finished.
                        fragment.mainHandler.postDelayed(
                            fragment.flangeDistanceTask,
                            fragment.checkDelayMs
                        )
                        /* Refresh spoke crosses display. */
                        val wheel = when (fragment.selectedSide!!) {
                            /* Current selected side is FRONT */
                            true -> {
                                // The wheel state for the selected side is rebuilt from
                                // SpokeSettings. Here it is only used for the two suffixes set
                                // below.
                                SpokeSettings.buildWheelState(WheelPosition.FRONT)
                            }
                            /* Current selected side is REAR */
                            false -> {
                                // For the rear, the same build uses WheelPosition.REAR. A null
                                // selectedSide throws at the !! above before either branch runs.
                                SpokeSettings.buildWheelState(WheelPosition.REAR)
                            }
                        }
                        /* Show the adjusted crosses as suffix of the intersection layouts. */
                        intersectionsLeftLayout.suffixText = wheel.getAdjustedCrosses(Side.LEFT)
                        // Both intersection layouts show the adjusted crosses for their side,
                        // taken from the same wheel object.
                        intersectionsRightLayout.suffixText = wheel.getAdjustedCrosses(Side.RIGHT)
                        // Inside this block, left, right and valid refer to the front half of the
                        // pair.
                        with(it.front) {
                            // There are three outcomes. A zero left value with valid set writes
                            // zeros. A non-zero left value writes formatted numbers. A zero left
                            // value with valid unset leaves the previous texts on screen.
                            if (left.value == 0.0 && this.valid) {
                                // One pattern view shows only the selected wheel, so spokes are
                                // hidden only when front is the selected side.
                                if (fragment.selectedSide!!) {    // FRONT
                                    /* Hide spokes in wheel view. */
                                    wheelResultLayout.spokePatternView.spokesHidden = true
                                    // invalidate asks the view to redraw so the hidden-spokes flag
                                    // takes effect.
                                    wheelResultLayout.spokePatternView.invalidate()
                                }
                                // All eight front texts take the number_zero string resource
                                // rather than a formatted 0.0, so they don't depend on the
                                // formatters.
                                wheelResultLayout.frontLeftValueText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.frontRightValueText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.frontLeftExtraText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.frontRightExtraText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.frontLeftExtraRoundedText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.frontRightExtraRoundedText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.frontLeftCountText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.frontRightCountText.text = fragment.getString(R.string.number_zero)
                            } else if (left.value != 0.0) {
                                // The drawing is refreshed from a freshly built front state, and
                                // only when front is selected.
                                if (fragment.selectedSide!!) {    // FRONT
                                    /* Draw spokes in wheel view. */
                                    wheelResultLayout.spokePatternView.setWheel(SpokeSettings.buildWheelState(WheelPosition.FRONT))
                                }
                                // Values and extras go through decimalFormat, while the rounded
                                // extras and counts below use integerFormat.
                                wheelResultLayout.frontLeftValueText.text = fragment.decimalFormat.format(left.value)
                                wheelResultLayout.frontRightValueText.text = fragment.decimalFormat.format(right.value)
                                wheelResultLayout.frontLeftExtraText.text = fragment.decimalFormat.format(left.extra)
                                wheelResultLayout.frontRightExtraText.text = fragment.decimalFormat.format(right.extra)
                                // The rounded text formats the same extra value as the line above,
                                // but through integerFormat, so any rounding follows that
                                // formatter's setup.
                                wheelResultLayout.frontLeftExtraRoundedText.text = fragment.integerFormat.format(left.extra)
                                wheelResultLayout.frontRightExtraRoundedText.text = fragment.integerFormat.format(right.extra)
                                // Counts are formatted with integerFormat, the same as the rounded
                                // extras.
                                wheelResultLayout.frontLeftCountText.text = fragment.integerFormat.format(left.count)
                                wheelResultLayout.frontRightCountText.text = fragment.integerFormat.format(right.count)
                            }
                        }
                        // The rear block repeats the front logic, with the rear text fields and
                        // with the spoke view touched only when rear is selected.
                        with(it.rear) {
                            if (left.value == 0.0 && this.valid) {
                                // A false selectedSide means rear. A null side throws here as
                                // well.
                                if (!fragment.selectedSide!!) {    // REAR
                                    /* Hide spokes in wheel view. */
                                    wheelResultLayout.spokePatternView.spokesHidden = true
                                    wheelResultLayout.spokePatternView.invalidate()
                                }
                                wheelResultLayout.rearLeftValueText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.rearRightValueText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.rearLeftExtraText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.rearRightExtraText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.rearLeftExtraRoundedText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.rearRightExtraRoundedText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.rearLeftCountText.text = fragment.getString(R.string.number_zero)
                                wheelResultLayout.rearRightCountText.text = fragment.getString(R.string.number_zero)
                            } else if (left.value != 0.0) {
                                // The rear wheel is drawn only when rear is the selected side,
                                // mirroring the front block.
                                if (!fragment.selectedSide!!) {    // REAR
                                    /* Draw spokes in wheel view. */
                                    wheelResultLayout.spokePatternView.setWheel(SpokeSettings.buildWheelState(WheelPosition.REAR))
                                }
                                wheelResultLayout.rearLeftValueText.text = fragment.decimalFormat.format(left.value)
                                wheelResultLayout.rearRightValueText.text = fragment.decimalFormat.format(right.value)
                                wheelResultLayout.rearLeftExtraText.text = fragment.decimalFormat.format(left.extra)
                                wheelResultLayout.rearRightExtraText.text = fragment.decimalFormat.format(right.extra)
                                wheelResultLayout.rearLeftExtraRoundedText.text = fragment.integerFormat.format(left.extra)
                                wheelResultLayout.rearRightExtraRoundedText.text = fragment.integerFormat.format(right.extra)
                                wheelResultLayout.rearLeftCountText.text = fragment.integerFormat.format(left.count)
                                wheelResultLayout.rearRightCountText.text = fragment.integerFormat.format(right.count)
                            }
                        }
                        /* Update the plot button icon based on measurement validity. */
                        if (fragment.areInputsValid()) {
                            (wheelResultLayout.plotButton as MaterialButton).setIconResource(R.drawable.s4v_plot_icon_accent)
                        } else {
                            (wheelResultLayout.plotButton as MaterialButton).setIconResource(R.drawable.s4v_plot_icon)
                        }
                    }
                }
            }
            // This spoke count handler toggles the spoke count pair with true as the first flag,
            // where the other layout toggles pass false. It may also rewrite the count inputs.
            5 -> {
                // Double Events Handlers
                @Suppress("UNCHECKED_CAST")
                val it = value as FlagsEventBase
                with(CalculatorFragment.DEFAULT_INT) {
                    with(fragment.binding) {
                        // A single event collapses the count to one field, and may fold the right
                        // field's number into the left.
                        if (it is SingleFlagEvent) {
                            with(fragment.selectedSide) {
                                // The returned code goes through setter functions here instead of
                                // a direct `.value` assignment as in the other handlers.
                                fragment.toggleRightSideLayout(true, true, spokeCountLeftLayout, spokeCountRightLayout).let { code ->
                                    when (this!!) {
                                        true -> SpokeSettings.setStateSCFront(code)
                                        false -> SpokeSettings.setStateSCRear(code)
                                    }
                                }
                            }
                            // Only the left helper text is replaced. The right layout keeps
                            // whatever helper text it had.
                            spokeCountLeftLayout.helperText = fragment.getString(R.string.spokes_count_helper)
                            // The counts are merged only when the event's enabled flag is false.
                            if (!it.enabled) {
                                val hasLeftInput = StringUtils.hasText(spokeCountLeftInput.text.toString())
                                val hasRightInput = StringUtils.hasText(spokeCountRightInput.text.toString())
                                // When both fields have text, they are summed into the left field.
                                // For example, 18 and 18 give 36.
                                if (hasLeftInput && hasRightInput) {
                                    // toInt throws NumberFormatException if the text is not a
                                    // plain integer. hasText only guards against missing text.
                                    val left = spokeCountLeftInput.text.toString().toInt()
                                    val right = spokeCountRightInput.text.toString().toInt()
                                    spokeCountLeftInput.setText((left + right).toString())
                                    // The merged left text is applied through the SC_LEFT
                                    // selection for the current side.
                                    fragment.applySpokeCount(fragment.selectedSide, spokeCountLeftInput.text.toString(), DialogSelection.SC_LEFT)
                                } else if (hasRightInput) {
                                    // With only the right field filled, its text is copied
                                    // unchanged into the left field. With only the left field
                                    // filled, nothing changes.
                                    spokeCountLeftInput.setText(spokeCountRightInput.text.toString())
                                    fragment.applySpokeCount(fragment.selectedSide, spokeCountLeftInput.text.toString(), DialogSelection.SC_LEFT)
                                }
                            }
                        } else if (it is DualFlagEvent) {
                            // A dual event splits one count into two fields and gives each field
                            // its own helper text.
                            with(fragment.selectedSide) {
                                fragment.toggleRightSideLayout(true, false, spokeCountLeftLayout, spokeCountRightLayout).let { code ->
                                    when (this!!) {
                                        true -> SpokeSettings.setStateSCFront(code)
                                        false -> SpokeSettings.setStateSCRear(code)
                                    }
                                }
                            }
                            // Both helper texts are replaced for the split layout.
                            spokeCountLeftLayout.helperText = fragment.getString(R.string.spokes_count_3_way_helper_left)
                            spokeCountRightLayout.helperText = fragment.getString(R.string.spokes_count_3_way_helper_right)
                            // The count is redistributed only when the event's leftEnabled is
                            // false and the left field has text. Otherwise the inputs are left as
                            // they are.
                            if (!it.leftEnabled && StringUtils.hasText(spokeCountLeftInput.text.toString())) {
                                val spokesCount = spokeCountLeftInput.text.toString().toInt()
                                // When rightEnabled is set, the split is uneven and depends on the
                                // side. Otherwise the count is halved.
                                if (it.rightEnabled) {
                                    // Integer division decides the split. For 36 spokes, front
                                    // gives m = 24 and rear gives m = 12. For 32 spokes, front
                                    // gives 64 / 3 = 21.
                                    val m = when (fragment.selectedSide!!) {
                                        true -> {   // FRONT
                                            (spokesCount * 2 / 3).toString()
                                        }
                                        false -> {   // REAR
                                            (spokesCount / 3).toString()
                                        }
                                    }
                                    // n is the remainder, so m plus n always equals the original
                                    // count. For example, front 32 gives 21 and 11.
                                    val n = (spokesCount - m.toInt()).toString()
                                    // The inputs are updated first, then each value is stored, and
                                    // then applySpokeCount runs once with both sides already
                                    // saved.
                                    spokeCountLeftInput.setText(m)
                                    spokeCountRightInput.setText(n)
                                    // A null side would already have thrown at the !! used when
                                    // choosing m, so this block runs with the selected side.
                                    fragment.selectedSide?.let { side ->
                                        SpokeSettings.setSettingValue(side, m, DialogSelection.SC_LEFT)
                                    }
                                    fragment.selectedSide?.let { side ->
                                        SpokeSettings.setSettingValue(side, n, DialogSelection.SC_RIGHT)
                                    }
                                    // This overload takes only the side, so it works from the two
                                    // values just stored rather than from one input's text.
                                    fragment.applySpokeCount(fragment.selectedSide)
                                } else {
                                    // Without the uneven split, both fields get half the count.
                                    // For example, 32 gives 16 and 16.
                                    val separate = (spokesCount / 2).toString()
                                    spokeCountLeftInput.setText(separate)
                                    spokeCountRightInput.setText(separate)
                                    fragment.selectedSide?.let { side ->
                                        SpokeSettings.setSettingValue(side, separate, DialogSelection.SC_LEFT)
                                    }
                                    fragment.selectedSide?.let { side ->
                                        SpokeSettings.setSettingValue(side, separate, DialogSelection.SC_RIGHT)
                                    }
                                    // The count is applied once, after both halves are stored.
                                    fragment.applySpokeCount(fragment.selectedSide)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Spoke Type Events Handler
                @Suppress("UNCHECKED_CAST")
                val it = value as FlagEventBase
                with(CalculatorFragment.DEFAULT_INT) {
                    with(fragment.binding) {
                        // Each subtype selects a spoke type. Each branch follows the same order:
                        // store the type, set the label and icon, arrange the hole layouts, fill
                        // the inputs, then apply the count if the update allows it.
                        if (it is ToggleFlagEvent) {
                            // JS Spoke
                            /* Update the selected side spoke type setting.	*/
                            val updateSpokeType = SpokeSettings.updateSpokeType(
                                fragment.selectedSide,
                                "JS"
                            )
                            // Passing false as the second argument keeps the dropdown field from
                            // filtering its list on this programmatic change.
                            spokeTypeLeftInput.setText(
                                fragment.getString(R.string.spokes_type_js_title),
                                false
                            )
                            // The start icon follows the selected type.
                            CalculatorFragment.applyStartIconAndFocus(spokeTypeLeftLayout, R.drawable.s4v_js_icon)
                            // INVISIBLE hides a layout but keeps its space, so the columns keep
                            // their positions. Here the left diameter and right offset stay
                            // visible.
                            spokeHoleDiameterLeftLayout.setVisibility(View.VISIBLE)
                            spokeHoleDiameterRightLayout.setVisibility(View.INVISIBLE)
                            offsetSpokeHoleLeftLayout.setVisibility(View.INVISIBLE)
                            offsetSpokeHoleRightLayout.setVisibility(View.VISIBLE)
                            // Enabled states match visibility, so only the two visible layouts
                            // accept input.
                            spokeHoleDiameterLeftLayout.setEnabled(true)
                            spokeHoleDiameterRightLayout.setEnabled(false)
                            offsetSpokeHoleLeftLayout.setEnabled(false)
                            offsetSpokeHoleRightLayout.setEnabled(true)
                            // The visible inputs are filled from the stored settings for the
                            // current side, and the hidden ones are cleared.
                            spokeHoleDiameterLeftInput.setText(SpokeSettings.getSpokeHoleDiameterLeftText(fragment.selectedSide))
                            spokeHoleDiameterRightInput.setText("")
                            offsetSpokeHoleLeftInput.setText("")
                            offsetSpokeHoleRightInput.setText(SpokeSettings.getOffsetSpokeHoleRight(fragment.selectedSide))
                            // Spoke counts are re-applied only when the event's enabled flag is
                            // false and updateSpokeType returned true.
                            if (!it.enabled && updateSpokeType) {
                                fragment.applySpokeCount(fragment.selectedSide, flagB = true)
                            }
                        } else if (it is ShowFlagEvent) {
                            // SJ Spoke
                            /* Update the selected side spoke type setting.	*/
                            val updateSpokeType = SpokeSettings.updateSpokeType(
                                fragment.selectedSide,
                                "SJ"
                            )
                            // The SJ branch mirrors JS: the right diameter and left offset are
                            // shown and enabled, and the other two are hidden.
                            spokeTypeLeftInput.setText(
                                fragment.getString(R.string.spokes_type_sj_title),
                                false
                            )
                            CalculatorFragment.applyStartIconAndFocus(spokeTypeLeftLayout, R.drawable.s4v_sj_icon)
                            // As in the JS branch, INVISIBLE keeps the layout grid fixed.
                            spokeHoleDiameterLeftLayout.setVisibility(View.INVISIBLE)
                            spokeHoleDiameterRightLayout.setVisibility(View.VISIBLE)
                            offsetSpokeHoleLeftLayout.setVisibility(View.VISIBLE)
                            offsetSpokeHoleRightLayout.setVisibility(View.INVISIBLE)
                            spokeHoleDiameterLeftLayout.setEnabled(false)
                            spokeHoleDiameterRightLayout.setEnabled(true)
                            offsetSpokeHoleLeftLayout.setEnabled(true)
                            offsetSpokeHoleRightLayout.setEnabled(false)
                            spokeHoleDiameterLeftInput.setText("")
                            // The right diameter input is filled from
                            // getSpokeHoleDiameterRightText, because SJ shows the stored diameter
                            // in the right column.
                            spokeHoleDiameterRightInput.setText(SpokeSettings.getSpokeHoleDiameterRightText(fragment.selectedSide))
                            // The left offset comes from getOffsetSpokeHole, which the other
                            // branches also use for their left offset.
                            offsetSpokeHoleLeftInput.setText(SpokeSettings.getOffsetSpokeHole(fragment.selectedSide))
                            offsetSpokeHoleRightInput.setText("")
                            // The same gate applies as in the JS branch.
                            if (!it.enabled && updateSpokeType) {
                                fragment.applySpokeCount(fragment.selectedSide, flagB = true)
                            }
                        } else if (it is HideFlagEvent) {
                            // JL Spoke
                            /* Update the selected side spoke type setting.	*/
                            val updateSpokeType = SpokeSettings.updateSpokeType(
                                fragment.selectedSide,
                                "JL"
                            )
                            // The JL branch keeps only the left diameter layout shown.
                            spokeTypeLeftInput.setText(
                                fragment.getString(R.string.spokes_type_jl_title),
                                false
                            )
                            CalculatorFragment.applyStartIconAndFocus(spokeTypeLeftLayout, R.drawable.s4v_jl_icon)
                            spokeHoleDiameterLeftLayout.setVisibility(View.VISIBLE)
                            // GONE removes these three layouts from the layout entirely, unlike
                            // the INVISIBLE used in the JS and SJ branches.
                            spokeHoleDiameterRightLayout.setVisibility(View.GONE)
                            offsetSpokeHoleLeftLayout.setVisibility(View.GONE)
                            offsetSpokeHoleRightLayout.setVisibility(View.GONE)
                            spokeHoleDiameterLeftLayout.setEnabled(true)
                            spokeHoleDiameterRightLayout.setEnabled(false)
                            offsetSpokeHoleLeftLayout.setEnabled(false)
                            offsetSpokeHoleRightLayout.setEnabled(false)
                            // Both offset inputs are still filled here even though their layouts
                            // are GONE. The right diameter input is not touched.
                            spokeHoleDiameterLeftInput.setText(SpokeSettings.getSpokeHoleDiameterLeftText(fragment.selectedSide))
                            offsetSpokeHoleLeftInput.setText(SpokeSettings.getOffsetSpokeHole(fragment.selectedSide))
                            offsetSpokeHoleRightInput.setText(SpokeSettings.getOffsetSpokeHoleRight(fragment.selectedSide))
                            // The same enabled-and-updated gate decides whether the count is
                            // re-applied.
                            if (!it.enabled && updateSpokeType) {
                                fragment.applySpokeCount(fragment.selectedSide, flagB = true)
                            }
                        } else if (it is EnableFlagEvent) {
                            // SLR Spoke
                            /* Update the selected side spoke type setting.	*/
                            val updateSpokeType = SpokeSettings.updateSpokeType(
                                fragment.selectedSide,
                                "SLR"
                            )
                            // The SLR branch shows and enables both offset layouts and hides both
                            // diameter layouts.
                            spokeTypeLeftInput.setText(
                                fragment.getString(R.string.spokes_type_slr_title),
                                false
                            )
                            CalculatorFragment.applyStartIconAndFocus(spokeTypeLeftLayout, R.drawable.s4v_slr_icon)
                            // The diameter layouts are INVISIBLE, so they keep their space.
                            spokeHoleDiameterLeftLayout.setVisibility(View.INVISIBLE)
                            spokeHoleDiameterRightLayout.setVisibility(View.INVISIBLE)
                            offsetSpokeHoleLeftLayout.setVisibility(View.VISIBLE)
                            offsetSpokeHoleRightLayout.setVisibility(View.VISIBLE)
                            spokeHoleDiameterLeftLayout.setEnabled(false)
                            spokeHoleDiameterRightLayout.setEnabled(false)
                            offsetSpokeHoleLeftLayout.setEnabled(true)
                            offsetSpokeHoleRightLayout.setEnabled(true)
                            // Only the offset inputs are refilled. The diameter inputs keep their
                            // current text.
                            offsetSpokeHoleLeftInput.setText(SpokeSettings.getOffsetSpokeHole(fragment.selectedSide))
                            offsetSpokeHoleRightInput.setText(SpokeSettings.getOffsetSpokeHoleRight(fragment.selectedSide))
                            // The same gate as the other spoke types applies.
                            if (!it.enabled && updateSpokeType) {
                                fragment.applySpokeCount(fragment.selectedSide, flagB = true)
                            }
                        } else if (it is DisableFlagEvent) {
                            // Bathopter Spoke
                            /* Update the selected side spoke type setting.	*/
                            val updateSpokeType = SpokeSettings.updateSpokeType(
                                fragment.selectedSide,
                                "B"
                            )
                            // The branch for the B type hides all four hole layouts.
                            spokeTypeLeftInput.setText(
                                fragment.getString(R.string.spokes_type_bathopter_title),
                                false
                            )
                            CalculatorFragment.applyStartIconAndFocus(spokeTypeLeftLayout, R.drawable.s4v_bathopter_icon)
                            // All four layouts are GONE. The left diameter layout still ends up
                            // enabled, while the other three are disabled.
                            spokeHoleDiameterLeftLayout.setVisibility(View.GONE)
                            spokeHoleDiameterRightLayout.setVisibility(View.GONE)
                            offsetSpokeHoleLeftLayout.setVisibility(View.GONE)
                            offsetSpokeHoleRightLayout.setVisibility(View.GONE)
                            spokeHoleDiameterLeftLayout.setEnabled(true)
                            spokeHoleDiameterRightLayout.setEnabled(false)
                            offsetSpokeHoleLeftLayout.setEnabled(false)
                            offsetSpokeHoleRightLayout.setEnabled(false)
                            // No hole inputs are filled for this type. Only the stored type, the
                            // label and the icon change before the gated apply.
                            if (!it.enabled && updateSpokeType) {
                                fragment.applySpokeCount(fragment.selectedSide, flagB = true)
                            }
                        }
                    }
                }
            }
        }
    }
}
