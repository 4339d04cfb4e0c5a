/*
 * Checks that the deep-link query strings of both wheels rebuild the same wheels. The test fills
 * front and rear settings and builds a Wheel for each. It joins their two deep-link strings with
 * "&" into one URL, clears the settings, imports the URL, and compares the rebuilt wheels with the
 * saved ones by equals.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Wheel;
import app.model.WheelPosition;

/** The share link: both wheels written by createDeepLink, read back by importFromUri. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkTest {

    @Test
    public void linkRestoresBothWheels() {
        // Starting from empty stored settings means every field not set below keeps its default on
        // both sides of the round trip.
        SpokeSettings.INSTANCE.edit().clear().commit();
        SpokeSettings.updateSpokeType(true, "JS");
        SpokeSettings.setSettingValue(true, "602.5", DialogSelection.ERD);
        SpokeSettings.setSettingValue(true, "2", DialogSelection.OSH_RIGHT);
        SpokeSettings.setSettingValue(true, "0.8", DialogSelection.PFH_LEFT);
        SpokeSettings.setSettingValue(true, "36", DialogSelection.SC_LEFT);
        SpokeSettings.statePCDRear.set("Left");
        SpokeSettings.nipplesRear.set("Internal & long");
        SpokeSettings.setSettingValue(false, "-1.5", DialogSelection.ASY);
        SpokeSettings.setSettingValue(false, "24", DialogSelection.SC_LEFT);
        SpokeSettings.setSettingValue(false, "12", DialogSelection.SC_RIGHT);
        // The "Both" state with two separate counts, 24 and 12, puts a per-side rear spoke count
        // into the rear link.
        SpokeSettings.setStateSCRear("Both");
        Wheel front = SpokeSettings.buildWheelState(WheelPosition.FRONT);
        Wheel rear = SpokeSettings.buildWheelState(WheelPosition.REAR);
        String link = "https://wheelshop.example/pages/calculator/app/?" + front.createDeepLink() + "&" + rear.createDeepLink();

        SpokeSettings.INSTANCE.edit().clear().commit();
        // This proves the clear really changed the front wheel, so the later equality comes from
        // the import and not from leftover state.
        assertNotEquals(front, SpokeSettings.buildWheelState(WheelPosition.FRONT));
        SpokeSettings.importFromUri(Uri.parse(link));

        assertEquals(front, SpokeSettings.buildWheelState(WheelPosition.FRONT));
        assertEquals(rear, SpokeSettings.buildWheelState(WheelPosition.REAR));
    }
}
