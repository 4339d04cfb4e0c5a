/*
 * Turns one integer kind plus one target object into a zero-argument function: invoke() casts the
 * target to the type that kind expects and then builds a navigation object, inflates a layout and
 * binds its child views into a generated binding, runs dialog validation, or hands back the target
 * or an iterator over it. The binding kinds look up each required view with
 * ViewBindings.findChildViewById and send any miss to missingView, which throws, so a binding
 * object is returned only when every looked-up view exists. Kinds 6 and 7 go through
 * validateAndNotify(), which reads a hub or rim edit dialog's fields, may rewrite its key field,
 * sets or clears the key error, reports through the dialog's callback whether the entry can be
 * submitted, and may then act on a changed selection. Both target and kind are fixed at
 * construction, so an instance takes the same branch on every call.
 */
package app.ui.binding

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.viewbinding.ViewBindings
import app.listeners.HubEditDialog
import app.listeners.RimEditDialog
import app.listeners.RimEditMode
import app.listeners.RimOption
import databinding.ActivityMainBinding
import databinding.BuilderBinding
import databinding.CalculatorBinding
import databinding.BerdTextBinding
import com.dorvator.spokecalculator.MainActivity
import com.dorvator.spokecalculator.R
import com.dorvator.spokecalculator.features.shared.views.WheelSpokePatternView
import com.dorvator.spokecalculator.features.shared.views.WheelTensionView
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.navigation.NavInflater
import kotlin.jvm.internal.Lambda

