/*
 * Sends whole-row clicks from the collected-feeds list to the fragment's onFeedClick, casting the
 * item to CyHomeRdFeed and passing the view and adapter position unchanged.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class CollectFeedsItemListener implements ClickableListAdapter.ItemClickListener {
  private final CollectFeedsFragment fragment;

  private CollectFeedsItemListener(CollectFeedsFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CollectFeedsFragment fragment) {
    return new CollectFeedsItemListener(fragment);
  }

  /**
   * A null item reaches the fragment as null, and items of other types throw.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onFeedClick(view, (CyHomeRdFeed) item, position);
  }
}
