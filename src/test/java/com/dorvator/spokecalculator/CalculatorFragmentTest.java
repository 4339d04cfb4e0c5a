/*
 * Drives the calculator tab, MainActivity's start destination, under Robolectric. open() clears
 * the stored settings and any pending launch link before building the activity, then takes the
 * fragment's binding and the results layout inside it. type() focuses a field, sets its text and
 * lets one second of main-looper time pass, so posted and delayed work runs before the assertions.
 * Tests check values written to SpokeSettings, result texts and colours, the dialogs and popup
 * menu the buttons open, and the intents started for sharing, shopping and sign-in.
 */
package com.dorvator.spokecalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import animation.ViewSide;
import app.model.Handedness;
import app.settings.SpokeSettings;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.android.material.textfield.TextInputLayout;
import databinding.CalculatorBinding;
import databinding.BerdTextBinding;
import launch.LaunchData;
import spokepattern.ScaleSite;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The calculator tab, the start screen of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {
    private ActivityController<MainActivity> controller;
    private CalculatorFragment fragment;
    private CalculatorBinding binding;
    private BerdTextBinding results;

    private void open() {
        // Each test starts from default settings. LaunchData.uri is reset because a link left
        // there is imported when the activity resumes, as the share test shows.
        SpokeSettings.INSTANCE.edit().clear().commit();
        LaunchData.uri = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        fragment = (CalculatorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        binding = fragment.getBinding();
        results = binding.wheelResultLayout;
    }

    private static void idle() {
        // Runs every main-looper task due within the next second, which covers the delayed error
        // display that the out-of-range test waits for.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types as the user does: the field has focus, so FocusedFieldAction stores the value. */
    private static void type(TextView field, String text) {
        // Focus comes before the text because, per the comment above, the value is stored through
        // the focused field's action.
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /**
     * Fills a 32-spoke, 3-cross front wheel with ERD 600, PCD 45 on both sides, flanges at 35 and
     * 20 and spoke hole 2.6. The tests below expect the front left result "292.9" and the rounded
     * order length "299" from these values.
     */
    private void fillFront() {
        type(binding.effectiveRimDiameter, "600");
        type(binding.asymmetry, "0");
        type(binding.widthBetweenHoles, "0");
        type(binding.pitchCircleDiameterLeft, "45");
        type(binding.pitchCircleDiameterRight, "45");
        type(binding.flangeDistanceLeft, "35");
        type(binding.flangeDistanceRight, "20");
        type(binding.spokeHoleDiameterLeftInput, "2.6");
        type(binding.spokeCountLeftInput, "32");
        type(binding.intersectionsLeft, "3");
        type(binding.intersectionsRight, "3");
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the button and idles, so any dialog opened by the click is the latest one when the
     * next step reads it.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    private static void choose(AlertDialog dialog, int row) {
        // Only marks the row as checked; the choice takes effect when a dialog button is pressed.
        dialog.getListView().setItemChecked(row, true);
    }

    private Intent nextStarted() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Formats a string resource through the fragment, so the expected texts come from the same
     * resources as the shown ones.
     */
    private String text(int id, Object... args) {
        return fragment.getString(id, args);
    }

    @Test
    public void inputsAreKeptPerWheelAndBothWheelsAreCalculated() {
        open();
        fillFront();
        assertEquals(600f, SpokeSettings.erdFront.get(), 0f);
        // 292.9 is the front left length to one decimal, and the order length is shown as the
        // whole number 299.
        assertEquals("292.9", results.frontLeftValueText.getText().toString());
        assertEquals("299", results.frontLeftExtraRoundedText.getText().toString());
        assertFalse(results.spokePatternView.spokesHidden);

        // Switching to the rear wheel loads the rear settings into the same input fields; nothing
        // was entered for the rear, so the ERD field is empty.
        binding.wheelToggle.check(R.id.rearButton);
        idle();
        assertEquals("", binding.effectiveRimDiameter.getText().toString());
        type(binding.effectiveRimDiameter, "559");
        // The rear ERD is stored on its own: the front keeps 600 and the front result text stays
        // as it was.
        assertEquals(559f, SpokeSettings.erdRear.get(), 0f);
        assertEquals(600f, SpokeSettings.erdFront.get(), 0f);
        assertEquals("292.9", results.frontLeftValueText.getText().toString());
        // A hand-typed ERD makes the rim label use the "Custom" name.
        assertEquals(text(R.string.spoke_length_default, "Custom"), binding.textRim.getText().toString());
    }

    @Test
    public void outOfRangeValueShowsItsErrorAfterTheDelayAndClearsWhenMended() {
        open();
        fillFront();
        type(binding.effectiveRimDiameter, "300");
        // 300 lies below the limit the message reports, 340, and the front rounded order length
        // turns to the error text colour.
        assertEquals(text(R.string.pitch_circle_slightly_low_warning, 340), String.valueOf(binding.effectiveRimDiameterLayout.getError()));
        assertEquals(ContextCompat.getColor(fragment.requireContext(), R.color.result_error_text), results.frontLeftExtraRoundedText.getCurrentTextColor());

        type(binding.effectiveRimDiameter, "600");
        // Restoring 600 clears the layout's error and returns the result to the normal colour.
        assertNull(binding.effectiveRimDiameterLayout.getError());
        assertEquals(ContextCompat.getColor(fragment.requireContext(), R.color.result_ok_text), results.frontLeftExtraRoundedText.getCurrentTextColor());
    }

    @Test
    public void validationPassRefreshesTheSpokeHoleWarning() {
        open();
        fillFront();
        type(binding.spokeHoleDiameterLeftInput, "3.5");
        // A 3.5 hole gives the spoke-hole warning with 2.8 as its limit, while the
        // width-between-holes field keeps no error.
        assertEquals(text(R.string.obtuse_spoke_warning, 2.8), String.valueOf(binding.spokeHoleDiameterLeftLayout.getError()));
        assertNull(binding.widthBetweenHolesLayout.getError());
    }

    @Test
    public void warningBranches() {
        open();
        fillFront();
        // Each of the three values gives a different warning. Asymmetry is put back to 0 before
        // the next field is changed.
        type(binding.asymmetry, "-31");
        assertEquals(text(R.string.negative_high_cross_warning, -30), String.valueOf(binding.asymmetryLayout.getError()));
        type(binding.asymmetry, "0");
        type(binding.intersectionsLeft, "2.4");
        assertEquals(text(R.string.crosses_not_whole_warning), String.valueOf(binding.intersectionsLeftLayout.getError()));
        type(binding.pitchCircleDiameterLeft, "250");
        // A left PCD of 250 gives the message that carries 200 as its argument.
        assertEquals(text(R.string.asymmetry_too_low_warning, 200), String.valueOf(binding.pitchCircleDiameterLeftLayout.getError()));
    }

    @Test
    public void offsetOfTheStraightPullSideIsRangeChecked() {
        open();
        fillFront();
        // Calls the spoke-type list's listener directly with position 1, a type that shows the
        // offset fields. The right offset of 12 then exceeds the limit of 10 in the message.
        binding.spokeTypeLeftInput.getOnItemClickListener().onItemClick(null, null, 1, 1);
        idle();
        type(binding.offsetSpokeHoleRightInput, "12");
        assertEquals(text(R.string.offset_too_high_warning, 10), String.valueOf(binding.offsetSpokeHoleRightLayout.getError()));
    }

    @Test
    public void spokeTypeShowsItsFieldsAndSjShowsTheRightHoleDiameter() {
        open();
        fillFront();
        SpokeSettings.shdFrontRight.set(2.4f);
        // Position 2 selects the type stored as "SJ". The left hole-diameter layout is made
        // invisible and the offset layout shown, and the right hole field shows the 2.4 stored
        // just before.
        binding.spokeTypeLeftInput.getOnItemClickListener().onItemClick(null, null, 2, 2);
        idle();
        assertEquals("SJ", SpokeSettings.stateSpokeTypeFront.get());
        assertEquals(text(R.string.spokes_type_sj_title), binding.spokeTypeLeftInput.getText().toString());
        assertEquals(View.INVISIBLE, binding.spokeHoleDiameterLeftLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.offsetSpokeHoleLeftLayout.getVisibility());
        assertEquals("2.4", binding.spokeHoleDiameterRightInput.getText().toString());
    }

    @Test
    public void nippleChoiceIsStored() {
        open();
        // Row 1 of the nipple list stores the internal-nipple text. After refreshUi() rewrites the
        // field, it holds the nipple_rear_ext text.
        binding.nipplesExtInt.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(text(R.string.alt_nipples_internal), SpokeSettings.nipplesFront.get());
        fragment.refreshUi();
        assertEquals(text(R.string.nipple_rear_ext), binding.nipplesExtInt.getText().toString());
    }

    @Test
    public void spokeCountTogglesBetweenTotalAndSidesWithTheTwoToOneSplit() {
        open();
        fillFront();
        type(binding.spokeCountLeftInput, "30");
        assertTrue(binding.spokeCountLeftLayout.isClickable());
        // With a total of 30 in the "Left" state, the click switches to "Both" and splits the
        // count two to one: 30·2/3 = 20 on the left and 30 − 20 = 10 on the right.
        binding.spokeCountLeftLayout.performClick();
        idle();
        assertEquals(View.VISIBLE, binding.spokeCountRightLayout.getVisibility());
        assertEquals("20", binding.spokeCountLeftInput.getText().toString());
        assertEquals("10", binding.spokeCountRightInput.getText().toString());
        assertEquals("Both", SpokeSettings.stateSCFront.get());

        // The start icon switches back: the right field is hidden, the two sides are summed to 20
        // + 10 = 30, and the state returns to "Left".
        binding.spokeCountLeftLayout.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        idle();
        assertEquals(View.GONE, binding.spokeCountRightLayout.getVisibility());
        assertEquals("30", binding.spokeCountLeftInput.getText().toString());
        assertEquals("Left", SpokeSettings.stateSCFront.get());
    }

    @Test
    public void patternViewFollowsViewSideHandednessScaleSiteAndSpins() {
        open();
        fillFront();
        results.sideToggle.check(R.id.s4v_btn_right_handed);
        idle();
        assertEquals(ViewSide.RIGHT, results.spokePatternView.getViewSide());
        // The handedness switch is both stored and handed to the pattern view, converted by
        // StringUtils.toHandedness.
        results.handednessLeftSwitch.setChecked(true);
        idle();
        assertEquals(util.StringUtils.toHandedness(true), results.spokePatternView.getHandednessLeft());
        assertTrue(SpokeSettings.handednessFrontLeft.get());

        // Each click on the label flips the scale site: the first to the rim, with matching label
        // text, and the second back to the hub.
        results.toggleLabel.performClick();
        assertEquals(text(R.string.scale_rim), results.toggleLabel.getText().toString());
        assertEquals(ScaleSite.RIM, results.spokePatternView.scaleSite);
        results.toggleLabel.performClick();
        assertEquals(ScaleSite.HUB, results.spokePatternView.scaleSite);

        // Two clicks on the pattern view itself leave the scale label disabled.
        results.spokePatternView.performClick();
        results.spokePatternView.performClick();
        assertFalse(results.toggleLabel.isEnabled());
    }

    /**
     * Builds an event with one pointer per x value. Pointer ids equal their indexes, every pointer
     * sits at y = 300, and the down time is 0 for every event, so all of them form one gesture.
     */
    private static android.view.MotionEvent touch(long time, int action, float... xs) {
        int n = xs.length;
        android.view.MotionEvent.PointerProperties[] ids = new android.view.MotionEvent.PointerProperties[n];
        android.view.MotionEvent.PointerCoords[] at = new android.view.MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new android.view.MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new android.view.MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 300;
        }
        return android.view.MotionEvent.obtain(0, time, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsThePatternView() {
        open();
        fillFront();
        View view = results.spokePatternView;
        view.dispatchTouchEvent(touch(0, android.view.MotionEvent.ACTION_DOWN, 250));
        // The second finger goes down as pointer index 1, encoded in the pointer-index bits of the
        // action.
        view.dispatchTouchEvent(touch(10, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 250, 350));
        // The fingers start 100 px apart and spread to 300 and then 500 px, an outward pinch, so
        // the zoom must end above 1.
        view.dispatchTouchEvent(touch(20, android.view.MotionEvent.ACTION_MOVE, 150, 450));
        view.dispatchTouchEvent(touch(30, android.view.MotionEvent.ACTION_MOVE, 50, 550));
        assertTrue(String.valueOf(results.spokePatternView.zoom), results.spokePatternView.zoom > 1f);
    }

    @Test
    public void endIconOpensTheInfoPicture() {
        open();
        // The width field's end icon opens a dialog whose image view must hold a drawable.
        binding.widthBetweenHolesLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        idle();
        ImageView picture = latestDialog().findViewById(R.id.iconImage);
        assertTrue(picture.getDrawable() != null);
    }

    @Test
    public void shareSendsTheLinkOfBothWheelsAndTheLinkImportsOnce() {
        open();
        fillFront();
        // Sharing starts a SENDTO intent whose text is the main_body string followed by the link.
        // Cutting off that prefix leaves the link, which must contain the front wheel's deep link.
        binding.buttonShare.performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        String link = body.substring(text(R.string.main_body).length());
        assertTrue(link, link.contains(SpokeSettings.buildWheelState(app.model.WheelPosition.FRONT).createDeepLink()));

        type(binding.effectiveRimDiameter, "500");
        // Setting the link as launch data and then pausing and resuming imports it. The ERD goes
        // back to 600 in the settings and in the field, and LaunchData.uri is cleared.
        LaunchData.uri = Uri.parse(link);
        controller.pause().resume();
        idle();
        assertEquals(600f, SpokeSettings.erdFront.get(), 0f);
        assertEquals("600", binding.effectiveRimDiameter.getText().toString());
        assertNull(LaunchData.uri);

        // The second resume finds no launch link, so the new 500 stays: the link is imported only
        // once.
        type(binding.effectiveRimDiameter, "500");
        controller.pause().resume();
        assertEquals(500f, SpokeSettings.erdFront.get(), 0f);
    }

    @Test
    public void shareWithoutMailAppShowsTheToast() {
        open();
        // With checkActivities on, starting an activity that nothing resolves fails, and the share
        // button shows the toast instead.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        binding.buttonShare.performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the save dialog, types the preset name into its field and confirms.
     */
    private void savePreset(String name) {
        binding.buttonSave.performClick();
        AlertDialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_model_num)).setText(name);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private void pickPreset(String name, int button) {
        binding.buttonOrder.performClick();
        AlertDialog dialog = latestDialog();
        // The chosen row is the name's index in the iteration order of the stored name set.
        choose(dialog, new java.util.ArrayList<>(SpokeSettings.wheelNames.get()).indexOf(name));
        press(dialog, button);
    }

    @Test
    public void presetsAreSavedLoadedAndDeletedByName() {
        open();
        fillFront();
        savePreset("six");
        type(binding.effectiveRimDiameter, "500");
        savePreset("five");
        type(binding.effectiveRimDiameter, "550");

        // The positive button loads the chosen preset. The two presets bring back the ERDs they
        // were saved with, 600 and 500, over the 550 typed last.
        pickPreset("six", DialogInterface.BUTTON_POSITIVE);
        assertEquals(600f, SpokeSettings.erdFront.get(), 0f);
        pickPreset("five", DialogInterface.BUTTON_POSITIVE);
        assertEquals(500f, SpokeSettings.erdFront.get(), 0f);

        // The negative button asks to delete the preset. Confirming removes both its name and its
        // stored entry, leaving only "five", whose stored string holds "name=five&".
        pickPreset("six", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Delete six", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singleton("five"), SpokeSettings.wheelNames.get());
        assertEquals(1, SpokeSettings.wheels.get().size());
        assertTrue(SpokeSettings.wheels.get().iterator().next().contains("name=five&"));
    }

    @Test
    public void resetAllSettingsAsksFirst() {
        open();
        fillFront();
        // The lacing button asks first; confirming resets the fields, leaving the ERD empty.
        binding.buttonLacing.performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", binding.effectiveRimDiameter.getText().toString());
    }

    @Test
    public void cartAsksColourAndDisclaimerThenOpensTheShopLink() {
        open();
        fillFront();
        // The cart click records the buy flag before any dialog is answered. The first dialog is
        // then confirmed and the second declined, after which the shop link is opened.
        results.buttonCart.performClick();
        assertTrue(SpokeSettings.hasClickedBuySpokes.get());
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        Uri shop = nextStarted().getData();
        // The link lists the rounded length 299 with 16 spokes, half of the 32 typed, and carries
        // 32 under the total_w label.
        assertTrue(shop.toString(), shop.toString().startsWith("https://spokeshop.example/cart/W299:16,W"));
        assertTrue(shop.toString(), shop.toString().contains(text(R.string.total_w) + ":32,"));
    }

    @Test
    public void cartOutOfRangeShowsTheRequirements() {
        open();
        fillFront();
        // With ERD 640 the cart opens the requirement message with 178 and 315 instead of the
        // order dialogs.
        type(binding.effectiveRimDiameter, "640");
        results.buttonCart.performClick();
        assertEquals(text(R.string.alert_requirement_message, 178, 315),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void storeLocatorAndNipplesOpenTheirLinks() {
        open();
        // buttonCopy opens the store-locator page, and a click on the ERD layout opens the nipples
        // page from a string resource.
        results.buttonCopy.performClick();
        assertEquals("https://wheelshop.example/apps/store-locator/", nextStarted().getDataString());
        binding.effectiveRimDiameterLayout.performClick();
        assertEquals(text(R.string.buy_nipples_url), nextStarted().getDataString());
    }

    @Test
    public void mainMenuSignsInAndDeletesTheAccountAfterItsQuestion() {
        open();
        binding.buttonInfo.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The backup item starts out disabled in the popup menu.
        assertFalse(popup.getMenu().findItem(R.id.menu_backup).isEnabled());
        // Calling the listener directly reaches the backup item even though the menu shows it
        // disabled.
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();

        // The personal-save item starts the auth UI's sign-in activity.
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menu_save_selects_as_personal));
        assertEquals(com.firebase.ui.auth.AuthUI.ACTION_SIGN_IN, nextStarted().getAction());

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menu_backup));
        // The backup item opens a question; confirming it ends in the account_not_deleted toast.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(text(R.string.account_not_deleted), ShadowToast.getTextOfLatestToast());
    }
}
