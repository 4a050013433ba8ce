/*
 * Builds and removes a spinner-style loading dialog. createLoadingDialog centres a 40 dp image in
 * a vertical layout and spins it endlessly about its centre, one linear turn every 1.5 s. It
 * places the layout in a dialog with a transparent window background that cannot be cancelled, and
 * shows the dialog before returning it. The caller keeps the returned Dialog and later passes it
 * to dismissLoadingDialog.
 */
package com.cyvalio.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvalio.sdk.device.DisplayUtil;
import com.cyvalio.sdk.utils.ResUtil;

/**
 * @desc 菊花加载效果
 */
public class LoadingDialog {

  public static Dialog createLoadingDialog(Context context) {
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setLayoutParams(layoutParams);
    linearLayout.setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams imageParams =
        new LinearLayout.LayoutParams(
            new ViewGroup.LayoutParams(
                DisplayUtil.dpToPx(context, 40f), DisplayUtil.dpToPx(context, 40f)));
    imageParams.gravity = Gravity.CENTER_HORIZONTAL;

    ImageView imageView = new ImageView(context);
    imageView.setLayoutParams(imageParams);
    // The drawable is looked up by name through ResUtil, so a drawable with that name must be
    // present among the app's resources.
    imageView.setBackgroundResource(ResUtil.getDrawableId(context, "mqaw_waiting_1"));
    imageView.setContentDescription("img");

    linearLayout.addView(imageView);

    // 加载动画
    RotateAnimation rotateAnimation =
        new RotateAnimation(
            0,
            360,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f);
    //动画重复次数
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    //动画开始时间
    rotateAnimation.setStartOffset(-1);
    //动画时长
    rotateAnimation.setDuration(1500);
    //插值器
    rotateAnimation.setInterpolator(new LinearInterpolator());
    //动画执行完后是否停留在执行完的状态
    rotateAnimation.setFillAfter(true);

    imageView.startAnimation(rotateAnimation);

    Dialog dialog = new Dialog(context);
    LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    dialog.setContentView(linearLayout, dialogParams);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Back presses do not close it; only dismissLoadingDialog or a direct dismiss does.
    dialog.setCancelable(false);
    dialog.show();
    return dialog;
  }

  public static void dismissLoadingDialog(Dialog dialog) {
    // Accepts null and dialogs that are already hidden, so repeated calls are harmless.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
