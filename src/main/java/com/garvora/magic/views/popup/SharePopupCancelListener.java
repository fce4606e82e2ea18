/*
 * Forwards a click to onCancel on the given SharePopup, which hides the popup; instances come only
 * from create.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class SharePopupCancelListener implements View.OnClickListener {
  private final SharePopup popup;

  private SharePopupCancelListener(SharePopup popup) {
    this.popup = popup;
  }

  @Override public void onClick(View view) {
    popup.onCancel(view);
  }

  public static View.OnClickListener create(SharePopup popup) {
    return new SharePopupCancelListener(popup);
  }
}
