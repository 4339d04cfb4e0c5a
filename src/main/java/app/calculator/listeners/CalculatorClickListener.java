/*
 * Serves as a single click handler for many calculator views. The integer action passed to the
 * constructor selects one branch of onClick, and each branch works through the CalculatorFragment
 * it holds. Most branches open an info dialog with a drawable. Some build Material choice dialogs
 * whose buttons are wired to other listener classes with their own action codes. Others change
 * view-model flags or SpokeSettings values, or start an external activity. Nothing is kept between
 * clicks here: state lives in the fragment, its view model and the static SpokeSettings fields.
 */
package app.calculator.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.internal.view.SupportMenu;
import androidx.core.view.MenuCompat;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import databinding.CalculatorBinding;
import app.listeners.PositionOption;
import app.listeners.SelectType;
import app.model.WheelPosition;
import app.settings.SpokeSettings;
import widgets.TextWatcherAdapter;
import app.validation.TextValidator;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is created per view and action. The action number, not the clicked view, decides
 * what a tap does.
 */
public final class CalculatorClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick. Values 0 to 27 have their own cases, and any other value sends
     * the support email from the default branch.
     */
    public final int action;
    public final CalculatorFragment fragment;

    public CalculatorClickListener(CalculatorFragment calculatorFragment, int action) {
        this.action = action;
        this.fragment = calculatorFragment;
    }

    @Override
    public void onClick(View v) {
        // Taps needed to open the beta dialog while beta is not yet available
        int betaUnlockTaps = 3;
        // Every case rechecks the fragment with the message this$0, so a null fragment throws at
        // once instead of failing deeper inside a dialog call.
        switch (this.action) {
            case 0: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                String string = calculatorFragment.getString(R.string.dialog_check_fields_message);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Only this info dialog gets a real message and the current side. The other info
                // cases pass an empty string and false.
                calculatorFragment.showInfoDialog(R.drawable.nipple_flange_diameter_not_critical, string, calculatorFragment.getSelectedSide());
                return;
            }
            case 1: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.info_brand, "", Boolean.FALSE);
                return;
            }
            case 2: {
                CalculatorFragment fragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showInfoDialog(R.drawable.info_action, "", false);
                return;
            }
            // Cases come in pairs that show the same drawable: 2 and 3, 4 and 5, 6 and 7, 8 and 9,
            // 11 and 12. The views bound to each pair open identical help.
            case 3: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.info_action, "", Boolean.FALSE);
                return;
            }
            case 4: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.info_spoke_diameter, "", Boolean.FALSE);
                return;
            }
            case 5: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.info_spoke_diameter, "", Boolean.FALSE);
                return;
            }
            case 6: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.nipple_head_pipe_diameter, "", Boolean.FALSE);
                return;
            }
            case 7: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.nipple_head_pipe_diameter, "", Boolean.FALSE);
                return;
            }
            case 8: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.nipple_body_eyelet_minimum_length, "", Boolean.FALSE);
                return;
            }
            case 9: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.nipple_body_eyelet_minimum_length, "", Boolean.FALSE);
                return;
            }
            case 10: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                // Hands the store locator page to whichever app resolves ACTION_VIEW for a web
                // URI.
                Intent takeMeThere = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wheelshop.example/apps/store-locator/"));
                calculatorFragment.startActivity(takeMeThere);
                return;
            }
            case 11: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.hole_diameter, "", Boolean.FALSE);
                return;
            }
            case 12: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.showInfoDialog(R.drawable.hole_diameter, "", Boolean.FALSE);
                return;
            }
            case 13: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                PositionOption positionOption = PositionOption.SELECT;
                // Opens the position dialog for the side that is selected at tap time, in the
                // SELECT option.
                calculatorFragment.showPositionDialog(calculatorFragment.getSelectedSide(), positionOption);
                return;
            }
            case 14: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                // Opens the selection dialog with summary for the side selected now, using
                // SelectType.SELECT.
                calculatorFragment.showSelectionDialogWithSummary(calculatorFragment.getSelectedSide(), SelectType.SELECT);
                return;
            }
            case 15: {
                final CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                // The side is read once and given to the OK listener. The choice therefore applies
                // to the side selected when the picker opened, even if the selection changes while
                // it is showing.
                final Boolean selectedSide = calculatorFragment.getSelectedSide();
                calculatorFragment.getBinding();
                String[] stringArray = calculatorFragment.getResources().getStringArray(R.array.level_picker_array);
                Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(calculatorFragment.requireContext(), R.style.CustomAlertDialog);
                materialAlertDialogBuilder.setTitle((CharSequence) calculatorFragment.getString(R.string.title_picker_picker));
                materialAlertDialogBuilder.setNegativeButton((CharSequence) calculatorFragment.getString(R.string.dialog_cancel_message), 
                    (DialogInterface.OnClickListener) new NoOpDialogClickListener(0));
                // OK goes to CalculatorDialogListener with code 0. The cancel and row listeners
                // are NoOpDialogClickListener codes 0 and 1.
                materialAlertDialogBuilder.setPositiveButton((CharSequence) calculatorFragment.getResources().getString(R.string.dialog_ok_message), 
                    (DialogInterface.OnClickListener) new CalculatorDialogListener(calculatorFragment, selectedSide, 0));
                // Row 1 of the level picker array starts checked, not row 0.
                materialAlertDialogBuilder.setSingleChoiceItems((CharSequence[]) stringArray, 1, 
                    (DialogInterface.OnClickListener) new NoOpDialogClickListener(1));
                materialAlertDialogBuilder.create().show();
                return;
            }
            // Builds the same level picker as case 15 with different listener codes. Cancel and
            // row use codes 5 and 6, and OK uses CalculatorDialogListener code 1, so a confirmed
            // choice reaches a different branch of that listener.
            case 16: {
                final CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                final Boolean selectedSide = calculatorFragment.getSelectedSide();
                calculatorFragment.getBinding();
                String[] stringArray = calculatorFragment.getResources().getStringArray(R.array.level_picker_array);
                Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(calculatorFragment.requireContext(), R.style.CustomAlertDialog);
                materialAlertDialogBuilder.setTitle((CharSequence) calculatorFragment.getString(R.string.title_picker_picker));
                materialAlertDialogBuilder.setNegativeButton((CharSequence) calculatorFragment.getString(R.string.dialog_cancel_message), 
                    (DialogInterface.OnClickListener) new NoOpDialogClickListener(5));
                materialAlertDialogBuilder.setPositiveButton((CharSequence) calculatorFragment.getResources().getString(R.string.dialog_ok_message), 
                    (DialogInterface.OnClickListener) new CalculatorDialogListener(calculatorFragment, selectedSide, 1));
                materialAlertDialogBuilder.setSingleChoiceItems((CharSequence[]) stringArray, 1, 
                    (DialogInterface.OnClickListener) new NoOpDialogClickListener(6));
                materialAlertDialogBuilder.create().show();
                return;
            }
            case 17: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                // Cases 17 and 19 both clear the view-model flag and case 18 sets it. Two views
                // switch it off and one switches it on.
                calculatorFragment.getViewModel().setFlag(false);
                return;
            }
            case 18: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.getViewModel().setFlag(true);
                return;
            }
            case 19: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.getViewModel().setFlag(false);
                return;
            }
            case 20: {
                final CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                calculatorFragment.getBinding();
                SpokeSettings.INSTANCE.getClass();
                // The buy-spokes tap is recorded before validation. It counts even when the inputs
                // fail and only the requirement alert appears.
                SpokeSettings.hasClickedBuySpokes.setValue(true);
                // Valid inputs lead to the spoke count picker. Invalid inputs lead to an alert
                // whose only button is cancel.
                if (calculatorFragment.areInputsValid()) {
                    final String[] stringArray = calculatorFragment.getResources().getStringArray(R.array.spoke_count_array);
                    Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                    final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(calculatorFragment.requireContext(), R.style.CustomAlertDialog);
                    materialAlertDialogBuilder.setTitle((CharSequence) calculatorFragment.getString(R.string.title_alert_select_spoke_count));
                    materialAlertDialogBuilder.setNegativeButton((CharSequence) calculatorFragment.getString(R.string.dialog_cancel_message), 
                        (DialogInterface.OnClickListener) new NoOpDialogClickListener(2));
                    materialAlertDialogBuilder.setPositiveButton((CharSequence) calculatorFragment.getResources().getString(R.string.dialog_ok_message), 
                        (DialogInterface.OnClickListener) new CalculatorDialogActionListener(calculatorFragment, 1));
                    // Row 0 of the spoke count array starts checked. OK is handled by
                    // CalculatorDialogActionListener code 1.
                    materialAlertDialogBuilder.setSingleChoiceItems((CharSequence[]) stringArray, 0, 
                        (DialogInterface.OnClickListener) new NoOpDialogClickListener(3));
                    materialAlertDialogBuilder.create().show();
                } else {
                    final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(calculatorFragment.requireContext(), R.style.CustomAlertDialog);
                    // The two integers fill the format placeholders of the
                    // alert_requirement_message string resource.
                    materialAlertDialogBuilder.setMessage((CharSequence) calculatorFragment.getString(R.string.alert_requirement_message, 178, 315));
                    materialAlertDialogBuilder.setTitle((CharSequence) calculatorFragment.getString(R.string.alert_requirement_title));
                    materialAlertDialogBuilder.setNeutralButton((CharSequence) calculatorFragment.getString(R.string.dialog_cancel_message), 
                        (DialogInterface.OnClickListener) new NoOpDialogClickListener(4));
                    materialAlertDialogBuilder.create().show();
                }
                return;
            }
            case 21: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                SpokeSettings instance = SpokeSettings.INSTANCE;
                // The side may be null here. That case takes the centre drawable and does not
                // throw.
                final Boolean selectedSide = calculatorFragment.getSelectedSide();
                String string = calculatorFragment.getString(R.string.alt_nipples_extended);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                instance.getClass();
                int infoDrawable;
                // The BB flange drawable is chosen only when a side is set and that side's stored
                // nipple type differs from the extended label. For example, front selected with
                // nipplesFront holding the internal label gives the BB picture. Rear selected with
                // nipplesRear holding the extended label gives the centre picture.
                if (selectedSide != null ? (Boolean.TRUE.equals(selectedSide) ? !Intrinsics.areEqual(SpokeSettings.nipplesFront.getValue(), string) : !Intrinsics.areEqual(SpokeSettings.nipplesRear.getValue(), string)) : false) {
                    infoDrawable = R.drawable.nipple_flange_diameter_bb;
                } else {
                    infoDrawable = R.drawable.nipple_flange_diameter_center;
                }
                calculatorFragment.showInfoDialog(infoDrawable, "", Boolean.FALSE);
                return;
            }
            case 22: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                String string = calculatorFragment.getString(R.string.buy_nipples_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The shop address comes from a string resource, so it can vary by locale without
                // code changes.
                Uri uri = Uri.parse(string);
                calculatorFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            }
            case 23: {
                final CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                SpokeSettings.INSTANCE.getClass();
                // registerTapAndCheck gets 1 when beta is available and betaUnlockTaps otherwise.
                // When it returns false the click ends with nothing shown.
                if (SpokeSettings.registerTapAndCheck(SpokeSettings.isBetaAvailable() ? 1 : betaUnlockTaps)) {
                    final View dialoglayout = calculatorFragment.getLayoutInflater().inflate(R.layout.dialog_promotion_builder, null);
                    final TextInputEditText textInputEditText = (TextInputEditText) dialoglayout.findViewById(R.id.dialog_input_password);
                    final TextInputEditText textInputEditText2 = (TextInputEditText) dialoglayout.findViewById(R.id.dialog_input_num2);
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(calculatorFragment.requireContext(), R.style.CustomAlertDialog);
                    materialAlertDialogBuilder.setTitle((CharSequence) calculatorFragment.getString(R.string.options_beta_title));
                    materialAlertDialogBuilder.setView(dialoglayout);
                    // Login hands both input fields and the fragment to DialogClickListener2.
                    // Logout is CalculatorDialogActionListener code 2. The backup button has a
                    // null listener, so pressing it only dismisses the dialog.
                    materialAlertDialogBuilder.setPositiveButton((CharSequence) calculatorFragment.getString(R.string.dialog_login_message), 
                        (DialogInterface.OnClickListener) new DialogClickListener2(textInputEditText, textInputEditText2, calculatorFragment));
                    materialAlertDialogBuilder.setNegativeButton((CharSequence) calculatorFragment.getString(R.string.dialog_logout_message), 
                        (DialogInterface.OnClickListener) new CalculatorDialogActionListener(calculatorFragment, 2));
                    materialAlertDialogBuilder.setNeutralButton((CharSequence) calculatorFragment.getString(R.string.dialog_backup_message), null);
                    final AlertDialog dialog = materialAlertDialogBuilder.create();
                    // show() must come before getButton: AlertDialog buttons exist only after the
                    // dialog is created, and getButton returns null before that.
                    dialog.show();
                    // With beta available, login is disabled and logout stays usable. Otherwise
                    // the reverse holds, so exactly one of the two can be pressed.
                    if (SpokeSettings.isBetaAvailable()) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        return;
                    }
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
                    return;
                }
                return;
            }
            case 24: {
                final CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                Intrinsics.checkNotNullParameter(v, "v");
                // The popup is anchored to the clicked view, which is why this case also
                // null-checks v.
                final PopupMenu popup = new PopupMenu(calculatorFragment.requireContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.main_menu, (Menu) popup.getMenu());
                // A SupportMenu takes group dividers directly. A framework menu gets them through
                // MenuCompat only from API 28, where Menu.setGroupDividerEnabled exists, so older
                // devices show none.
                var menu = popup.getMenu();
                if (menu instanceof SupportMenu) {
                    ((SupportMenu) menu).setGroupDividerEnabled(true);
                } else if (Build.VERSION.SDK_INT >= 28) {
                    MenuCompat.setGroupDividerEnabled(menu, true);
                }
                // Saving selects as personal is enabled only when signed out, while cloud and
                // backup need a signed-in user. Sign-in state is read once, so the menu reflects
                // the moment it opened.
                popup.getMenu().findItem(R.id.menu_save_selects_as_personal).setEnabled(!AuthHelper.isSignedIn());
                popup.getMenu().findItem(R.id.menu_cloud).setEnabled(AuthHelper.isSignedIn());
                popup.getMenu().findItem(R.id.menu_backup).setEnabled(AuthHelper.isSignedIn());
                popup.setOnMenuItemClickListener(new ToolbarMenuListener(calculatorFragment));
                // setForceShowIcon was added in API 29, so icons are forced only on 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    popup.setForceShowIcon(true);
                }
                popup.show();
                return;
            }
            case 25: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                CalculatorBinding binding = calculatorFragment.getBinding();
                // Deletion asks for confirmation first. BuilderConfirmListener receives the
                // binding and fragment, and the null negative listener just closes the dialog.
                new MaterialAlertDialogBuilder(calculatorFragment.requireContext(), R.style.CustomAlertDialog).setTitle((CharSequence) calculatorFragment.getString(R.string.dialog_delete_saved_title)).setMessage((CharSequence) calculatorFragment.getString(R.string.dialog_delete_saved_message)).setPositiveButton((CharSequence) calculatorFragment.getString(R.string.dialog_delete_saved_option), 
                    (DialogInterface.OnClickListener) new BuilderConfirmListener(binding, calculatorFragment)).setNegativeButton((CharSequence) calculatorFragment.getString(R.string.dialog_cancel_message), (DialogInterface.OnClickListener) null).show();
                return;
            }
            case 26: {
                CalculatorFragment fragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getBinding();
                View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_report_builder, null);
                TextInputEditText editTextNumeric = dialogView.findViewById(R.id.dialog_model_num);
                var builder = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.CustomAlertDialog);
                builder.setTitle(fragment.getString(R.string.dialog_report_title));
                builder.setMessage(fragment.getString(R.string.dialog_report_message));
                builder.setView(dialogView);
                builder.setPositiveButton(fragment.getString(R.string.dialog_report_positive), new DialogClickListener(editTextNumeric, 0));
                builder.setNegativeButton((CharSequence) fragment.getString(R.string.dialog_report_negative), (DialogInterface.OnClickListener) null);
                var dialog = builder.create();
                dialog.show();
                // The report button starts disabled after show(). The TextValidator with code 2
                // holds the dialog and the field and runs on every text change through
                // TextWatcherAdapter, so turning the button on is left to it.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                // Throws if the inflated layout lacks the model number field, before any watcher
                // is attached.
                Intrinsics.checkNotNull(editTextNumeric);
                var validator = new TextValidator(fragment, editTextNumeric, dialog, 2);
                editTextNumeric.addTextChangedListener(new TextWatcherAdapter(validator));
                return;
            }
            case 27: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                SpokeSettings.INSTANCE.getClass();
                // toArray copies the wheel names into a new array. Names added while the dialog is
                // open do not appear in it.
                String[] wheelNames = (String[]) SpokeSettings.wheelNames.getValues().toArray(new String[0]);
                var builder = new MaterialAlertDialogBuilder(calculatorFragment.requireContext(), R.style.CustomAlertDialog);
                builder.setTitle(calculatorFragment.getString(R.string.choice_prompt));
                builder.setNeutralButton(calculatorFragment.getString(R.string.dialog_cancel_message), (DialogInterface.OnClickListener) new NoOpDialogClickListener(7));
                builder.setNegativeButton((CharSequence) calculatorFragment.getString(R.string.wheelname_fetch_btn), (DialogInterface.OnClickListener) new CalculatorDialogActionListener(calculatorFragment, 3));
                builder.setPositiveButton((CharSequence) calculatorFragment.getResources().getString(R.string.wheelname_save_btn), (DialogInterface.OnClickListener) new CalculatorDialogActionListener(calculatorFragment, 4));
                // Index -1 leaves no row checked, so fetch (code 3) or save (code 4) can be
                // pressed with nothing picked.
                builder.setSingleChoiceItems((CharSequence[]) wheelNames, -1, (DialogInterface.OnClickListener) new NoOpDialogClickListener(8));
                builder.create().show();
                return;
            }
            default: {
                CalculatorFragment calculatorFragment = this.fragment;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                String[] TO = new String[]{"service@wheelshop.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
                // Recipient and subject travel as extras.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example App Inquiry");
                String email = calculatorFragment.getString(R.string.main_body);
                SpokeSettings.INSTANCE.getClass();
                // The body ends with a link whose query joins the front and rear deep-link strings
                // with an ampersand, so the message carries both wheels' state built from
                // SpokeSettings.
                String deepLink = "https://wheelshop.example/pages/calculator/app/?"
                        + SpokeSettings.buildWheelState(WheelPosition.FRONT).createDeepLink() + "&" + SpokeSettings.buildWheelState(WheelPosition.REAR).createDeepLink();
                emailIntent.putExtra(Intent.EXTRA_TEXT, email + deepLink);
                try {
                    calculatorFragment.startActivity(emailIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // Only a missing email client is caught here. The toast uses duration 0,
                    // LENGTH_SHORT.
                    Toast.makeText(calculatorFragment.requireContext(), "There are no email clients installed.", 0).show();
                    return;
                }
            }
        }
    }
}
