/*
 * Adapts CyHomeTribeFragment to the adapter's raw item-click callback, forwarding each click to
 * onTribeClick with the view and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyTribeListResult;


final class HomeTribeResultListener implements ClickableListAdapter.ItemClickListener {
  private final CyHomeTribeFragment fragment;

  private HomeTribeResultListener(CyHomeTribeFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CyHomeTribeFragment fragment) {
    return new HomeTribeResultListener(fragment);
  }

  private static ClickableListAdapter.ItemClickListener newInstance(CyHomeTribeFragment fragment) {
    return new HomeTribeResultListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    // Items must be CyTribeListResult, unlike HomeTribeInfoListener, which expects
    // CyTribeInfoBase, so each listener belongs on the adapter holding its type.
    fragment.onTribeClick(view, (CyTribeListResult) o, position);
  }
}