// Shared function object whose behaviour is selected by kind.
class DispatchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Every branch casts target to the type its kind needs, so pairing a kind with the wrong
     * target fails with ClassCastException when invoke() runs, not when the object is constructed.
     */
    override fun invoke(): Any? {
        // Kinds with no branch of their own, such as 0, 1, 4, 10, anything above 12 or any
        // negative value, fall through to the last branch, which casts the target to
        // prefs.PreferenceStore and returns its edit() result.
        when (kind) {
            // Builds a fresh NavInflater on every call from the controller's own context and
            // navigator provider, so destinations are created through the navigators registered on
            // that controller.
            2 -> return NavInflater((target as NavController).context, (target as NavController).navigatorProvider)
            // The target string is used as the deep link's URI pattern, and each call creates a
            // new NavDeepLink from it.
            3 -> return NavDeepLink(target as String)
            5 -> {
                // Inflating with a null parent and attachToParent false returns the layout root
                // unattached to any parent, and the root's XML layout parameters are not applied.
                val view = (target as MainActivity).layoutInflater.inflate(2131492892, null, false)
                // The layout root must be a ConstraintLayout, otherwise this cast throws before
                // any child lookup runs.
                val root = view as ConstraintLayout
                // Because missingView returns Nothing, the elvis expression leaves navigationView
                // non-null; a missing navigation view throws with the ID's resource name instead
                // of producing a binding with a null field.
                val navigationView = ViewBindings.findChildViewById<BottomNavigationView>(view, 2131296695) ?: missingView(view, 2131296695)
                // The binding holds exactly two views, the root and the bottom navigation view.
                return ActivityMainBinding(root, navigationView)
            }
            // Kinds 6 and 7 make the same call; validateAndNotify() chooses the dialog type again
            // from kind, treating 6 as a HubEditDialog target and any other kind as a
            // RimEditDialog.
            6 -> {
                validateAndNotify()
                // Unit is returned so the validation kinds still produce a value, as
                // Function0<Any?> requires.
                return Unit
            }
            7 -> {
                validateAndNotify()
                return Unit
            }
            8 -> {
                // Same detached inflation as kind 5; the lookups then run top to bottom and the
                // first missing view throws, so no later ID is checked once one fails.
                val view = (target as CalculatorFragment).layoutInflater.inflate(R.layout.calculator, null, false)
                val editText1 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296354) ?: missingView(view, 2131296354)
                val inputLayout1 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296355) ?: missingView(view, 2131296355)
                // A lookup whose result is discarded still makes the view mandatory: the layout
                // must contain it or binding fails, even though CalculatorBinding never receives
                // that view.
                ViewBindings.findChildViewById<View>(view, 2131296373) ?: missingView(view, 2131296373)
                ViewBindings.findChildViewById<Button>(view, 2131296391) ?: missingView(view, 2131296391)
                val image1 = ViewBindings.findChildViewById<ImageView>(view, 2131296392) ?: missingView(view, 2131296392)
                val image2 = ViewBindings.findChildViewById<ImageView>(view, 2131296394) ?: missingView(view, 2131296394)
                val image3 = ViewBindings.findChildViewById<ImageView>(view, 2131296395) ?: missingView(view, 2131296395)
                val image4 = ViewBindings.findChildViewById<ImageView>(view, 2131296397) ?: missingView(view, 2131296397)
                ViewBindings.findChildViewById<Button>(view, 2131296398) ?: missingView(view, 2131296398)
                val image5 = ViewBindings.findChildViewById<ImageView>(view, 2131296401) ?: missingView(view, 2131296401)
                val image6 = ViewBindings.findChildViewById<ImageView>(view, 2131296402) ?: missingView(view, 2131296402)
                val image7 = ViewBindings.findChildViewById<ImageView>(view, 2131296403) ?: missingView(view, 2131296403)
                ViewBindings.findChildViewById<View>(view, 2131296482) ?: missingView(view, 2131296482)
                ViewBindings.findChildViewById<View>(view, 2131296483) ?: missingView(view, 2131296483)
                ViewBindings.findChildViewById<View>(view, 2131296484) ?: missingView(view, 2131296484)
                ViewBindings.findChildViewById<View>(view, 2131296485) ?: missingView(view, 2131296485)
                val editText2 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296503) ?: missingView(view, 2131296503)
                val inputLayout2 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296504) ?: missingView(view, 2131296504)
                val editText3 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296532) ?: missingView(view, 2131296532)
                val inputLayout3 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296533) ?: missingView(view, 2131296533)
                val editText4 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296534) ?: missingView(view, 2131296534)
                val inputLayout4 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296535) ?: missingView(view, 2131296535)
                val editText5 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296597) ?: missingView(view, 2131296597)
                val inputLayout5 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296598) ?: missingView(view, 2131296598)
                val editText6 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296599) ?: missingView(view, 2131296599)
                val inputLayout6 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296600) ?: missingView(view, 2131296600)
                ViewBindings.findChildViewById<Barrier>(view, 2131296608) ?: missingView(view, 2131296608)
                val image8 = ViewBindings.findChildViewById<ImageView>(view, 2131296622) ?: missingView(view, 2131296622)
                val dropdown1 = ViewBindings.findChildViewById<AutoCompleteTextView>(view, 2131296710) ?: missingView(view, 2131296710)
                val inputLayout7 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296711) ?: missingView(view, 2131296711)
                val editText7 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296721) ?: missingView(view, 2131296721)
                val inputLayout8 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296722) ?: missingView(view, 2131296722)
                val editText8 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296723) ?: missingView(view, 2131296723)
                val inputLayout9 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296724) ?: missingView(view, 2131296724)
                val editText9 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296747) ?: missingView(view, 2131296747)
                val inputLayout10 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296748) ?: missingView(view, 2131296748)
                val editText10 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296749) ?: missingView(view, 2131296749)
                val inputLayout11 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296750) ?: missingView(view, 2131296750)
                val editText11 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296767) ?: missingView(view, 2131296767)
                val inputLayout12 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296768) ?: missingView(view, 2131296768)
                val editText12 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296769) ?: missingView(view, 2131296769)
                val inputLayout13 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296770) ?: missingView(view, 2131296770)
                // The results container is fetched as a plain View because it is searched as a
                // root of its own below and only cast to ConstraintLayout once its children are
                // bound.
                val resultsView = ViewBindings.findChildViewById<View>(view, 2131296785) ?: missingView(view, 2131296785)

                // Views of the included results layout are reported against the included root.
                val button1 = ViewBindings.findChildViewById<Button>(resultsView, 2131296385) ?: missingView(resultsView, 2131296385)
                ViewBindings.findChildViewById<Button>(resultsView, 2131296386) ?: missingView(resultsView, 2131296386)
                val button2 = ViewBindings.findChildViewById<Button>(resultsView, 2131296389) ?: missingView(resultsView, 2131296389)
                ViewBindings.findChildViewById<Button>(resultsView, 2131296393) ?: missingView(resultsView, 2131296393)
                ViewBindings.findChildViewById<Button>(resultsView, 2131296400) ?: missingView(resultsView, 2131296400)
                val button3 = ViewBindings.findChildViewById<Button>(resultsView, 2131296405) ?: missingView(resultsView, 2131296405)
                val checkBox1 = ViewBindings.findChildViewById<CheckBox>(resultsView, 2131296419) ?: missingView(resultsView, 2131296419)
                val checkBox2 = ViewBindings.findChildViewById<CheckBox>(resultsView, 2131296420) ?: missingView(resultsView, 2131296420)
                val spokePatternView = ViewBindings.findChildViewById<WheelSpokePatternView>(resultsView, 2131296883) ?: missingView(resultsView, 2131296883)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296928) ?: missingView(resultsView, 2131296928)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296929) ?: missingView(resultsView, 2131296929)
                val label1 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296930) ?: missingView(resultsView, 2131296930)
                val label2 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296931) ?: missingView(resultsView, 2131296931)
                val label3 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296932) ?: missingView(resultsView, 2131296932)
                val label4 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296933) ?: missingView(resultsView, 2131296933)
                val label5 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296934) ?: missingView(resultsView, 2131296934)
                val label6 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296935) ?: missingView(resultsView, 2131296935)
                val label7 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296936) ?: missingView(resultsView, 2131296936)
                val label8 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296937) ?: missingView(resultsView, 2131296937)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296941) ?: missingView(resultsView, 2131296941)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296942) ?: missingView(resultsView, 2131296942)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296943) ?: missingView(resultsView, 2131296943)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296949) ?: missingView(resultsView, 2131296949)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296950) ?: missingView(resultsView, 2131296950)
                val label9 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296951) ?: missingView(resultsView, 2131296951)
                val label10 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296952) ?: missingView(resultsView, 2131296952)
                val label11 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296953) ?: missingView(resultsView, 2131296953)
                val label12 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296954) ?: missingView(resultsView, 2131296954)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296957) ?: missingView(resultsView, 2131296957)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296958) ?: missingView(resultsView, 2131296958)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296965) ?: missingView(resultsView, 2131296965)
                val label13 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296966) ?: missingView(resultsView, 2131296966)
                val label14 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296967) ?: missingView(resultsView, 2131296967)
                val label15 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296968) ?: missingView(resultsView, 2131296968)
                val label16 = ViewBindings.findChildViewById<TextView>(resultsView, 2131296969) ?: missingView(resultsView, 2131296969)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296976) ?: missingView(resultsView, 2131296976)
                ViewBindings.findChildViewById<TextView>(resultsView, 2131296977) ?: missingView(resultsView, 2131296977)
                val resultsToggleGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(resultsView, 2131296985) ?: missingView(resultsView, 2131296985)
                // A results root of any other type fails here with ClassCastException, after all
                // of its children were already found.
                val resultsRoot = resultsView as ConstraintLayout
                // All 23 arguments are positional and many share the TextView type, so a
                // reordering still compiles but wires the wrong label; the order has to follow the
                // BerdTextBinding constructor exactly.
                val results = BerdTextBinding(button1, button2, button3,
                    checkBox1, checkBox2, spokePatternView, label1, label2,
                    label3, label4, label5, label6, label7,
                    label8, label9, label10, label11, label12,
                    label13, label14, label15, label16, resultsToggleGroup)

                // Lookups go back to the outer calculator root, not the results root, for the
                // remaining inputs, dropdown, labels and toggle group.
                val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131296830) ?: missingView(view, 2131296830)
                val editText13 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296874) ?: missingView(view, 2131296874)
                val inputLayout14 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296875) ?: missingView(view, 2131296875)
                val editText14 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296876) ?: missingView(view, 2131296876)
                val inputLayout15 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296877) ?: missingView(view, 2131296877)
                val editText15 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296879) ?: missingView(view, 2131296879)
                val inputLayout16 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296880) ?: missingView(view, 2131296880)
                val editText16 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296881) ?: missingView(view, 2131296881)
                val inputLayout17 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296882) ?: missingView(view, 2131296882)
                val dropdown2 = ViewBindings.findChildViewById<AutoCompleteTextView>(view, 2131296884) ?: missingView(view, 2131296884)
                val inputLayout18 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296885) ?: missingView(view, 2131296885)
                val label17 = ViewBindings.findChildViewById<TextView>(view, 2131296945) ?: missingView(view, 2131296945)
                ViewBindings.findChildViewById<TextView>(view, 2131296959) ?: missingView(view, 2131296959)
                val label18 = ViewBindings.findChildViewById<TextView>(view, 2131296960) ?: missingView(view, 2131296960)
                ViewBindings.findChildViewById<TextView>(view, 2131296964) ?: missingView(view, 2131296964)
                val toggleGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, 2131296984) ?: missingView(view, 2131296984)
                val editText17 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131297032) ?: missingView(view, 2131297032)
                val inputLayout19 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131297033) ?: missingView(view, 2131297033)
                // The root cast comes after every lookup, so a layout that both lacks a view and
                // has a non-ConstraintLayout root reports the missing view first.
                val root = view as ConstraintLayout
                // The nested results binding goes in as a single argument between the last outer
                // input layout and the scroll view; this constructor also takes views
                // positionally, so adding a view means changing both the lookups and this argument
                // list in matching order.
                return CalculatorBinding(root, editText1, inputLayout1, image1,
                    image2, image3, image4, image5, image6,
                    image7, editText2, inputLayout2, editText3, inputLayout3,
                    editText4, inputLayout4, editText5, inputLayout5, editText6,
                    inputLayout6, image8, dropdown1, inputLayout7, editText7,
                    inputLayout8, editText8, inputLayout9, editText9, inputLayout10,
                    editText10, inputLayout11, editText11, inputLayout12,
                    editText12, inputLayout13, results, scrollView, editText13,
                    inputLayout14, editText14, inputLayout15, editText15,
                    inputLayout16, editText16, inputLayout17, dropdown2,
                    inputLayout18, label17, label18, toggleGroup,
                    editText17, inputLayout19)
            }
            9 -> {
                // Same pattern for the builder layout. Several IDs here also appear in the
                // calculator branch; resource IDs are app-wide, so those lookups target views with
                // the same resource name in both layouts.
                val view = (target as BuilderFragment).layoutInflater.inflate(R.layout.fragment_builder, null, false)
                val editText1 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296361) ?: missingView(view, 2131296361)
                // The input layouts around the first two edit texts are required but not stored,
                // so only their presence is checked.
                ViewBindings.findChildViewById<TextInputLayout>(view, 2131296362) ?: missingView(view, 2131296362)
                val editText2 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296363) ?: missingView(view, 2131296363)
                ViewBindings.findChildViewById<TextInputLayout>(view, 2131296364) ?: missingView(view, 2131296364)
                ViewBindings.findChildViewById<View>(view, 2131296373) ?: missingView(view, 2131296373)
                val editText3 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296450) ?: missingView(view, 2131296450)
                val inputLayout1 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296451) ?: missingView(view, 2131296451)
                val editText4 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296452) ?: missingView(view, 2131296452)
                val inputLayout2 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296453) ?: missingView(view, 2131296453)
                // The guideline is only checked for presence; it is never passed to
                // BuilderBinding.
                ViewBindings.findChildViewById<Guideline>(view, 2131296552) ?: missingView(view, 2131296552)
                val image1 = ViewBindings.findChildViewById<ImageView>(view, 2131296622) ?: missingView(view, 2131296622)
                val image2 = ViewBindings.findChildViewById<ImageView>(view, 2131296654) ?: missingView(view, 2131296654)
                val image3 = ViewBindings.findChildViewById<ImageView>(view, 2131296655) ?: missingView(view, 2131296655)
                val editText5 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296874) ?: missingView(view, 2131296874)
                val inputLayout3 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296875) ?: missingView(view, 2131296875)
                val editText6 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296876) ?: missingView(view, 2131296876)
                val inputLayout4 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296877) ?: missingView(view, 2131296877)
                val editText7 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131297011) ?: missingView(view, 2131297011)
                val inputLayout5 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131297012) ?: missingView(view, 2131297012)
                val editText8 = ViewBindings.findChildViewById<TextInputEditText>(view, 2131297013) ?: missingView(view, 2131297013)
                val inputLayout6 = ViewBindings.findChildViewById<TextInputLayout>(view, 2131297014) ?: missingView(view, 2131297014)
                val tensionView1 = ViewBindings.findChildViewById<WheelTensionView>(view, 2131297029) ?: missingView(view, 2131297029)
                val tensionView2 = ViewBindings.findChildViewById<WheelTensionView>(view, 2131297030) ?: missingView(view, 2131297030)
                val root = view as ConstraintLayout
                // Argument order differs from lookup order: the third edit text sits before the
                // first input layout, and the two layouts skipped above have no slot at all, so
                // changes must follow the BuilderBinding constructor rather than the lookup
                // sequence.
                return BuilderBinding(root, editText1, editText2, editText3,
                    inputLayout1, editText4, inputLayout2, image1, image2,
                    image3, editText5, inputLayout3, editText6, inputLayout4,
                    editText7, inputLayout5, editText8, inputLayout6, tensionView1,
                    tensionView2)
            }
            // target must be an Array<Any?>; each call returns a new iterator starting at the
            // first element, and an empty array gives an iterator whose hasNext() is false at
            // once.
            11 -> return (target as Array<Any?>).iterator()
            // Returns the target unchanged, so this kind works as a constant supplier; a null
            // target is returned as null.
            12 -> return target

            else -> return (target as prefs.PreferenceStore).edit()

        }
    }

    // Generated view bindings report the resource name of the first missing view.
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // Validates the edit dialog's fields and tells its listener whether the entry can be submitted.
    fun validateAndNotify() {
        // Kind is tested again here: 6 selects the hub dialog, and every other value, 7 included,
        // casts the target to RimEditDialog, so an unrelated kind fails with ClassCastException.
        when (kind) {
            6 -> {
                val it = target as HubEditDialog

                // In upload mode the key is generated, not typed: crossCount restarts at 1 and
                // rises one step at a time until isNewHub() reports true, then buildHubKey() fills
                // the field. For example, if isNewHub() is false at 1 and 2 and true at 3,
                // crossCount ends at 3 and the field gets the key built from 3. The loop ends only
                // once some count makes isNewHub() true.
                if (it.mode == RimOption.UPLOAD) {
                    it.crossCount = 1
                    while (!it.isNewHub())
                        it.crossCount++
                    it.hubField.setText(it.buildHubKey());
                }
                // Read after the upload rewrite, so in upload mode this is the generated key
                // rather than what the user typed.
                val hubName = it.hubField.text.toString()
                // The previous index is captured before it is overwritten so the check at the end
                // can see whether the selection moved.
                val oldselectedindex = it.selectedIndex
                // indexOf returns the first matching position in hubNames, or -1 when the text
                // matches no entry.
                it.selectedIndex = it.hubNames.indexOf(hubName)
                val manu = it.mfgField.text.toString()
                val name = it.nameField.text.toString()
                val wheelType = it.wheelTypeField.text.toString()
                val brake = it.brakeTypeField.text.toString()
                val width = it.widthField.text.toString()
                val mass = it.massField.text.toString()
                // Chip IDs from the front and rear groups are combined, so the completeness check
                // below passes when at least one chip in either group is checked.
                val ids = it.frontChips.getCheckedChipIds()
                ids.addAll(it.rearChips.getCheckedChipIds())

                // Upload mode accepts a new hub key or an empty field; every other mode needs a
                // non-empty key that already exists. For example, in edit mode a key matching a
                // stored hub gives hubOk true and clears the error.
                val hubOk = when {
                    it.mode == RimOption.UPLOAD -> it.isNewHub() || hubName.isEmpty()
                    else -> !it.isNewHub() && hubName.isNotEmpty()
                }
                // Upload mode and the other modes get different messages; the null for an accepted
                // key clears any error left from an earlier call.
                val hubError = when{
                    hubOk -> null
                    it.mode == RimOption.UPLOAD -> it.context.getString(R.string.error_upload)
                    else -> it.context.getString(R.string.error_key)
                }
                it.hubField.setError(hubError);

                // Submission needs all eight values non-empty plus a checked chip, and then a new
                // key in UPLOAD mode or an existing key in EDIT mode; any other mode reports
                // false. An empty key in upload mode passes hubOk and shows no error, yet still
                // reports false here because hubName must be non-empty.
                if (hubName.isNotEmpty() && manu.isNotEmpty() && name.isNotEmpty() && wheelType.isNotEmpty() && brake.isNotEmpty() && width.isNotEmpty() && mass.isNotEmpty() && ids.isNotEmpty()) {
                    if (it.mode == RimOption.UPLOAD && it.isNewHub()) {
                        // The listener is nullable; with none set the result is dropped and
                        // nothing else is reported.
                        it.listener?.invoke(true)
                    } else if (it.mode == RimOption.EDIT && !it.isNewHub()) {
                        it.listener?.invoke(true)
                    } else
                        it.listener?.invoke(false)
                } else
                    it.listener?.invoke(false)
                // Runs only when the index moved to a listed key, the first entry (0) included;
                // "not found" (-1) never triggers loadSelectedHub().
                if (it.selectedIndex >= 0 && oldselectedindex != it.selectedIndex) it.loadSelectedHub()
            }
            else -> {
                val it = target as RimEditDialog
                // Rim counterpart of the hub branch, with revision in place of crossCount and
                // isKeyUnique() in place of isNewHub(): revision restarts at 1 and rises until
                // isKeyUnique() is true, and only then does getRimKey() fill codeField, so the key
                // is built from the final revision.
                if (it.mode == RimEditMode.UPLOAD) {
                    it.revision = 1
                    while (!it.isKeyUnique())
                        it.revision++
                    it.codeField.setText(it.getRimKey());
                }
                // As in the hub branch, the key is read after the upload rewrite and the old index
                // is kept before indexOf over names replaces it, with -1 when the key is not
                // listed.
                val rimKey = it.codeField.text.toString()
                val oldselectedindex = it.selectedIndex
                it.selectedIndex = it.names.indexOf(rimKey)
                // Ten descriptive fields plus the key are all required below; unlike the hub
                // branch, no chip selection takes part.
                val manu = it.manufacturerField.text.toString()
                val name = it.rimNameField.text.toString()
                val wheelType = it.wheelTypeField.text.toString()
                val rimType = it.rimTypeField.text.toString()
                val brake = it.brakeTypeField.text.toString()
                val ERD = it.diameterField.text.toString()
                val depth = it.depthField.text.toString()
                val outerWidth = it.widthExternalField.text.toString()
                val innerWidth = it.widthInternalField.text.toString()
                val mass = it.massField.text.toString()

                // Same acceptance rule as for hubs: upload accepts a unique or empty key, and
                // every other mode needs a non-empty key that is not unique, meaning one already
                // present.
                val itemOk = when {
                    it.mode == RimEditMode.UPLOAD -> it.isKeyUnique() || rimKey.isEmpty()
                    else -> !it.isKeyUnique() && rimKey.isNotEmpty()
                }
                // The message is chosen the same way as for hubs, and a null for an accepted key
                // clears the earlier error on codeField.
                val itemError = when{
                    itemOk -> null
                    it.mode == RimEditMode.UPLOAD -> it.context.getString(R.string.error_upload)
                    else -> it.context.getString(R.string.error_key)
                }
                it.codeField.setError(itemError)

                // All eleven values must be non-empty before the mode check; UPLOAD then needs a
                // unique key and EDIT an existing one, and any other mode reports false.
                if (rimKey.isNotEmpty() && manu.isNotEmpty() && name.isNotEmpty() && wheelType.isNotEmpty() && rimType.isNotEmpty() && brake.isNotEmpty() &&
                    ERD.isNotEmpty() && depth.isNotEmpty() && outerWidth.isNotEmpty() && innerWidth.isNotEmpty() && mass.isNotEmpty()) {
                    if (it.mode == RimEditMode.UPLOAD && it.isKeyUnique()) {
                        // The callback is nullable; when none is set the outcome is not reported.
                        it.callback?.invoke(true)
                    } else if (it.mode == RimEditMode.EDIT && !it.isKeyUnique()) {
                        it.callback?.invoke(true)
                    } else
                        it.callback?.invoke(false)
                } else
                    it.callback?.invoke(false)
                // Runs under the same condition as the hub branch. deleteSelected() is called only
                // when selectedIndex moved to a key in names (0 is a real key, -1 none).
                if (it.selectedIndex >= 0 && oldselectedindex != it.selectedIndex) it.deleteSelected()
            }

        }
    }
}
