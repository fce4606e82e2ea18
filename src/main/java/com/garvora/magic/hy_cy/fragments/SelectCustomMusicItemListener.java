/*
 * Adapts CySelectCustomMusicFragment to the adapter's raw ChildClickListener callback, forwarding
 * each child click to onMusicSelected with the view, item and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;


final class SelectCustomMusicItemListener implements ClickableListAdapter.ChildClickListener {
  private final CySelectCustomMusicFragment fragment;

  private SelectCustomMusicItemListener(CySelectCustomMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ChildClickListener create(CySelectCustomMusicFragment fragment) {
    return new SelectCustomMusicItemListener(fragment);
  }

  private static ClickableListAdapter.ChildClickListener newInstance(CySelectCustomMusicFragment fragment) {
    return new SelectCustomMusicItemListener(fragment);
  }

  @Override
  public void onChildClick(View view, Object o, int position) {
    // The item is cast to Music, so the adapter must hold Music items; any other type throws
    // ClassCastException.
    fragment.onMusicSelected(view, (Music) o, position);
  }
}
