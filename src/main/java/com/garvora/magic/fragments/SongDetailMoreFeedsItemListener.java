/*
 * Delivers row clicks from the song-detail more-feeds list to openFeedDetail on the fragment,
 * casting the item to CyHomeRdFeed and forwarding the view and position as given.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class SongDetailMoreFeedsItemListener implements ClickableListAdapter.ItemClickListener {
  private final SongDetailMoreFeedsFragment fragment;

  private SongDetailMoreFeedsItemListener(SongDetailMoreFeedsFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(SongDetailMoreFeedsFragment fragment) {
    return new SongDetailMoreFeedsItemListener(fragment);
  }

  /**
   * Only CyHomeRdFeed items or null pass the cast, and anything else throws.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.openFeedDetail(view, (CyHomeRdFeed) item, position);
  }
}
