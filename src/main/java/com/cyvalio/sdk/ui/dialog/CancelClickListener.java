/*
 * Click listener that cancels the TipDialog it holds; TipDialog attaches it to its cancel button.
 */
package com.cyvalio.sdk.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final TipDialog dialog;

  CancelClickListener(TipDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
