/*
 * Adapts CyHomeTribeFragment to the adapter's raw item-click callback, forwarding each click to
 * onTribeInfoClick with the clicked view, item and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;


final class HomeTribeInfoListener implements ClickableListAdapter.ItemClickListener {
  private final CyHomeTribeFragment fragment;

  private HomeTribeInfoListener(CyHomeTribeFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CyHomeTribeFragment fragment) {
    return new HomeTribeInfoListener(fragment);
  }

  private static ClickableListAdapter.ItemClickListener newInstance(CyHomeTribeFragment fragment) {
    return new HomeTribeInfoListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    // Items must be CyTribeInfoBase; any other type fails the cast with ClassCastException.
    fragment.onTribeInfoClick(view, (CyTribeInfoBase) o, position);
  }
}
