/*
 * Checks for and requests permission to draw over other apps, and prepares window layout
 * parameters for a floating view once that permission is held. showFloatWindow asks
 * hasOverlayPermission first. Below Android M, that method takes the ROM-specific check chosen
 * through RomDetector; otherwise it calls Settings.canDrawOverlays through reflection. If
 * permission is missing, requestPermission shows a two-button AlertDialog, and its buttons report
 * true or false to a per-ROM OverlayPermissionCallback. The dialog field keeps at most one prompt
 * on screen, and canAddView lets initWindowParams run its setup once per instance.
 */
package com.cyvalio.sdk.overlay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.cyvalio.sdk.overlay.rom.HuaweiRom;
import com.cyvalio.sdk.overlay.rom.MeizuRom;
import com.cyvalio.sdk.overlay.rom.MiuiRom;
import com.cyvalio.sdk.overlay.rom.Qihoo360Rom;
import com.cyvalio.sdk.overlay.rom.RomDetector;

public class FloatPermissionManager {
    private static final String TAG = "FloatPermissionManager";
    /**
     * Starts true. initWindowParams sets it to false on its first run and nothing resets it, so
     * every later call only logs an error.
     */
    private boolean canAddView;
    /**
     * Holds the latest prompt. showMessageDialog dismisses it if it is still showing before
     * replacing it.
     */
    private Dialog dialog;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    public FloatPermissionManager() {
        this.canAddView = true;
        this.windowManager = null;
        this.layoutParams = null;
    }

    /**
     * When RomDetector.isMeizu is true, the MeizuCallback prompt is shown on every API level.
     * Other ROMs get the DefaultOverlayCallback prompt only from M up, so below M on those ROMs
     * this shows nothing.
     */
    private void requestOverlayPermission(final Context context) {
        if (RomDetector.isMeizu()) {
            this.requestMeizuPermission(context);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.showPermissionDialog(context, new DefaultOverlayCallback(this, context));
        }
    }

    private boolean checkHuaweiPermission(final Context context) {
        return HuaweiRom.checkPermission(context);
    }

    /**
     * Scales by screen density and adds 0.5 before the int cast truncates, which rounds positive
     * values to the nearest pixel. For example, 171dp at density 2.75 is 470.25, which becomes
     * 470.75 and then 470.
     */
    private int dpToPx(final Context context, float dp) {
        dp *= context.getResources().getDisplayMetrics().density;
        return (int)(dp + 0.5f);
    }

    /**
     * The message text is fixed. The callback alone decides what confirming or declining does.
     */
    private void showPermissionDialog(final Context context, final OverlayPermissionCallback overlayPermissionCallback) {
        this.showMessageDialog(context, "\u60a8\u7684\u624b\u673a\u6ca1\u6709\u6388\u4e88\u60ac\u6d6e\u7a97\u6743\u9650\uff0c\u8bf7\u5f00\u542f\u540e\u518d\u8bd5", overlayPermissionCallback);
    }

