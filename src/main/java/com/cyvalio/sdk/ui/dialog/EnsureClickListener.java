/*
 * Click listener that cancels the TipDialog it holds; TipDialog attaches it to its ensure button.
 */
package com.cyvalio.sdk.ui.dialog;

import android.view.View;

class EnsureClickListener implements View.OnClickListener {
  final TipDialog dialog;

  EnsureClickListener(TipDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
