/*
 * Adapts CyFeedAnLiFragment to the adapter's raw item-click callback, forwarding each click to the
 * fragment's openFeedDetail with the same view and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;


final class FeedAnLiItemListener implements ClickableListAdapter.ItemClickListener {
  private final CyFeedAnLiFragment fragment;

  private FeedAnLiItemListener(CyFeedAnLiFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CyFeedAnLiFragment fragment) {
    return new FeedAnLiItemListener(fragment);
  }

  private static ClickableListAdapter.ItemClickListener newInstance(CyFeedAnLiFragment fragment) {
    return new FeedAnLiItemListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    // The item is cast to CyHomeRdFeed, so any other item type throws ClassCastException here.
    fragment.openFeedDetail(view, (CyHomeRdFeed) o, position);
  }
}
