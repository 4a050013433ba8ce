/*
 * LinearLayout wrapper that holds a dialog's main view in the public contentView field. Its
 * constructors either inflate a layout resource or take ready-made views, and most give the
 * content full width and height. One constructor instead sizes the content explicitly and pads the
 * top so the content sits vertically centred on the screen. addProgressAndWebView and
 * setMainViewAsWebView switch to vertical orientation and append a web view, repointing
 * contentView. Subclasses must supply onClick, since the class declares View.OnClickListener
 * without implementing it.
 */
package com.cyvalio.sdk.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyvalio.sdk.device.DisplayUtil;
import com.cyvalio.sdk.device.Logger;

public abstract class DialogContentLayout extends LinearLayout implements View.OnClickListener {
  public View contentView;
  LayoutInflater inflater;

  public DialogContentLayout(Context context) {
    super(context);
  }

  /**
   * viewType 0 offsets the content by its measured height, viewType 1 by the given height.
   */
  public DialogContentLayout(Context context, int layoutId, int viewWidth, int viewHeight, int viewType) {
    super(context);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    this.inflater = LayoutInflater.from(context);
    this.contentView = inflater.inflate(layoutId, null);
    this.contentView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));

    // Both specs are UNSPECIFIED, so the measure reports the content's natural size, not the
    // viewWidth and viewHeight set in its layout params.
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    this.contentView.measure(widthMeasureSpec, heightMeasureSpec);
    int measuredHeight = this.contentView.getMeasuredHeight();
    int measuredWidth = this.contentView.getMeasuredWidth();
    WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    int heightPixels = metrics.heightPixels;
    Log.e("real view data", viewWidth + "   .....   " + viewHeight);
    Log.e("measure data", measuredWidth + "   :   " + measuredHeight);
    // Padding is added only when the screen is taller than the measured content, and this guard
    // uses the measured height for both view types. With viewType 0, a 1920 px screen and 600 px
    // content give a top padding of (1920 - 600) / 2 = 660. With viewType 1 and a viewHeight of
    // 800, the padding is 560. Any other viewType adds no padding.
    if (heightPixels > measuredHeight) {
      if (viewType == 0) {
        int paddingTop = (heightPixels - measuredHeight) / 2;
        setPadding(0, paddingTop, 0, 0);
      } else if (viewType == 1) {
        int paddingTop = (heightPixels - viewHeight) / 2;
        setPadding(0, paddingTop, 0, 0);
      }
    }

    Logger.logError("loginView - width="+measuredWidth+",height="+ measuredHeight);
    addView(this.contentView);
  }

  public DialogContentLayout(Context context, int layoutId) {
    super(context);
    inflater = LayoutInflater.from(context);
    contentView = inflater.inflate(layoutId, null);
    // The params are set on the view and again through addView; the ones passed to addView are
    // what the view keeps.
    contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public DialogContentLayout(Context context, View contentView) {
    super(context);
    this.contentView = contentView;
    contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public DialogContentLayout(Context context, View headerView, View contentView) {
    super(context);
    setOrientation(VERTICAL);
    // Vertical orientation stacks the header, sized to its content, above the content view.
    addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    this.contentView = contentView;
    contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void addProgressAndWebView(ProgressBar progressBar, WebView contentView) {
    setOrientation(VERTICAL);
    // The bar spans the full width at 2 dp tall. Views added earlier stay in place; contentView
    // only points at the newest one.
    addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        DisplayUtil.dpToPx(getContext(), 2)));
    this.contentView = contentView;
    addView(this.contentView);
  }

  public void setShowProgress(boolean showProgress){
  }

  public void setMainViewAsWebView(WebView contentView) {
    setOrientation(VERTICAL);
    this.contentView = contentView;
    addView(this.contentView);
  }
}
