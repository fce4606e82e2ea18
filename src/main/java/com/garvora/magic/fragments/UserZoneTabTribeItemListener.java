/*
 * Sends row clicks in the user zone tribe tab to the fragment's onTribeClick, casting the item to
 * CyTribeInfoBase and forwarding the view and position as given.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

final class UserZoneTabTribeItemListener implements ClickableListAdapter.ItemClickListener {
  private final UserZoneTabTribeFragment fragment;

  private UserZoneTabTribeItemListener(UserZoneTabTribeFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(UserZoneTabTribeFragment fragment) {
    return new UserZoneTabTribeItemListener(fragment);
  }

  /**
   * Subclasses of CyTribeInfoBase pass the cast, and other types throw ClassCastException.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onTribeClick(view, (CyTribeInfoBase) item, position);
  }
}
