/*
 * Drives the builder tab through MainActivity under Robolectric. Each test opens the activity,
 * switches to the builder destination and takes the fragment's view binding. It then types, taps,
 * feeds speech results or posts events, and checks the tension wheel views, the stored settings
 * and the dialogs. open() must run before any binding use, and installRecognizer() must run before
 * open() for the mic buttons to find a recognizer. The main looper is idled after each action
 * whose effect is posted.
 */
package com.dorvator.spokecalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import app.settings.SpokeSettings;
import app.zalrevio.FlagChangedEvent;

import com.dorvator.spokecalculator.features.shared.views.WheelTensionView;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;

import databinding.BuilderBinding;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The builder tab as MainActivity shows it after a tap on the second bottom-navigation item. */
@RunWith(RobolectricTestRunner.class)
public class BuilderFragmentTest {
    private ActivityController<MainActivity> controller;
    private BuilderFragment fragment;
    private BuilderBinding binding;

    /**
     * Builds and starts a new MainActivity on each call. The click on the builder item takes
     * effect only after the main looper is idled; only then is the builder the nav host's primary
     * fragment, whose binding the tests read.
     */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_builder).performClick();
        shadowOf(getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        fragment = (BuilderFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        binding = fragment.getBinding();
    }

    /**
     * Registers a made-up activity that answers ACTION_RECOGNIZE_SPEECH in the DEFAULT category,
     * the category an implicit start has to match, so the package manager resolves speech intents.
     * Without it the mic buttons are GONE, as withoutARecognizerTheMicButtonsAreHidden shows.
     */
    private static void installRecognizer() throws Exception {
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        IntentFilter filter = new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(recognizer, filter);
    }

    /**
     * Enters one reading the way the keyboard's Next action does. Once the looper has run, the
     * reading is stored for the current spoke and the following spoke becomes current.
     */
    private static void pressNext(TextView input, String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void spokeCountResizesTheWheelIsKeptAndRejectsOutOfRange() {
        open();
        binding.spokeCountLeftInput.setText("24");
        assertEquals(24, binding.wheelTensionViewLeft.getTensions().size());
        // The count is also persisted in SpokeSettings, and the second open() relies on this when
        // a fresh activity shows 24 again.
        assertEquals(24, (int) SpokeSettings.spokeCountBuilderLeft.get());

        binding.spokeCountRightInput.setText("65");
        assertEquals("Enter at most 64 spokes and at least 3", String.valueOf(binding.spokeCountRightLayout.getError()));

        open();
        assertEquals("24", String.valueOf(binding.spokeCountLeftInput.getText()));
    }

    @Test
    public void typedTensionIsRecordedWithMeanAndDeviation() {
        open();
        binding.spokeCountLeftInput.setText("4");
        pressNext(binding.tensionLeftInput, "100");
        pressNext(binding.tensionLeftInput, "120");

        // The count of 4 gives four spokes. The two readings fill spokes 1 and 2 and the rest stay
        // 0.0, so spoke 3 is next.
        assertEquals(Arrays.asList(100.0, 120.0, 0.0, 0.0), binding.wheelTensionViewLeft.getTensions());
        assertEquals(3, binding.wheelTensionViewLeft.getCurrentSpoke());
        assertEquals("Tension of spoke 3", String.valueOf(binding.tensionLeftLayout.getHelperText()));
        // The mean and deviation include the two zero readings. Mean (100+120+0+0)/4 = 55. Squared
        // deviations 2025+4225+3025+3025 = 12300; divided by n−1 = 3 that is 4100, whose root is
        // 64.03 (dividing by 4 would give 55.45).
        assertEquals("55.00", String.valueOf(binding.leftMeanText.getText()));
        assertEquals("64.03", String.valueOf(binding.leftStdDevText.getText()));
    }

    @Test
    public void tappingASpokeMakesItTheCurrentOne() {
        open();
        binding.spokeCountRightInput.setText("8");
        WheelTensionView wheel = binding.wheelTensionViewRight;
        // Spoke 3 of 8 sits a quarter turn from spoke 1, straight above the centre.
        float x = wheel.centerX;
        float y = wheel.centerY - wheel.circleRadius;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a tap at the top of the drawn circle.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(3, wheel.getCurrentSpoke());
        assertEquals("Tension of spoke 3", String.valueOf(binding.tensionRightLayout.getHelperText()));
    }

    @Test
    public void lowColourAttributeLeavesTheSlightlyLowAndHighColours() {
        Application app = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tensionLowColor, "#FF0000").build();
        WheelTensionView wheel = new WheelTensionView(app, attrs);
        // Only tensionLowColor is set in the attribute set, so the low paint takes #FF0000. The
        // slightly-low and slightly-high paints fall back to their colour resources.
        assertEquals(0xFFFF0000, wheel.lowTensionPaint.getColor());
        assertEquals(ContextCompat.getColor(app, R.color.tension_slightly_low), wheel.slightlyLowPaint.getColor());
        assertEquals(ContextCompat.getColor(app, R.color.tension_slightly_high), wheel.slightlyHighPaint.getColor());
    }

    @Test
    public void spokenTensionIsRecordedAndRecognitionStartsAgain() throws Exception {
        installRecognizer();
        open();
        binding.spokeCountLeftInput.setText("16");
        binding.micLeft.performClick();
        ShadowActivity activity = shadowOf(controller.get());
        // The mic click starts the recognizer for a result. Its prompt names spoke 1, the first
        // spoke of the fresh 16-spoke wheel.
        Intent request = activity.getNextStartedActivityForResult().intent;
        assertEquals("Say the tension of spoke 1", request.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("125")));
        // Returns "125" as the recognized text with RESULT_OK; idling the looper lets the fragment
        // handle it.
        activity.receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(getMainLooper()).idle();

        assertEquals(125.0, binding.wheelTensionViewLeft.getTensions().get(0), 0.0);
        // After a numeric reading the fragment starts recognition again straight away, now
        // prompting for the next spoke.
        Intent again = activity.getNextStartedActivityForResult().intent;
        assertEquals("Say the tension of spoke 2", again.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
    }

    @Test
    public void spokenTextThatIsNoNumberIsIgnored() throws Exception {
        installRecognizer();
        open();
        binding.micRight.performClick();
        ShadowActivity activity = shadowOf(controller.get());
        Intent request = activity.getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello")));
        activity.receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(getMainLooper()).idle();

        // "hello" yields no number, so nothing is recorded, the current spoke stays 1 and no new
        // recognition request is started.
        assertEquals(1, binding.wheelTensionViewRight.getCurrentSpoke());
        assertEquals(null, activity.getNextStartedActivityForResult());
    }

    @Test
    public void withoutARecognizerTheMicButtonsAreHidden() {
        open();
        // This open() runs without installRecognizer(), so no activity resolves speech intents
        // here.
        assertEquals(View.GONE, binding.micLeft.getVisibility());
        assertEquals(View.GONE, binding.micRight.getVisibility());
    }

    @Test
    public void infoIconOpensTheInfoDialog() {
        open();
        // The info icon is the Material text field's built-in end icon, found by its library id.
        binding.leftInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Type, tap or say the tension meter reading of each spoke. Each wheel side shows the mean and the standard deviation of its readings, and each spoke is coloured by how far it lies from the mean.",
                String.valueOf(message.getText()));
    }

    @Test
    public void quickTapsOnTheBetaIconOpenTheBetaSignIn() {
        open();
        // The three clicks come in a row, with no looper idling or waiting between them.
        for (int i = 0; i < 3; i++) {
            binding.betaIcon.performClick();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The password field marks the shown dialog as the beta sign-in dialog.
        assertTrue(dialog.findViewById(R.id.dialog_input_password) != null);
    }

    @Test
    public void betaIconFollowsTheBetaFlagEvent() {
        open();
        // Posts the event straight to the view model's events, as BuilderBetaSignInSuspend does
        // after a sign-in; idling delivers it to the fragment.
        fragment.getViewModel().events.post(new FlagChangedEvent(true));
        shadowOf(getMainLooper()).idle();
        assertTrue(SpokeSettings.isBetaAvailable());
        // The beta icon must now be drawn from exactly this resource id.
        assertEquals(0x7f0800af, shadowOf(binding.betaIcon.getDrawable()).getCreatedFromResId());
    }
}
