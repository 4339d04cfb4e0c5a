/*
 * Launches MainActivity under Robolectric, from its launcher intent or from a view intent, and
 * checks four things: switching tabs with the bottom navigation, tabs on the back stack dropping
 * their LiveData observers until back returns them, a share link being kept in LaunchData, and
 * when a review is asked for. shownTab idles the main looper first, so every navigation click has
 * taken effect before the shown tab is read. Each test closes its controller through
 * try-with-resources.
 */
package com.dorvator.spokecalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.settings.SpokeSettings;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import launch.LaunchData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One day in milliseconds, 86,400,000; the review tests set the first-open time a number of
     * these back.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent from the app's manifest, so MainActivity starts as a tap on the
        // app's icon would start it.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static Fragment shownTab(MainActivity activity) {
        shadowOf(getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the tab being shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void launcherOpensCalculatorTabAndNavSwitchesTabs() {
        Intent intent = launcherIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity activity = c.get();
            assertTrue(shownTab(activity) instanceof CalculatorFragment);
            BottomNavigationView nav = activity.findViewById(R.id.nav_view);
            assertEquals(R.id.navigation_calculator, nav.getSelectedItemId());

            nav.findViewById(R.id.navigation_builder).performClick();
            assertTrue(shownTab(activity) instanceof BuilderFragment);
            assertEquals(R.id.navigation_builder, nav.getSelectedItemId());

            nav.findViewById(R.id.navigation_calculator).performClick();
            assertTrue(shownTab(activity) instanceof CalculatorFragment);
            assertEquals(R.id.navigation_calculator, nav.getSelectedItemId());
        }
    }

    @Test
    public void tabsInTheBackStackKeepNoObserversUntilTheyReturn() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            MainActivity activity = c.get();
            CalculatorFragment calculator = (CalculatorFragment) shownTab(activity);
            activity.findViewById(R.id.navigation_builder).performClick();
            BuilderFragment builder = (BuilderFragment) shownTab(activity);
            // With the builder tab showing, the calculator tab on the back stack must have no
            // observer on its result state.
            assertFalse(calculator.getViewModel().resultState.hasObservers());

            activity.findViewById(R.id.navigation_calculator).performClick();
            assertTrue(shownTab(activity) instanceof CalculatorFragment);
            assertFalse(builder.getViewModel().tensionState.hasObservers());

            // Back must return the very same builder instance, which then observes its tension
            // state again.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertSame(builder, shownTab(activity));
            assertTrue(builder.getViewModel().tensionState.hasObservers());
        }
    }

    @Test
    public void shareLinkIsKeptForTheTabs() {
        Uri link = Uri.parse("https://wheelshop.example/pages/calculator/app/?erdF=600");
        Intent intent = new Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), MainActivity.class);
        // Checked after create: the Calculator tab takes the link over on its resume.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).create()) {
            assertEquals(link, LaunchData.uri);
        }
    }

    private static boolean reviewAskedAfter(long firstOpenAgo, boolean clickedBuySpokes, int results) {
        // rated is reset so that it reads true only if this launch asked for a review; the other
        // three settings are the conditions under test.
        SpokeSettings.rated.set(false);
        SpokeSettings.firstOpenTime.set(System.currentTimeMillis() - firstOpenAgo);
        SpokeSettings.hasClickedBuySpokes.set(clickedBuySpokes);
        SpokeSettings.spokeResults.set(results);
        // The full setup followed by an idle lets work posted during start-up run before rated is
        // read.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            shadowOf(getMainLooper()).idle();
            return SpokeSettings.rated.get();
        }
    }

    @Test
    public void reviewIsAskedOnceAllConditionsHold() {
        // Four days since first open, a buy-spokes click and six results together lead to a review
        // being asked for.
        assertTrue(reviewAskedAfter(4 * DAY, true, 6));
    }

    @Test
    public void reviewIsNotAskedWhenAConditionIsMissing() {
        // Each case drops one condition: two days instead of four, no click, or five results
        // instead of six. Any one of these is enough for no review to be asked.
        assertFalse(reviewAskedAfter(2 * DAY, true, 6));
        assertFalse(reviewAskedAfter(4 * DAY, false, 6));
        assertFalse(reviewAskedAfter(4 * DAY, true, 5));
    }
}
