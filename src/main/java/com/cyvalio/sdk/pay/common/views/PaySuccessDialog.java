/*
 * Non-cancelable, untitled dialog that finds its layout and views by resource name, shows a
 * caller-supplied HTML message and gives the confirm button the caller's click listener.
 */
package com.cyvalio.sdk.pay.common.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyvalio.sdk.utils.ResUtil;

public class PaySuccessDialog extends Dialog {

	@SuppressWarnings("unused")
	private Drawable backgroundDrawable;

	@SuppressWarnings("unused")
	private Activity activity;

	public PaySuccessDialog(Activity activity, boolean isFirst, String message,
			View.OnClickListener listener) {
		super(activity);
		this.activity = activity;
		// A transparent window background means only the layout's own drawing shows around the
		// content.
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		// This must come before setContentView, since Android rejects feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResUtil.getLayoutId(activity, "mqaw_pay_success_dialog"));
		setCancelable(false);
		
		TextView contentView = (TextView) findViewById(ResUtil.getId(activity, "mqaw_paysuccess_des"));
		Button commitBtn = (Button) findViewById(ResUtil.getId(activity, "mqaw_paysuccess_comfirm"));

		commitBtn.setOnClickListener(listener);

		// Tags in the message are rendered as styling, not shown as text.
		contentView.setText(Html.fromHtml(message));
	}
}
