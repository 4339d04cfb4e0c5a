/*
 * Builds a dialog for creating or editing a front or rear hub record in the Firestore "hubs"
 * collection. create() connects every text field and chip to one validation callback and starts an
 * asynchronous query whose results fill the dropdown suggestions. It also preselects a spoke-count
 * chip from the given Hub. Picking a hub name from the dropdown loads that document into the
 * fields. In UPLOAD mode the key is composed from the manufacturer, name, side and a counter;
 * otherwise the typed hub name is the key, and callers learn whether the form is valid through
 * listener.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.firebase.FirebaseHelper
import app.model.Wheel
import model.Hub
import widgets.TextWatcherAdapter
import util.StringUtils
import app.listeners.RimOption as HubEditMode
import com.dorvator.spokecalculator.R
import com.dorvator.spokecalculator.features.shared.views.AutoCompleteTextViewInstant
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source

class HubEditDialog(
    context: Context,
    @JvmField val isFront: Boolean,
    @JvmField val spokeSpec: Hub,
    @JvmField val mode: HubEditMode
) : MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme) {
    /**
     * Called with the validity result each time UpdateButtonListener runs; while null, results are
     * dropped.
     */
    var listener: ((Boolean) -> Unit)? = null
    /**
     * Suffix counter for UPLOAD keys; it restarts at 1 on every validation and rises until
     * buildHubKey() no longer matches a loaded hub id.
     */
    @JvmField var crossCount: Int = 1
    private val root = View.inflate(context, R.layout.hub_editor, null)
    private val titleView = root.findViewById<TextView>(R.id.hub_title)!!
    private val inputLayout = root.findViewById<TextInputLayout>(R.id.hub_name_layout)!!
    @JvmField val hubField = root.findViewById<AutoCompleteTextViewInstant>(R.id.hub_name_field)!!
    @JvmField val mfgField = root.findViewById<AutoCompleteTextViewInstant>(R.id.mfg_field)!!
    @JvmField val nameField = root.findViewById<AutoCompleteTextViewInstant>(R.id.name_field)!!
    @JvmField val wheelTypeField = root.findViewById<AutoCompleteTextViewInstant>(R.id.wheel_type_field)!!
    @JvmField val brakeTypeField = root.findViewById<AutoCompleteTextViewInstant>(R.id.brake_type_field)!!
    @JvmField val widthField = root.findViewById<AutoCompleteTextViewInstant>(R.id.width_field)!!
    @JvmField val massField = root.findViewById<AutoCompleteTextViewInstant>(R.id.mass_field)!!
    @JvmField val frontChips = root.findViewById<ChipGroup>(R.id.front_group)!!
    @JvmField val rearChips = root.findViewById<ChipGroup>(R.id.rear_group)!!
    /**
     * Chip ids are generated at runtime, so they are recorded here as each chip is built.
     */
    private val frontChipIds = mutableListOf<Int>()
    private val rearChipIds = mutableListOf<Int>()
    /**
     * Gives 14, 16, …, 42 (fifteen chips); the rear range gives 15, 18, …, 42 (ten chips).
     */
    private val frontRange = 14..42 step 2
    private val rearRange = 15..42 step 3
    /**
     * Holds document ids from the pool query and backs hubNameAdapter directly, so ids appended
     * here appear in the dropdown after notifyDataSetChanged.
     */
    @JvmField val hubNames = mutableListOf<String>()
    private val mfgNames = mutableListOf<String>()
    private val frontTypes = mutableListOf<String>()
    private val rearTypes = mutableListOf<String>()
    private val brakeTypes = mutableListOf<String>()
    private val widths = mutableListOf<String>()
    private val masses = mutableListOf<String>()
    /**
     * Each adapter wraps its list without copying it, so adding to the list and notifying the
     * adapter refreshes that field's suggestions.
     */
    private val hubNameAdapter = ArrayAdapter(context, R.layout.dropdown_item, hubNames)
    private val mfgAdapter = ArrayAdapter(context, R.layout.dropdown_item, mfgNames)
    private val nameAdapter = ArrayAdapter(context, R.layout.dropdown_item, frontTypes)
    private val wheelTypeAdapter = ArrayAdapter(context, R.layout.dropdown_item, rearTypes)
    private val brakeTypeAdapter = ArrayAdapter(context, R.layout.dropdown_item, brakeTypes)
    private val widthAdapter = ArrayAdapter(context, R.layout.dropdown_item, widths)
    private val massAdapter = ArrayAdapter(context, R.layout.dropdown_item, masses)
    private val db = FirebaseHelper.firestore()
    @JvmField var selectedIndex: Int = 0

    override fun create(): AlertDialog {
        titleView.text = context.getString(
            R.string.title_hub_editor,
            if (this.isFront) {
                context.getString(R.string.front)
            } else {
                context.getString(R.string.rear)
            })
        val updateButton = UpdateButtonListener()
        mfgField.addTextChangedListener(TextWatcherAdapter(updateButton))
        nameField.addTextChangedListener(TextWatcherAdapter(updateButton))
        wheelTypeField.addTextChangedListener(TextWatcherAdapter(updateButton))
        brakeTypeField.addTextChangedListener(TextWatcherAdapter(updateButton))
        widthField.addTextChangedListener(TextWatcherAdapter(updateButton))
        massField.addTextChangedListener(TextWatcherAdapter(updateButton))
        hubField.onItemClickListener = SpokeItemClickListener()
        hubField.setAdapter(hubNameAdapter)
        mfgField.setAdapter(mfgAdapter)
        nameField.setAdapter(nameAdapter)
        wheelTypeField.setAdapter(wheelTypeAdapter)
        brakeTypeField.setAdapter(brakeTypeAdapter)
        widthField.setAdapter(widthAdapter)
        massField.setAdapter(massAdapter)
        // In EDIT mode only documents whose "front" equals isFront and whose "beta" is true are
        // loaded; other modes load the whole collection.
        db.collection("hubs").let { hubCollection ->
            if (mode == HubEditMode.EDIT) {
                hubCollection.whereEqualTo("front", isFront).whereEqualTo("beta", true)
            } else {
                hubCollection
            }
        }.get(Source.DEFAULT).addOnSuccessListener(HubPoolResultHandler()).addOnFailureListener(
            HubPoolListener()
        )

        // Spoke counts are only preselected when the stored count is a number
        val hasSpokeCount = StringUtils.isNumeric(spokeSpec.sc[0])
        // Only the first entry of each count list is used; when sc[0] is not numeric, all three
        // counts become 0 and no chip is preselected.
        val sc = if (hasSpokeCount) spokeSpec.sc[0].toInt() else 0
        val scL = if (hasSpokeCount) spokeSpec.scLeft[0].toInt() else 0
        val scR = if (hasSpokeCount) spokeSpec.scRight[0].toInt() else 0
        // Chooses which group receives the preselected chip: the front group when false, the rear
        // group when true.
        val is2to1 = Wheel.is2to1Lacing(scL, scR)

        for (i in frontRange) {
            ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.chip_choice, frontChips, false) as Chip).let {
                it.text = i.toString()
                it.id = View.generateViewId()
                it.setOnCheckedChangeListener { _, _ -> updateButton() }
                // Example: sc = 32 without 2:1 lacing checks the front chip "32"; an odd count or
                // one outside 14..42 checks nothing.
                if (hasSpokeCount && !is2to1 && i == sc) it.isChecked = true
                frontChipIds.add(it.id)
                frontChips.addView(it)
            }
        }
        for (i in rearRange) {
            ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.chip_choice, frontChips, false) as Chip).let {
                it.text = it.context.getString(R.string.cross, i)
                it.id = View.generateViewId()
                it.setOnCheckedChangeListener { _, _ -> updateButton() }
                if (hasSpokeCount && is2to1 && i == sc) it.isChecked = true
                rearChipIds.add(it.id)
                rearChips.addView(it)
            }
        }
        // The UPLOAD key is generated, so the hub field is read-only; in other modes typing a name
        // revalidates on each change.
        if (mode == HubEditMode.UPLOAD) {
            hubField.isEnabled = false
        } else {
            inputLayout.helperText = context.getString(R.string.hub_helper_text)
            hubField.addTextChangedListener(TextWatcherAdapter(updateButton))
        }
        setView(root)
        setNegativeButton(context.getString(R.string.cancel), null)
        return super.create()
    }

    /**
     * Example in UPLOAD: manufacturer "A", name "B", rear, crossCount 2 gives "A-B-rear-2".
     */
    fun buildHubKey(): String {
        return if (mode == HubEditMode.UPLOAD) {
            mfgField.text.toString() + "-" + nameField.text.toString() + "-" + (if (isFront) "front" else "rear") + "-" + crossCount.toString()
        } else {
            hubField.text.toString()
        }
    }

    /**
     * Before the pool query returns, hubNames is empty, so every key counts as new.
     */
    fun isNewHub() = !hubNames.contains(buildHubKey())

    /**
     * Reads the document named by selectedIndex and copies its fields in on success; a failure is
     * only printed.
     */
    fun loadSelectedHub() {
        db.collection("hubs").document(hubNames[selectedIndex]).get()
            .addOnSuccessListener { loadEditedHub(it) }.addOnFailureListener(HubLoadListener())
    }

    /**
     * UPLOAD needs all six fields filled and a chip checked in either group. EDIT is valid only
     * when the key is an existing hub id.
     */
    private inner class UpdateButtonListener : () -> Unit {
        /**
         * hubField has no text watcher in UPLOAD mode, so the setText below does not call this
         * method again.
         */
        override fun invoke() {
            if (mode == HubEditMode.UPLOAD) {
                crossCount = 1
                // Example: if "A-B-front-1" and "A-B-front-2" are already loaded, the loop stops
                // at 3.
                while (!isNewHub()) crossCount++
                hubField.setText(buildHubKey())
            }
            val isValid = if (mode == HubEditMode.UPLOAD) {
                mfgField.text.isNotEmpty() &&
                        nameField.text.isNotEmpty() &&
                        wheelTypeField.text.isNotEmpty() &&
                        brakeTypeField.text.isNotEmpty() &&
                        widthField.text.isNotEmpty() &&
                        massField.text.isNotEmpty() &&
                        (frontChips.checkedChipIds.isNotEmpty() || rearChips.checkedChipIds.isNotEmpty())
            } else {
                // Outside UPLOAD the form is valid only when the typed key matches a loaded hub
                // id.
                !this@HubEditDialog.isNewHub()
            }
            listener?.invoke(isValid)
        }
    }

    private fun loadEditedHub(document: DocumentSnapshot) {
        // A document that does not exist has null data, and the fields are left as they were.
        val data = document.data ?: return
        mfgField.setText(data["mfg"].toString())
        nameField.setText(data["name"].toString())
        wheelTypeField.setText(data["wheelType"].toString())
        brakeTypeField.setText(data["brakeType"].toString())
        // A list of widths such as [100, 110] becomes "100, 110", the same form
        // HubPoolResultHandler puts into the width suggestions.
        widthField.setText(data["widths"].let { if (it is List<*>) it.joinToString(", ") else it.toString() })
        massField.setText(data["mass"].toString())
    }

    /**
     * Load errors are printed and otherwise ignored, so the fields keep their current text.
     */
    private class HubLoadListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills hubNames and the six suggestion lists from the query result; it runs once, when the
     * query started in create() succeeds.
     */
    private inner class HubPoolResultHandler : OnSuccessListener<QuerySnapshot> {
        override fun onSuccess(result: QuerySnapshot) {
            val fields = listOf(
                mfgNames to "mfg",
                frontTypes to "name",
                rearTypes to "wheelType",
                brakeTypes to "brakeType",
                widths to "widths",
                masses to "mass"
            )
            // Each document adds its id, and each field adds its value only if that text is not
            // already in the list.
            result.forEach { document ->
                hubNames.add(document.id)
                fields.forEach { (values, key) ->
                    val value = document.get(key).let { if (it is List<*>) it.joinToString(", ") else it?.toString() }
                    if (value != null && value !in values) values.add(value)
                }
            }
            // All seven adapters are notified once, after every document has been added.
            listOf(hubNameAdapter, mfgAdapter, nameAdapter, wheelTypeAdapter, brakeTypeAdapter, widthAdapter, massAdapter)
                .forEach { it.notifyDataSetChanged() }
        }
    }

    /**
     * A failed pool query is only printed, which leaves every suggestion list and hubNames empty.
     */
    private class HubPoolListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            e.printStackTrace()
        }
    }

    private inner class SpokeItemClickListener : AdapterView.OnItemClickListener {
        /**
         * The dropdown may be filtered, so a click position can differ from the index in hubNames.
         */
        override fun onItemClick(adapter: AdapterView<*>?, view: View?, index: Int, id: Long) {
            if (hubNames.isNotEmpty()) {
                // The clicked text is looked up in hubNames to recover the full-list index that
                // loadSelectedHub uses.
                selectedIndex = hubNames.indexOf(adapter?.getItemAtPosition(index))
                loadSelectedHub()
            }
        }
    }
}
