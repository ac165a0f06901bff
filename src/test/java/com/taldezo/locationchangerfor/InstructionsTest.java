/*
 * Robolectric tests of the Instructions screen. Each test opens the screen with an intent, finds
 * step pages by searching the window for their titles, and presses step buttons by label. The
 * tests check which steps the intent extras and the overlay permission bring up, that opening
 * stores firstTime false, and what the settings and overlay buttons start.
 */
package com.taldezo.locationchangerfor;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {
    private static Instructions open(Intent intent) {
        // setup() drives create, start and resume, so the pages are built before anything searches
        // them.
        return Robolectric.buildActivity(Instructions.class, intent).setup().get();
    }

    private static ArrayList<View> shown(Instructions activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // the result may hold more than one view.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void click(Instructions activity, String buttonTitle) {
        for (View view : shown(activity, buttonTitle)) {
            // Because that search matches substrings, only a Button whose label equals the title
            // exactly is clicked.
            if (view instanceof Button && ((Button) view).getText().toString().equals(buttonTitle)) view.performClick();
        }
    }

    private static void assertSteps(Instructions activity, boolean developer, boolean mock, boolean overlay) {
        assertEquals(developer, !shown(activity, "Enable Developer Option").isEmpty());
        assertEquals(mock, !shown(activity, "Select mock locations App").isEmpty());
        assertEquals(overlay, !shown(activity, "Allow display over other apps").isEmpty());
    }

    @Test
    public void stepsFollowTheSettingsThatAreOff() {
        // A plain intent shows the developer and overlay steps but no mock step: without extras
        // the developer step defaults on and the mock step off.
        assertSteps(open(new Intent()), true, false, true);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("coordinates", Context.MODE_PRIVATE)
                .getBoolean("firstTime", true));
        assertSteps(open(new Intent().putExtra(Instructions.EXTRA_SHOW_DEVELPORE_OPTION_ENABLE, false)
                .putExtra(Instructions.EXTRA_SHOW_MOCK_SETTINGS, true)), false, true, true);
        // Once drawing over other apps is allowed, the overlay step is left out.
        ShadowSettings.setCanDrawOverlays(true);
        assertSteps(open(new Intent()), true, false, false);
    }

    @Test
    public void buttonsOpenSettingsAndOverlayPermission() {
        Instructions activity = open(new Intent());
        click(activity, "setting");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());

        click(activity, "open Overlays setting ");
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(101, overlay.requestCode);
    }
}
