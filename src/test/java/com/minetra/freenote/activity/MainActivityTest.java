/*
 * Tests the main screen under Robolectric: switching fragments with the bottom tabs, the two-press
 * exit, the consent dialog that follows the permission answer, and the badge dot on the "my"
 * button. Each test starts the activity through open(), which drains the main looper so work
 * posted during start-up has run before any check. Whether consent was given carries over from one
 * start to the next within a test, so the second open() in two of the tests checks whether the
 * dialog is shown again.
 */
package com.minetra.freenote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.ddee.dfs.R;
import com.minetra.freenote.view.badgeview.QBadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: bottom tabs, back to leave, and the consent dialog after the permission answer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds the activity with the launch intent and runs it through create, start and resume.
     */
    private static MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Start-up posts work to the main looper, such as fragment transactions and dialogs, so
        // the looper is drained before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tabsSwitchBackTwiceLeavesAndConsentIsAskedOnce() {
        MainActivity main = open();
        // The home fragment is the one shown at start.
        assertTrue(main.homeFragment.isVisible());

        main.findViewById(R.id.rb_my).performClick();
        // A tab click commits a fragment transaction, so the looper is drained before the
        // visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.myFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        main.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.myFragment.isHidden());

        // the system answers the permission request; then the consent dialog shows
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Start-up must have asked for permissions, or there is nothing to answer.
        assertNotNull(request);
        // Builds one DENIED result per requested permission so the result array is the same length
        // as the permission array.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest alert dialog is taken to be the consent dialog raised by the permission
        // answer.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        // The positive button records consent, and the dialog closes.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(consent.isShowing());

        // The first back press only shows the hint toast and keeps the activity; the second press
        // finishes it.
        main.onBackPressed();
        assertEquals("再次点击，将退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // agreed: the next start answers the permissions again, without a dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A second start with the permissions already granted.
        open();
        // The latest alert dialog is still the same instance, so no new dialog was created on this
        // start once consent was given.
        assertSame(consent, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void onAFirstRunTheNewDotShowsOnTheMyButton() {
        MainActivity main = open();
        View target = main.my_badge_remind;
        View my = main.findViewById(R.id.rb_my);
        // Draws the badge target onto an off-screen bitmap so the badge's dot bounds can be read
        // afterwards.
        target.draw(new Canvas(Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect dot = new Rect(((QBadgeView) main.badgeView).badgeBackground.getBounds());
        assertFalse(dot.isEmpty());
        // The dot must lie fully inside the target view's own bounds.
        assertTrue(new Rect(0, 0, target.getWidth(), target.getHeight()).contains(dot));
        int[] targetAt = new int[2];
        int[] myAt = new int[2];
        target.getLocationInWindow(targetAt);
        my.getLocationInWindow(myAt);
        // Moves the dot from target coordinates into "my" button coordinates using the difference
        // in window positions; for example, a target at (500, 1800) and the button at (480, 1790)
        // shift the dot by (20, 10).
        dot.offset(targetAt[0] - myAt[0], targetAt[1] - myAt[1]);
        assertTrue(dot.toShortString(), new Rect(0, 0, my.getWidth(), my.getHeight()).contains(dot));
    }

    @Test
    public void refusedConsentIsAskedAgainAtTheNextStart() {
        // With both permissions granted before start, no permission request is needed and the
        // consent dialog shows straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        open();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button refuses consent.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        open();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog on the second start is a new instance, so refusing made the app ask again.
        assertFalse(first == ShadowAlertDialog.getLatestAlertDialog());
    }
}
