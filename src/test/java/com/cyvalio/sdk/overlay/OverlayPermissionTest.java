/*
 * Tests FloatPermissionManager's overlay prompt and PermissionUtils.requestPermissionsIfNeeded.
 * ShadowSettings decides whether drawing overlays is allowed. The tests then read the latest alert
 * dialog and the next started activity to see whether a prompt appeared and where its buttons
 * lead.
 */
package com.cyvalio.sdk.overlay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionTest {

    /**
     * Denies the overlay permission, asks for the float window and returns the prompt that shows.
     */
    private AlertDialog requestDialog(Activity activity) {
        ShadowSettings.setCanDrawOverlays(false);
        new FloatPermissionManager().showFloatWindow(activity);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void withThePermissionNoDialogShows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShadowSettings.setCanDrawOverlays(true);
        new FloatPermissionManager().showFloatWindow(activity);
        // With the permission granted, showFloatWindow opens neither a dialog nor any activity.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void confirmingTheRequestOpensTheOverlaySettings() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AlertDialog dialog = requestDialog(activity);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so work posted by the click runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void decliningTheRequestOpensNothing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The negative button starts nothing.
        requestDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlyDeniedPermissionsAreRequested() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        final boolean[] allGranted = {false};
        String[] both = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE};
        // Request code 7. With ACCESS_NETWORK_STATE already granted, only READ_PHONE_STATE goes
        // into the request, and the callback does not run while one is pending.
        PermissionUtils.requestPermissionsIfNeeded(activity, null, both, 7, () -> allGranted[0] = true);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(false, allGranted[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once both permissions are granted, no request is made and the callback runs straight
        // away.
        PermissionUtils.requestPermissionsIfNeeded(activity, null, both, 7, () -> allGranted[0] = true);
        assertTrue(allGranted[0]);
    }
}
