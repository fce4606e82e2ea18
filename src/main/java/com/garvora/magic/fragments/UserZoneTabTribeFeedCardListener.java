/*
 * Forwards clicks from the tribe tab's feed list to onFeedCollectClick on the fragment, casting
 * the item to CyHomeRdFeed.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class UserZoneTabTribeFeedCardListener implements ClickableListAdapter.ItemClickListener {
  private final UserZoneTabTribeFragment fragment;

  private UserZoneTabTribeFeedCardListener(UserZoneTabTribeFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(UserZoneTabTribeFragment fragment) {
    return new UserZoneTabTribeFeedCardListener(fragment);
  }

  /**
   * A second listener on the same fragment sends feed clicks to onFeedClick instead, so the
   * listener registered on the adapter decides which of the two fragment methods runs.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onFeedCollectClick(view, (CyHomeRdFeed) item, position);
  }
}
