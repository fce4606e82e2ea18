/*
 * Turns a View click into a call to cancel on the given RewardCenterDetailPopup, passing the
 * clicked view; instances come only from create.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
  private final RewardCenterDetailPopup popup;

  private ConfirmClickListener(RewardCenterDetailPopup popup) {
    this.popup = popup;
  }

  @Override public void onClick(View view) {
    popup.cancel(view);
  }

  public static View.OnClickListener create(RewardCenterDetailPopup popup) {
    return new ConfirmClickListener(popup);
  }
}
