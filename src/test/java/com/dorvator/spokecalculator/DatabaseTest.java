/*
 * Runs the calculator's rim, hub, beta and account flows in a Robolectric-built MainActivity
 * against Firestore and FirebaseAuth. setUp empties the rims, hubs and beta_users collections,
 * signs out, turns beta off and seeds two rims and a hub before the activity starts. Each test
 * then signs in, opens a dialog on the calculator fragment, chooses entries through pick and
 * presses the positive button. Results are read back from SpokeSettings or from the written
 * Firestore documents. Every UI step is followed by idle(), because posted work runs only when the
 * main looper is idled.
 */
package com.dorvator.spokecalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.calculator.listeners.CalculatorDialogActionListener;
import app.calculator.listeners.DialogClickListener2;
import app.listeners.PositionOption;
import app.listeners.RimEditMode;
import app.listeners.SelectType;
import app.settings.SpokeSettings;

/** The rim and hub database, through the calculator's dialogs, on a database written here. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Shared Firestore instance, used both to seed documents and to read back what the dialogs
     * wrote.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Built in setUp and closed in tearDown, so every test gets a fresh MainActivity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The nav host's first child fragment at start; the tests open dialogs on it directly rather
     * than through its views.
     */
    private CalculatorFragment calculator;

    @Before
    public void setUp() {
        // Deleting every document of the three collections leaves only this test's seeds, so rims,
        // hubs or beta users written by earlier tests cannot change what a dialog lists or who
        // counts as a beta user.
        for (String collection : new String[]{"rims", "hubs", "beta_users"}) {
            for (QueryDocumentSnapshot document : db.collection(collection).get().getResult()) {
                db.collection(collection).document(document.getId()).delete();
            }
        }
        // Signing out and turning beta off before the activity is built makes it start as a
        // signed-out, non-beta user; tests that need otherwise change this afterwards.
        FirebaseAuth.getInstance().signOut();
        SpokeSettings.setBeta(false);
        // Seeds are written before the activity is built, so they are in place when it starts: two
        // front rims with ERD 600 and 605 and one front hub, none of them beta.
        db.collection("rims").document("DT-R460-front-1").set(rim("DT", "R460", "600", false));
        db.collection("rims").document("Mavic-Open-front-1").set(rim("Mavic", "Open", "605", false));
        db.collection("hubs").document("DT-240-front-1").set(hub("DT", "240", false));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // get(0) takes the first attached child to be the calculator tab; if another tab started
        // first, the cast fails here.
        calculator = (CalculatorFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    @After
    public void tearDown() {
        // Closing runs the activity through destroy, so no activity or dialog of this test is
        // carried into the next.
        controller.close();
    }

    @Test
    public void rimFieldSignsInFirstThenOpensThePicker() {
        // setUp left no user signed in, so this call starts the sign-in screen for a result
        // instead of showing the picker; that pending request is read next.
        calculator.showPositionDialog(true, PositionOption.SELECT);
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        Intent signIn = started.intent;
        assertEquals(AuthUI.ACTION_SIGN_IN, signIn.getAction());

        // The sign-in screen is built from the very intent the app sent, so any theme, logo or
        // URLs it carries are used too.
        KickoffActivity screen = Robolectric.buildActivity(KickoffActivity.class, signIn).setup().get();
        // views lists the tree root first and depth first, so EditTexts 0 and 1 are the e-mail and
        // password fields, in the order the form adds them.
        List<View> views = views(screen.getWindow().getDecorView());
        editTexts(views).get(0).setText("rider@example.com");
        editTexts(views).get(1).setText("secret");
        // Clicking every Button works because the form holds only the one sign-in button.
        for (View v : views) if (v instanceof Button) v.performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result goes back under the app's own request code with no data, as the system would
        // deliver it.
        shadowOf(controller.get()).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null);
        idle();

        // Now signed in, the same call shows the picker rather than starting sign-in again.
        calculator.showPositionDialog(true, PositionOption.SELECT);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedRimIsAppliedToTheWheel() {
        // Each test signs in with its own e-mail: FirebaseAuth keeps accounts for the whole
        // process and setUp only signs out, so reusing an e-mail with another password would fail.
        signIn("rims@example.com", "pw");
        calculator.showPositionDialog(true, PositionOption.SELECT);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing DT as manufacturer narrows the rim names, which read as 'mfg - name', for
        // example 'DT - R460'.
        pick(dialog.findViewById(R.id.filter_mfg), "DT");
        AutoCompleteTextView name = dialog.findViewById(R.id.filter_rim);
        assertEquals(2, name.getAdapter().getCount());
        pick(name, "DT - R460");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button copies the chosen rim into the front settings: its name, and its erd
        // field, stored as the string "600", read back as 600f.
        assertEquals("DT - R460", SpokeSettings.rimFront.get());
        assertEquals(600f, SpokeSettings.erdFront.get(), 0f);
    }

    @Test
    public void pickedHubIsAppliedWithItsSpokeCount() {
        signIn("hubs@example.com", "pw");
        calculator.showSelectionDialogWithSummary(true, SelectType.SELECT);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.hubFrontField), "DT - 240");
        // pick fails unless "32" is offered; it is the only value in the seed's sc list.
        pick(dialog.findViewById(R.id.hubSpokeCountField), "32");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("DT - 240", SpokeSettings.hubFront.get());
        assertEquals(32, SpokeSettings.spokeCountFrontLeft.get());
    }

    @Test
    public void betaUserSignsInToBetaMode() {
        // Signing in once creates the account with this password and yields its uid. The
        // beta_users document stores that uid in its uid field; the document's id, "tester", is
        // not the uid.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("tester@example.com", "beta");
        db.collection("beta_users").document("tester").set(uid(FirebaseAuth.getInstance().getCurrentUser().getUid()));
        // Signing out again makes betaLogin do the whole sign-in itself with the same pair, which
        // now matches the stored password.
        FirebaseAuth.getInstance().signOut();
        betaLogin("tester@example.com", "beta");
        assertTrue(SpokeSettings.betaEnabled.get());
    }

    @Test
    public void userNotInBetaUsersIsRefused() {
        // Beta is turned on first, so the false result shows the refused login switched it off,
        // not that it was never on.
        SpokeSettings.setBeta(true);
        betaLogin("someone@example.com", "pw");
        assertFalse(SpokeSettings.betaEnabled.get());
    }

    @Test
    public void wrongPasswordIsRefused() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("tester2@example.com", "beta");
        db.collection("beta_users").document("tester2").set(uid(FirebaseAuth.getInstance().getCurrentUser().getUid()));
        FirebaseAuth.getInstance().signOut();
        SpokeSettings.setBeta(true);
        // The account was made with "beta", so "wrong" fails at sign-in even though the uid is
        // listed in beta_users.
        betaLogin("tester2@example.com", "wrong");
        assertFalse(SpokeSettings.betaEnabled.get());
    }

    @Test
    public void betaUploadWritesANewRim() {
        signIn("editor@example.com", "pw");
        SpokeSettings.setBeta(true);
        calculator.showSideDialog(true, RimEditMode.UPLOAD);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // ids and values pair up by index: each of the ten fields is set to the value at the same
        // position.
        int[] ids = {R.id.rim_mfg_field, R.id.rim_name_field, R.id.rim_wheel_type_field, R.id.rim_type_field,
                R.id.rim_brake_type_field, R.id.rim_diameter_field, R.id.rim_depth_field,
                R.id.rim_width_external_field, R.id.rim_width_internal_field, R.id.rim_mass_field};
        String[] values = {"DT", "R460", "Road", "Clincher", "Rim", "622", "23", "23", "18", "480"};
        for (int i = 0; i < ids.length; i++) ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        // DT-R460-front-1 exists, so the new key takes the next revision
        assertEquals("DT-R460-front-2", ((EditText) dialog.findViewById(R.id.rim_key_field)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The upload is read back under the key the form showed, and must carry beta set to true.
        DocumentSnapshot written = db.collection("rims").document("DT-R460-front-2").get().getResult();
        assertEquals("DT", written.get("mfg"));
        assertEquals(Boolean.TRUE, written.get("beta"));
    }

    @Test
    public void betaEditLoadsTheChosenHub() {
        // The edit picker names hubs by document key, so this beta hub is later chosen as
        // DT-350-front-1.
        db.collection("hubs").document("DT-350-front-1").set(hub("DT", "350", true));
        signIn("hubeditor@example.com", "pw");
        SpokeSettings.setBeta(true);
        calculator.showRimOptionDialog(true, app.listeners.RimOption.EDIT);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.hub_name_field), "DT-350-front-1");
        idle();
        assertEquals("DT", ((EditText) dialog.findViewById(R.id.mfg_field)).getText().toString());
        // The hub's widths list ["100", "110"] appears in one field, joined with a comma and a
        // space.
        assertEquals("100, 110", ((EditText) dialog.findViewById(R.id.width_field)).getText().toString());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void promotedRimLeavesBeta() {
        // A beta rim to promote, offered by the promote picker as 'New - Rim'.
        db.collection("rims").document("New-Rim-front-1").set(rim("New", "Rim", "590", true));
        signIn("promoter@example.com", "pw");
        SpokeSettings.setBeta(true);
        calculator.showPositionDialog(true, PositionOption.PROMOTE);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.filter_rim), "New - Rim");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Boolean.FALSE, db.collection("rims").document("New-Rim-front-1").get().getResult().get("beta"));
    }

    @Test
    public void deleteAccountRemovesTheUser() {
        signIn("leaving@example.com", "pw");
        // The listener is called straight with the positive button and a null dialog, so this
        // action must not need the dialog.
        new CalculatorDialogActionListener(calculator, 5).onClick(null, AlertDialog.BUTTON_POSITIVE);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // the account is gone: the same e-mail now signs up again with another password
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("leaving@example.com", "new").isSuccessful());
    }

    /**
     * Drives the beta login without opening its dialog. The two fields are built here and handed
     * to the click listener, password first, then e-mail, as its constructor takes them. Idling
     * five times gives the work started by the click its chance to run before the caller checks
     * betaEnabled.
     */
    private void betaLogin(String email, String password) {
        TextInputEditText passwordField = new TextInputEditText(controller.get());
        TextInputEditText emailField = new TextInputEditText(controller.get());
        passwordField.setText(password);
        emailField.setText(email);
        new DialogClickListener2(passwordField, emailField, calculator).onClick(null, AlertDialog.BUTTON_POSITIVE);
        for (int i = 0; i < 5; i++) idle();
    }

    private static void signIn(String email, String password) {
        // Asserts at once because FirebaseAuth returns an already finished task; an empty field,
        // or a wrong password for an e-mail already used, fails the test here.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).isSuccessful());
    }

    /** Chooses the entry with this text in a dropdown, as a tap on it does. */
    private static void pick(View field, String text) {
        AutoCompleteTextView view = (AutoCompleteTextView) field;
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                // A throwaway ListView with the same adapter serves as the AdapterView that
                // onItemClick receives, so a listener reading the item through its parent gets
                // entry i.
                ListView list = new ListView(view.getContext());
                list.setAdapter(adapter);
                // Passing false keeps the new text from filtering the dropdown. The listener then
                // gets i as both position and id, as a tap on entry i would.
                view.setText(text, false);
                view.getOnItemClickListener().onItemClick(list, null, i, i);
                idle();
                return;
            }
        }
        // No entry matched: the error lists every offered entry, each followed by '|'; two entries
        // A and B give "A|B|".
        StringBuilder offered = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) offered.append(adapter.getItem(i)).append('|');
        throw new AssertionError(text + " is not offered: " + offered);
    }

    /**
     * Body of a seeded front rim document. erd, asy, wbh and diameter are strings, while depth and
     * both widths are doubles.
     */
    private static Map<String, Object> rim(String mfg, String name, String erd, boolean beta) {
        Map<String, Object> rim = new HashMap<>();
        rim.put("mfg", mfg);
        rim.put("name", name);
        rim.put("erd", erd);
        rim.put("asy", "0");
        rim.put("wbh", "0");
        rim.put("beta", beta);
        rim.put("front", true);
        rim.put("wheelType", "Road");
        rim.put("rimType", "Clincher");
        rim.put("brakeType", "Rim");
        rim.put("diameter", "622");
        rim.put("depth", 23.0);
        rim.put("widthExternal", 23.0);
        rim.put("widthInternal", 18.0);
        return rim;
    }

    /**
     * Body of a seeded front hub document. Spoke counts and widths are lists of strings, the pcd
     * and fd values are single strings, and mass is a double.
     */
    private static Map<String, Object> hub(String mfg, String name, boolean beta) {
        Map<String, Object> hub = new HashMap<>();
        hub.put("mfg", mfg);
        hub.put("name", name);
        hub.put("beta", beta);
        hub.put("front", true);
        hub.put("wheelType", "Road");
        hub.put("brakeType", "Disc");
        hub.put("spokeType", "JL");
        hub.put("pcdLeft", "45");
        hub.put("pcdRight", "45");
        hub.put("fdLeft", "30");
        hub.put("fdRight", "30");
        hub.put("sc", Arrays.asList("32"));
        hub.put("scLeft", Arrays.asList("16"));
        hub.put("scRight", Arrays.asList("16"));
        hub.put("widths", Arrays.asList("100", "110"));
        hub.put("mass", 120.0);
        return hub;
    }

    /**
     * Body of a beta_users document, holding only the user's uid.
     */
    private static Map<String, Object> uid(String uid) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        return user;
    }

    /**
     * Collects root and all its descendants depth first, each parent before its children; a View
     * that is not a ViewGroup gives a one-element list.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /**
     * Keeps only the EditTexts, in the order views found them.
     */
    private static List<EditText> editTexts(List<View> views) {
        List<EditText> fields = new ArrayList<>();
        for (View v : views) if (v instanceof EditText) fields.add((EditText) v);
        return fields;
    }

    /**
     * Runs the tasks queued on the main looper; under Robolectric's paused looper, posted work and
     * listeners run only when this is called.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
