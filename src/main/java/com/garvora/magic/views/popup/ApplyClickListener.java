/*
 * Turns a View click into a call to confirm on the given RewardCenterDetailPopup, passing the
 * clicked view; instances come only from create.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class ApplyClickListener implements View.OnClickListener {
  private final RewardCenterDetailPopup popup;

  private ApplyClickListener(RewardCenterDetailPopup popup) {
    this.popup = popup;
  }

  @Override public void onClick(View view) {
    popup.confirm(view);
  }

  public static View.OnClickListener create(RewardCenterDetailPopup popup) {
    return new ApplyClickListener(popup);
  }
}
