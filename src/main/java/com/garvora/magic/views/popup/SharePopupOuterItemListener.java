/*
 * Turns a ClickableListAdapter item click into onOuterItemClick on the given SharePopup. The item
 * is cast to CommonMoreAct, so the adapter must hold only that type or the cast throws.
 */
package com.garvora.magic.views.popup;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.CommonMoreAct;

final class SharePopupOuterItemListener implements ClickableListAdapter.ItemClickListener {
  private final SharePopup popup;

  private SharePopupOuterItemListener(SharePopup popup) {
    this.popup = popup;
  }

  @Override public void onItemClick(View view, Object item, int position) {
    popup.onOuterItemClick(view, (CommonMoreAct) item, position);
  }

  public static ClickableListAdapter.ItemClickListener create(SharePopup popup) {
    return new SharePopupOuterItemListener(popup);
  }
}
