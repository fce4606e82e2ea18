/*
 * Forwards row clicks in the new song-detail feed list to the fragment's onFeedClick, with the
 * item cast to CyHomeRdFeed.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class SongDetailNewFeedItemListener implements ClickableListAdapter.ItemClickListener {
  private final SongDetailNewFragment fragment;

  private SongDetailNewFeedItemListener(SongDetailNewFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(SongDetailNewFragment fragment) {
    return new SongDetailNewFeedItemListener(fragment);
  }

  /**
   * The view and position go through untouched, and an item of any other type throws
   * ClassCastException before the fragment is reached.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onFeedClick(view, (CyHomeRdFeed) item, position);
  }
}
