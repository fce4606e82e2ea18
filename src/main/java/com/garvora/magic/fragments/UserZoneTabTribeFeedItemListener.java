/*
 * Forwards clicks from the tribe tab's feed list to the fragment's onFeedClick, casting the item
 * to CyHomeRdFeed and passing the view and position unchanged.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class UserZoneTabTribeFeedItemListener implements ClickableListAdapter.ItemClickListener {
  private final UserZoneTabTribeFragment fragment;

  private UserZoneTabTribeFeedItemListener(UserZoneTabTribeFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(
      UserZoneTabTribeFragment fragment) {
    return new UserZoneTabTribeFeedItemListener(fragment);
  }

  /**
   * This call goes to onFeedClick, whereas UserZoneTabTribeFeedCardListener calls
   * onFeedCollectClick, and items that are not a CyHomeRdFeed throw.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onFeedClick(view, (CyHomeRdFeed) item, position);
  }
}
