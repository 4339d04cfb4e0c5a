/*
 * Handles the positive button of three dialogs, chosen by kind. Kind 0 builds a Hub from a
 * hub-edit dialog's chips and text fields and writes it to the Firestore "hubs" collection. Kind 1
 * puts the front and rear wheel values in SpokeSettings back to their starting values and redraws
 * the calculator. Any other kind builds a Rim from a rim-edit dialog and writes it to "rims". Each
 * branch casts target to its own type, so target must match the kind. Both uploads report their
 * outcome through listeners attached here, which run after onClick has returned.
 */
package app.calculator.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.dorvator.spokecalculator.R;
import databinding.CalculatorBinding;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import app.listeners.HubEditDialog;
import app.listeners.RimEditDialog;
import app.model.Rim;
import model.Hub;
import app.settings.SpokeSettings;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import util.StringUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BuilderConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means hub upload, 1 means settings reset, and any other
     * value means rim upload.
     */
    public final int kind;
    /**
     * Cast in onClick to HubEditDialog for kind 0, CalculatorBinding for kind 1 and RimEditDialog
     * otherwise; a mismatched object throws ClassCastException.
     */
    public final Object target;
    public final CalculatorFragment fragment;

    /**
     * Always builds the reset listener, since kind is fixed to 1 and target is the calculator
     * binding.
     */
    public BuilderConfirmListener(CalculatorBinding binding, CalculatorFragment calculatorFragment) {
        this.kind = 1;
        this.target = binding;
        this.fragment = calculatorFragment;
    }

    /**
     * The caller picks kind, so the object passed as target must be of the type that kind's branch
     * casts to.
     */
    public BuilderConfirmListener(CalculatorFragment calculatorFragment, MaterialAlertDialogBuilder alertDialogBuilder, int kind) {
        this.kind = kind;
        this.fragment = calculatorFragment;
        this.target = alertDialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultInt;
        switch (this.kind) {
            case 0: {
                HubEditDialog builder = (HubEditDialog) this.target;
                defaultInt = CalculatorFragment.DEFAULT_INT;
                CalculatorFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(builder, "$builder");
                // Each save branch reads the Firestore handle from the fragment's view model when
                // the button is pressed.
                CalculatorViewModel viewModel = owner.getViewModel();
                ChipGroup frontChips = builder.frontChips;
                // Checked ids come back as a list. The loops below turn each id into its Chip and
                // read the chip's text.
                List<Integer> frontIds = frontChips.getCheckedChipIds();
                Intrinsics.checkNotNullExpressionValue(frontIds, "getCheckedChipIds(...)");
                ChipGroup rearChips = builder.rearChips;
                List<Integer> rearIds = rearChips.getCheckedChipIds();
                Intrinsics.checkNotNullExpressionValue(rearIds, "getCheckedChipIds(...)");
                // The three lists stay index-aligned: entry i of leftCounts and rightCounts splits
                // the hole count at entry i of holeCounts.
                List<String> holeCounts = new ArrayList<>();
                List<String> leftCounts = new ArrayList<>();
                List<String> rightCounts = new ArrayList<>();

                // plain counts are split evenly between both sides
                for (Integer chipId : frontIds) {
                    Intrinsics.checkNotNull(chipId);
                    String textStr = ((Chip) frontChips.findViewById(chipId)).getText().toString();
                    holeCounts.add(textStr);
                    // Integer division drops the remainder. For example, a chip reading "33" gives
                    // 16 and 16. Chip text that is not a plain integer makes parseInt throw
                    // NumberFormatException.
                    leftCounts.add(String.valueOf(Integer.parseInt(textStr) / 2));
                    rightCounts.add(String.valueOf(Integer.parseInt(textStr) / 2));
                }
                // ratio counts are split 2:1, the larger share on the side given by isFront
                for (Integer chipId : rearIds) {
                    Intrinsics.checkNotNull(chipId);
                    CharSequence text = ((Chip) rearChips.findViewById(chipId)).getText();
                    Intrinsics.checkNotNull(text);
                    // Only the part before the first colon is used. For example, text starting
                    // "24:" gives count 24, and with isFront set that is split as 16 on the left
                    // and 8 on the right.
                    String count = StringsKt.split(text, new String[]{":"}, false, 0).get(0);
                    // Formats a string resource with the parsed count. The formatted text, not the
                    // raw chip text, is what goes into holeCounts.
                    String label = builder.getContext().getString(2131952093, Integer.valueOf(Integer.parseInt(count)));
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    holeCounts.add(label);
                    if (builder.isFront) {
                        // The multiplication happens before the division, so rounding happens
                        // once. For example, count 25 gives 16 on one side and 8 on the other, so
                        // one hole is lost.
                        leftCounts.add(String.valueOf(Integer.parseInt(count) * 2 / 3));
                        rightCounts.add(String.valueOf(Integer.parseInt(count) / 3));
                        continue;
                    }
                    leftCounts.add(String.valueOf(Integer.parseInt(count) / 3));
                    rightCounts.add(String.valueOf(Integer.parseInt(count) * 2 / 3));
                }
                String mfg = builder.mfgField.getText().toString();
                String wheelType = builder.wheelTypeField.getText().toString();
                Hub spec = builder.spokeSpec;
                String fd_left = spec.getFdLeft();
                String fd_right = spec.getFdRight();
                String offset_left = spec.getOshLeft();
                String offset_right = spec.getOshRight();
                String pcd_left = spec.getPcdLeft();
                String pcd_right = spec.getPcdRight();
                String shd_left = spec.getShdLeft();
                String shd_right = spec.getShdRight();
                String spokeType = spec.getSpokeType();
                String pf_left = spec.getPfLeft();
                String pf_right = spec.getPfRight();
                String sc = "Left";
                // The hub's key comes from the dialog and is later passed to Hub as its id. The
                // Firestore document path comes from hub.getID().
                String id = builder.buildHubKey();
                // The mass text is parsed with Float.MAX_VALUE as the fallback value.
                float metalLen = StringUtils.toFloatOrDefault(builder.massField.getText().toString(), Float.MAX_VALUE);

                // Splits the width text on commas and trims each piece. For example, "20, 24"
                // becomes ["20", "24"], and an empty field gives one empty string.
                List<String> partList = StringsKt.split(builder.widthField.getText().toString(), new String[]{","}, false, 0);
                // Pre-sizes the list to the number of parts, since every part adds exactly one
                // width.
                List<String> widths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(partList, 10));
                for (String part : partList) {
                    widths.add(StringsKt.trim((CharSequence) part).toString());
                }

                // The hub is built with a literal true flag, a 0 count and side "Left" alongside
                // the dialog values. Spec values such as flange distance and PCD come unchanged
                // from the dialog's Hub.
                Hub hub = new Hub(mfg, wheelType, fd_left, fd_right, offset_left, offset_right, pcd_left, pcd_right, holeCounts, leftCounts, rightCounts, shd_left, shd_right, spokeType, pf_left, pf_right, sc, id, builder.isFront, metalLen, widths, true, builder.nameField.getText().toString(), 0, builder.brakeTypeField.getText().toString());
                Context context = owner.requireContext();
                viewModel.getClass();
                // set() replaces any existing document with the same id instead of merging into
                // it, so saving under an existing key overwrites that hub.
                Task<Void> task = viewModel.firestore.collection("hubs").document(hub.getID()).set(hub);
                ItemToastLambda itemLambda = new ItemToastLambda(context, hub, 3);
                // Kind 3 selects UploadFailureListener's default branch, so a failed write shows a
                // "failed to upload" toast with the hub id.
                task.addOnSuccessListener(new SuccessTaskListener(itemLambda)).addOnFailureListener(new UploadFailureListener(context, hub, 3));
                break;
            }
            case 1: {
                CalculatorBinding binding = (CalculatorBinding) this.target;
                defaultInt = CalculatorFragment.DEFAULT_INT;
                CalculatorFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                SpokeSettings.INSTANCE.getClass();
                // Selects the front wheel in settings, to match the button checked further down.
                SpokeSettings.front.set(true);
                SpokeSettings.setStateSpokeTypeFront("JL");
                SpokeSettings.statePCDFront.setString("Both");
                SpokeSettings.stateFDFront.setString("Both");
                SpokeSettings.setStateSCFront("Left");
                SpokeSettings.stateCFront.setString("Both");
                SpokeSettings.setStateSpokeTypeRear("JL");
                SpokeSettings.statePCDRear.setString("Both");
                SpokeSettings.stateFDRear.setString("Both");
                SpokeSettings.setStateSCRear("Left");
                SpokeSettings.stateCRear.setString("Both");
                SpokeSettings.errorFront.set(false);
                SpokeSettings.errorRear.set(false);
                SpokeSettings.nipplesFront.setString("External");
                SpokeSettings.nipplesRear.setString("External");
                // Values with no stored default are set to Float.MAX_VALUE here, the same value
                // the save branches use as the parse fallback. Spoke counts use Integer.MAX_VALUE
                // instead.
                SpokeSettings.erdFront.set(Float.MAX_VALUE);
                SpokeSettings.erdRear.set(Float.MAX_VALUE);
                // Asymmetry and width between holes share one default dimension. Spoke hole
                // diameter and paired spoke values each have their own default.
                float f = SpokeSettings.defaultDimension;
                SpokeSettings.asymmetryFront.set(f);
                SpokeSettings.asymmetryRear.set(f);
                SpokeSettings.widthBetweenHolesFront.set(f);
                SpokeSettings.widthBetweenHolesRear.set(f);
                SpokeSettings.rimFront.setString("Custom");
                SpokeSettings.rimRear.setString("Custom");
                SpokeSettings.hubFront.setString("Custom");
                SpokeSettings.hubRear.setString("Custom");
                SpokeSettings.pcdFrontLeft.set(Float.MAX_VALUE);
                SpokeSettings.pcdRearLeft.set(Float.MAX_VALUE);
                SpokeSettings.pcdFrontRight.set(Float.MAX_VALUE);
                SpokeSettings.pcdRearRight.set(Float.MAX_VALUE);
                SpokeSettings.flangeFrontLeft.set(Float.MAX_VALUE);
                SpokeSettings.flangeRearLeft.set(Float.MAX_VALUE);
                SpokeSettings.flangeFrontRight.set(Float.MAX_VALUE);
                SpokeSettings.flangeRearRight.set(Float.MAX_VALUE);
                SpokeSettings.offsetFrontLeft.set(Float.MAX_VALUE);
                SpokeSettings.offsetRearLeft.set(Float.MAX_VALUE);
                SpokeSettings.offsetFrontRight.set(Float.MAX_VALUE);
                SpokeSettings.offsetRearRight.set(Float.MAX_VALUE);
                float f2 = SpokeSettings.defaultSpokeHoleDiameter;
                SpokeSettings.shdFrontLeft.set(f2);
                SpokeSettings.shdRearLeft.set(f2);
                SpokeSettings.shdFrontRight.set(f2);
                SpokeSettings.shdRearRight.set(f2);
                float f3 = SpokeSettings.defaultPairedSpoke;
                SpokeSettings.pairedFrontLeft.set(f3);
                SpokeSettings.pairedRearLeft.set(f3);
                SpokeSettings.pairedFrontRight.set(f3);
                SpokeSettings.pairedRearRight.set(f3);
                SpokeSettings.spokeCountFrontLeft.set(Integer.MAX_VALUE);
                SpokeSettings.spokeCountRearLeft.set(Integer.MAX_VALUE);
                SpokeSettings.spokeCountFrontRight.set(Integer.MAX_VALUE);
                SpokeSettings.spokeCountRearRight.set(Integer.MAX_VALUE);
                SpokeSettings.crossesFrontLeft.set(Float.MAX_VALUE);
                SpokeSettings.crossesRearLeft.set(Float.MAX_VALUE);
                SpokeSettings.crossesFrontRight.set(Float.MAX_VALUE);
                SpokeSettings.crossesRearRight.set(Float.MAX_VALUE);
                // The front wheel button is checked by hand. refreshUi runs last so it reads settings
                // that are already reset.
                binding.wheelToggle.check(R.id.frontButton);
                owner.refreshUi();
                break;
            }
            default: {
                RimEditDialog builder = (RimEditDialog) this.target;
                defaultInt = CalculatorFragment.DEFAULT_INT;
                CalculatorFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(builder, "$builder");
                CalculatorViewModel viewModel = owner.getViewModel();
                // Asymmetry, ERD, nipples and width between holes are taken from the dialog's Rim
                // object. The remaining values are read from its text fields.
                Rim tempRim = builder.saveListener;
                String asy = tempRim.getAsy();
                float depth = StringUtils.toFloatOrDefault(builder.depthField.getText().toString(), Float.MAX_VALUE);
                String erd = tempRim.getErd();
                // The rim is saved with an empty list in this argument position.
                List<String> unitSystem = CollectionsKt.emptyList();
                float mass = StringUtils.toFloatOrDefault(builder.massField.getText().toString(), Float.MAX_VALUE);
                String manufacturer = builder.manufacturerField.getText().toString();
                String rimName = builder.rimNameField.getText().toString();
                String nipples = tempRim.getNipples();
                String rimType = builder.rimTypeField.getText().toString();
                String wbh = tempRim.getWbh();
                String wheelType = builder.wheelTypeField.getText().toString();
                float widthExternal = StringUtils.toFloatOrDefault(builder.widthExternalField.getText().toString(), Float.MAX_VALUE);
                float widthInternal = StringUtils.toFloatOrDefault(builder.widthInternalField.getText().toString(), Float.MAX_VALUE);
                String code = builder.codeField.getText().toString();
                String brakeType = builder.brakeTypeField.getText().toString();
                String diameter = builder.diameterField.getText().toString();
                boolean isFront = builder.isFront;
                // The rim is built with a literal true flag and the string "Fat" in fixed argument
                // positions. The numeric fields use Float.MAX_VALUE when their text does not
                // parse.
                Rim rim = new Rim(asy, true, depth, erd, isFront, unitSystem, mass, manufacturer, rimName, nipples, rimType, wbh, wheelType, widthExternal, widthInternal, code, "Fat", brakeType, diameter);
                Context ctx = owner.requireContext();
                viewModel.getClass();
                // Like the hub branch, this writes the whole Rim to the document named by its id,
                // replacing any earlier data.
                Task<Void> task = viewModel.firestore.collection("rims").document(rim.getID()).set(rim);
                AltItemToastLambda itemToastLambda = new AltItemToastLambda(ctx, rim, 3);
                // Success and failure both run asynchronously, after the dialog has already
                // closed. Kind 3 is passed to both callbacks.
                task.addOnSuccessListener(new SuccessTaskListener(itemToastLambda)).addOnFailureListener(new ToastFailureListener(ctx, rim, 3));
                break;
            }
        }
    }
}
