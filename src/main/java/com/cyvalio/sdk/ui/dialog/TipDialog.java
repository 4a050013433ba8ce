/*
 * Shows a fixed-layout tip dialog with a message and two buttons. The constructor applies a style
 * and inflates a layout, both found by name through ResUtil. It then looks up the message, cancel
 * and ensure views by id name, so those names must exist in the inflated layout. Back presses and
 * outside touches do not close it; both buttons cancel it, through CancelClickListener and
 * EnsureClickListener.
 */
package com.cyvalio.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvalio.sdk.utils.ResUtil;

public class TipDialog extends Dialog {

  /** content view */
  public View contentView;

  /** cancel button */
  public TextView cancelButton;

  /** ensure button */
  public TextView ensureButton;

  public TextView messageView;

  public TipDialog(Context context, String message) {
    super(context, ResUtil.getStyleId(context, "mqaw_notice_dialog"));
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    LayoutInflater inflater = LayoutInflater.from(context);
    int layoutId = ResUtil.getLayoutId(context, "mqaw_dialog_tip");
    contentView = inflater.inflate(layoutId, null);

    setContentView(contentView);

    // These lookups must follow setContentView, since findViewById searches the content set there.
    messageView = findViewById(
        ResUtil.getId(context, "mqaw_dialog_tip_message"));
    messageView.setText(message);

    cancelButton = findViewById(
        ResUtil.getId(context, "mqaw_dialog_tip_cancel"));
    cancelButton.setOnClickListener(new CancelClickListener(this));

    ensureButton = findViewById(
        ResUtil.getId(context, "mqaw_dialog_tip_ensure"));
    ensureButton.setOnClickListener(new EnsureClickListener(this));
  }

  /** Returns ensure button */
  public TextView getEnsureButton() {
    return ensureButton;
  }

  /** Returns cancel button */
  public TextView getCancelButton() {
    return cancelButton;
  }
}