    private void showMessageDialog(final Context context, final String message, final OverlayPermissionCallback overlayPermissionCallback) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The dialog is cancelable, so Back or a tap outside closes it without either button. In
        // that case the callback is not called at all.
        this.dialog = new AlertDialog.Builder(context).setCancelable(true).setTitle("").setMessage(message).setPositiveButton("\u73b0\u5728\u53bb\u5f00\u542f", new ConfirmClickListener(this, overlayPermissionCallback)).setNegativeButton("\u6682\u4e0d\u5f00\u542f", new CancelClickListener(this, overlayPermissionCallback)).create();
        this.dialog.show();
    }

    private void request360Permission(final Context context) {
        this.showPermissionDialog(context, new Qihoo360Callback(this, context));
    }

    /**
     * Only fills layoutParams and does not add any view. Because gravity is TOP|LEFT, x and y are
     * offsets from the top-left corner. On a 1080x1920 display at density 3, x = 1080 - 300 = 780
     * and y = 1920 - 513 = 1407, which places the window 100dp from the right edge and 171dp from
     * the bottom.
     */
    private void initWindowParams(final Context context) {
        if (!this.canAddView) {
            Log.e("FloatPermissionManager", "view is already added here");
            return;
        }
        this.canAddView = false;
        if (this.windowManager == null) {
            // The WindowManager comes from the application context, so it is not tied to the
            // lifetime of the calling activity.
            this.windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        final Point point = new Point();
        this.windowManager.getDefaultDisplay().getSize(point);
        final int x = point.x;
        final int y = point.y;
        (this.layoutParams = new WindowManager.LayoutParams()).packageName = context.getPackageName();
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets touches outside the window reach the
        // windows beneath it. The window never takes key input.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.layoutParams.x = x - this.dpToPx(context, 100.0f);
        this.layoutParams.y = y - this.dpToPx(context, 171.0f);
    }

    private void requestHuaweiPermission(final Context context) {
        this.showPermissionDialog(context, new HuaweiCallback(this, context));
    }

    private boolean check360Permission(final Context context) {
        return Qihoo360Rom.checkPermission(context);
    }

    private void requestMiuiPermission(final Context context) {
        this.showPermissionDialog(context, new MiuiCallback(this, context));
    }

    private void requestMeizuPermission(final Context context) {
        this.showPermissionDialog(context, new MeizuCallback(this, context));
    }

    private boolean checkMiuiPermission(final Context context) {
        return MiuiRom.checkPermission(context);
    }

    private boolean checkOverlayPermission(final Context context) {
        if (RomDetector.isMeizu()) {
            return this.checkMeizuPermission(context);
        }
        // Starts as true. Below M, or when the reflective call throws, the check therefore reports
        // that permission is held.
        Boolean canDraw = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Settings.canDrawOverlays is looked up reflectively
            try {
                // The receiver is null because canDrawOverlays is static. The Boolean result is
                // unboxed when it is returned.
                canDraw = (Boolean)Settings.class.getDeclaredMethod("canDrawOverlays", Context.class).invoke(null, context);
            }
            catch (Exception ex) {
                Log.e("FloatPermissionManager", Log.getStackTraceString(ex));
            }
        }
        return canDraw;
    }

    private boolean checkMeizuPermission(final Context context) {
        return MeizuRom.checkPermission(context);
    }

    /**
     * Either prepares the window parameters or starts a permission request, never both in one
     * call.
     */
    public void showFloatWindow(final Context context) {
        if (this.hasOverlayPermission(context)) {
            this.initWindowParams(context);
        }
        else {
            this.requestPermission(context);
        }
    }

    /**
     * Below M, a matching ROM prompt is shown and then requestOverlayPermission still runs. When
     * isMiui is true it adds nothing, because the ROM is not Meizu and the API level is below M.
     * When isMeizu is true it calls requestMeizuPermission a second time, and the second dialog
     * dismisses and replaces the first.
     */
    public void requestPermission(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isMiui()) {
                this.requestMiuiPermission(context);
            }
            else if (RomDetector.isMeizu()) {
                this.requestMeizuPermission(context);
            }
            else if (RomDetector.isHuawei()) {
                this.requestHuaweiPermission(context);
            }
            else if (RomDetector.is360()) {
                this.request360Permission(context);
            }
        }
        this.requestOverlayPermission(context);
    }

    /**
     * The first matching ROM wins, in the order MIUI, Meizu, Huawei, 360. From M up those checks
     * are skipped, except the Meizu check inside checkOverlayPermission.
     */
    public boolean hasOverlayPermission(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isMiui()) {
                return this.checkMiuiPermission(context);
            }
            if (RomDetector.isMeizu()) {
                return this.checkMeizuPermission(context);
            }
            if (RomDetector.isHuawei()) {
                return this.checkHuaweiPermission(context);
            }
            if (RomDetector.is360()) {
                return this.check360Permission(context);
            }
        }
        return this.checkOverlayPermission(context);
    }

 }
