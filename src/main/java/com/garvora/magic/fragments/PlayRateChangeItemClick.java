/*
 * Bridges the adapter's item-click callback to PlayRateChangeFragment.onRateSelected, forwarding
 * the clicked view, the row's PlayRate and its position in the list.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlayRate;

final class PlayRateChangeItemClick implements ClickableListAdapter.ItemClickListener {
  private final com.garvora.magic.fragments.PlayRateChangeFragment fragment;
  
  private PlayRateChangeItemClick(PlayRateChangeFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ClickableListAdapter.ItemClickListener create(PlayRateChangeFragment fragment) {
    return new PlayRateChangeItemClick(fragment);
  }
  
  @Override
  public void onItemClick(View view, Object object, int index) {
    // Any row item that is not a PlayRate, other than null, makes this cast throw
    // ClassCastException.
    fragment.onRateSelected(view, (PlayRate) object, index);
  }
}
