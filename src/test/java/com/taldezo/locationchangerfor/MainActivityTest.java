/*
 * Robolectric tests of MainActivity and the screens it leads to. ready() writes the state that
 * counts as set up and starts the activity, tapAndPress taps the map view and presses the floating
 * button, and nextStarted names each started intent. The tests follow a tapped point through the
 * "coordinates" preferences into HomeActivity's test GPS provider. They also cover the
 * instructions check, the developer-settings fallback, permission refusal and the drawer items.
 */
package com.taldezo.locationchangerfor;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow below replaces Robolectric's LocationManager shadow in every test here, so the fix
 * HomeActivity pushes can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.TestProviderLocationManager.class)
public class MainActivityTest {
    /** Keeps test-provider locations, which Robolectric drops. */
    @Implements(LocationManager.class)
    public static class TestProviderLocationManager extends ShadowLocationManager {
        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            // Saving the fix as the last known location makes getLastKnownLocation(GPS_PROVIDER)
            // return exactly the location that was pushed.
            setLastKnownLocation(provider, location);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file that the app screens and these checks share; Robolectric starts
     * each test with it empty.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("coordinates", Context.MODE_PRIVATE);

    /**
     * mockMode is the app-op answer for mock locations: MODE_ALLOWED acts as if this app is the
     * selected mock location app, and MODE_ERRORED as if it is not. Together with firstTime false
     * and developer options on, MODE_ALLOWED gives a launch that starts nothing.
     */
    private MainActivity ready(int mockMode) {
        prefs.edit().putBoolean("firstTime", false).commit();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), app.getPackageName(), mockMode);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void tapAndPress(MainActivity activity, float x, float y) {
        View map = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // At 360 by 180 the map view gives one degree per pixel. So x 90 is longitude -180 +
        // 360*90/360 = -90, and y 135 is latitude 90 - 180*135/180 = -45, the first point
        // tappedPointsBecomeTheGpsLocation expects.
        map.layout(0, 0, 360, 180);
        // Down then up at one point; the map view turns only the up event into a map click.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        activity.findViewById(R.id.floatingActionButton).performClick();
    }

    private static String nextStarted(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents are named by class and implicit ones by action, so either kind compares
        // to one string.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void opensInstructionsOnlyWhileASettingIsOff() {
        // Without ready(), developer options are off, so launch opens Instructions and asks for
        // the developer step.
        MainActivity fresh = Robolectric.setupActivity(MainActivity.class);
        Intent started = shadowOf(fresh).getNextStartedActivity();
        assertEquals(Instructions.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(Instructions.EXTRA_SHOW_DEVELPORE_OPTION_ENABLE, false));

        assertNull(shadowOf(ready(AppOpsManager.MODE_ALLOWED)).getNextStartedActivity());
    }

    private void assertPointSet(MainActivity activity, float x, float y, String latitude, String longitude) {
        tapAndPress(activity, x, y);
        assertEquals(latitude, prefs.getString("latitude", null));
        assertEquals(longitude, prefs.getString("longitude", null));
        assertEquals("USA", prefs.getString("location", null));
        assertEquals("0.00004", prefs.getString("delta", null));
        assertEquals(HomeActivity.class.getName(), nextStarted(activity));

        // Starting HomeActivity pushes the saved point into the test GPS provider, and the shadow
        // keeps it as the last known fix that is read next.
        HomeActivity homeActivity = Robolectric.setupActivity(HomeActivity.class);
        Location location = ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        assertEquals(Double.parseDouble(latitude), location.getLatitude(), 0);
        assertEquals(Double.parseDouble(longitude), location.getLongitude(), 0);
        assertTrue(location.isComplete());
        assertEquals(latitude + " : " + longitude, ((TextView) homeActivity.findViewById(R.id.coordinates)).getText().toString());
    }

    @Test
    public void tappedPointsBecomeTheGpsLocation() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        MainActivity activity = ready(AppOpsManager.MODE_ALLOWED);
        activity.findViewById(R.id.floatingActionButton).performClick();
        assertEquals("Please choose the location from map first ", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("latitude"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertPointSet(activity, 90, 135, "-45.0", "-90.0");
        // Here x 300 gives longitude -180 + 360*300/360 = 120 and y 20 gives latitude 90 -
        // 180*20/180 = 70; this second tap replaces the saved point.
        assertPointSet(activity, 300, 20, "70.0", "120.0");
    }

    @Test
    public void mockLocationRefusedLeadsToDeveloperOptions() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // With the mock-location op refused, launch opens Instructions, and pressing after a tap
        // opens developer settings instead of saving the point.
        MainActivity activity = ready(AppOpsManager.MODE_ERRORED);
        assertEquals(Instructions.class.getName(), nextStarted(activity));
        tapAndPress(activity, 90, 45);
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, nextStarted(activity));
        assertFalse(prefs.contains("latitude"));

        // No developer options screen: the dialog tells the steps and its button opens Settings.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.floatingActionButton).performClick();
        shadowOf(app).checkActivities(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enable development settings:", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Tap on “Build number” option for 7 times"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler, so the main looper is run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(activity));
    }

    private static void answerPermission(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity must have asked for fine location alone; the answer reuses its request
        // code.
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void refusedPermissionClosesTheScreenAndGrantedGoesOn() {
        MainActivity refused = ready(AppOpsManager.MODE_ALLOWED);
        tapAndPress(refused, 90, 45);
        // -1 is PERMISSION_DENIED; 0 below is PERMISSION_GRANTED.
        answerPermission(refused, -1);
        assertEquals("app need permission to work", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        MainActivity granted = Robolectric.setupActivity(MainActivity.class);
        tapAndPress(granted, 90, 45);
        // Granting in the shadow first means any check of the held permission after the reply also
        // sees it as granted.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        answerPermission(granted, 0);
        assertEquals(HomeActivity.class.getName(), nextStarted(granted));
    }

    @Test
    public void drawerSendsFeedbackRatesAndShares() {
        MainActivity activity = ready(AppOpsManager.MODE_ALLOWED);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_feedback, 0);
        assertEquals(FeedBackActivity.class.getName(), nextStarted(activity));
        FeedBackActivity feedbackActivity = Robolectric.setupActivity(FeedBackActivity.class);
        View sendButton = feedbackActivity.findViewById(R.id.send_feedback);
        sendButton.performClick();
        assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedbackActivity).getNextStartedActivity());
        ((EditText) feedbackActivity.findViewById(R.id.feedback_message)).setText("The map works well");
        sendButton.performClick();
        Intent mail = shadowOf(feedbackActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("The map works well", mail.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("market://details?id=com.taldezo.locationchangerfor", shadowOf(activity).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.nav_share_this_app, 0);
        // Share starts a chooser, so the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.taldezo.locationchangerfor"));
    }
}
