/*
 * Bridges the adapter's item-click callback to RewardCenterFragment.onOrderClick, forwarding the
 * clicked view, the row's item and its position in the list.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.RewardCenterOrder;

final class RewardCenterOrderItemClick implements ClickableListAdapter.ItemClickListener {
  private final com.garvora.magic.fragments.RewardCenterFragment fragment;
  
  private RewardCenterOrderItemClick(RewardCenterFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ClickableListAdapter.ItemClickListener create(RewardCenterFragment fragment) {
    return new RewardCenterOrderItemClick(fragment);
  }
  
  @Override
  public void onItemClick(View view, Object object, int index) {
    // The row item must be a RewardCenterOrder or null; any other type makes this cast throw
    // ClassCastException.
    fragment.onOrderClick(view, (RewardCenterOrder) object, index);
  }
}
