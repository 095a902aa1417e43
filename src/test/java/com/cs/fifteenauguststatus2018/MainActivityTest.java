/*
 * Robolectric tests of the home screen on a tall 1024×2048 dp screen, big enough for both app rows
 * to lay out all six items as children. They check the labels in both rows, the storage request,
 * and that a denial is not asked again on resume. They also check that an app tap opens its store
 * page, and that back shows an exit prompt whose negative button keeps the screen while the
 * positive one starts ExitActivity and finishes. answer() is also used by ListofVideoActivityTest
 * to simulate permission results.
 */
package com.cs.fifteenauguststatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.Activities.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h2048dp")
public class MainActivityTest {

    /** Answers the activity's storage request as the platform does, with one result for both. */
    public static void answer(Activity activity, int requestCode, int result) {
        // Delivers the result through the activity-result path the platform uses for permission
        // requests, with its name and result extras, so both storage permissions arrive with one
        // and the same result.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
        // Runs any work the result handler posted, such as a follow-up request or an alert, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears intents started during setup, so getNextStartedActivity returns only what the
        // test's own click starts.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static String label(RecyclerView row, int position) {
        return ((TextView) row.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void homeScreenShowsBothRowsAndAsksForStorageUntilDenied() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        assertNotNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.findViewById(R.id.iv_sar));
        RecyclerView row1 = (RecyclerView) activity.findViewById(R.id.rv_apps);
        RecyclerView row2 = (RecyclerView) activity.findViewById(R.id.rv_apps2);
        assertEquals(6, row1.getChildCount());
        assertEquals(6, row2.getChildCount());
        assertEquals("Anniversary Video Status", label(row1, 0));
        // Position 5 is the sixth and last item of the second row.
        assertEquals("Funny Video status", label(row2, 5));

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        // After a denial of request 101, pausing and resuming must not ask again, so the earlier
        // request stays the last one recorded.
        answer(activity, 101, PackageManager.PERMISSION_DENIED);
        home.pause().resume();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void tapOnAnAppOpensItsStorePage() {
        MainActivity activity = start();
        ((RecyclerView) activity.findViewById(R.id.rv_apps2)).getChildAt(1).performClick();
        // Item 1 of the second row opens its store URL through an ACTION_VIEW intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.cs.lovevideostatus2017", intent.getDataString());
    }

    /**
     * Back opens an AppCompat AlertDialog, whose title view is found by the support library's
     * alertTitle id.
     */
    private AlertDialog exitDialog(MainActivity activity) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit Alert", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = start();
        AlertDialog dialog = exitDialog(activity);
        // The negative button only closes the prompt: nothing is started and the home screen stays
        // open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Each back press shows a new prompt; its positive button starts ExitActivity and finishes
        // the home screen.
        exitDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
