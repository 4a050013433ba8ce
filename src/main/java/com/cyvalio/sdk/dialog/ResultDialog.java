package com.cyvalio.sdk.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvalio.sdk.device.ResourceUtils;
import com.cyvalio.sdk.model.BaseInfo;
import com.cyvalio.sdk.ui.dialog.DialogContentLayout;
import com.cyvalio.sdk.ui.dialog.TipController;
import com.cyvalio.sdk.utils.ResUtil;

/**
 * Result view shown after binding or unbinding a phone; the title picks the message, and phoneNumber
 * fills its highlighted slot.
 */
public class ResultDialog extends DialogContentLayout {
    /**
     * The '?' is the placeholder filled by phoneNumber below; replace swaps every '?', so any other
     * '?' added to this markup would be filled too.
     */
    private final String bindSuccessHtml = "<span><font color='#535353'>您的手机</font><font color='#ff7700'>?</font><font color='#535353'>绑定账号成功</font></span> ";
    private final String unbindSuccessHtml = "<span><font color='#535353'>您的账号已与手机</font><font color='#ff7700'>?</font><font color='#535353'>解除绑定</font></span> ";

    String title = "";
    private Context context;
    TextView resultLine, bindResultText;

    Button confirmButton;

    TipController listener;

    public ResultDialog(Context context, TipController listener, String titleText, String promptText, String phoneNumber) {
        super(context, ResUtil.getLayoutId(context, "mqaw_result_view"));
        this.listener = listener;
        this.context = context;

        confirmButton = findViewById(ResUtil.getId(context, "mqaw_result_confirm_bt"));
        confirmButton.setOnClickListener(this);

        resultLine = findViewById(ResUtil.getId(context, "mqaw_rst_line2_1"));
        bindResultText = findViewById(ResUtil.getId(context, "mqaw_bindunbind_rst"));
        BaseInfo.getAppId(context);
        BaseInfo.getAppKey(context);

        // Titles are compared case-insensitively with localized strings; a title that matches
        // neither leaves both text views as laid out and title empty.
        if (titleText.equalsIgnoreCase(ResourceUtils.getString(getContext(), ResUtil.getStringId(context, "mqaw_bind_success_title")))) {
            this.title = titleText;
            String boundHtml = bindSuccessHtml.replace("?", phoneNumber);
            bindResultText.setText(Html.fromHtml(boundHtml));
            resultLine.setText(ResUtil.getStringId(context, "mqaw_rst_afteryes"));
        } else if (titleText.equalsIgnoreCase(ResourceUtils.getString(getContext(), ResUtil.getStringId(context, "mqaw_unbind_success_title")))) {
            this.title = titleText;
            String unboundHtml = unbindSuccessHtml.replace("?", phoneNumber);
            bindResultText.setText(Html.fromHtml(unboundHtml));
            resultLine.setText(ResUtil.getStringId(context,"mqaw_rst_afterno"));
        }
    }

    /**
     * Makes the host cancelable and passes title on; onDetachedFromWindow undoes both with 8 and
     * an empty string.
     */
    @Override
    protected void onAttachedToWindow() {
        listener.setCancelable(true);
        listener.showMessageRes(0, title);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        listener.setCancelable(false);
        listener.showMessageRes(8, "");
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by name at runtime, so this name must match the one used to find
        // confirmButton.
        if (v.getId() == ResUtil.getId(context, "mqaw_result_confirm_bt")) {
            listener.dismiss();
        }
    }
}
