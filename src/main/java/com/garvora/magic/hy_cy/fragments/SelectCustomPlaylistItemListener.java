/*
 * Adapts CySelectCustomPlaylistFragment to the adapter's raw ChildClickListener callback,
 * forwarding each child click to onPlaylistSelected with the view, item and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistMusics;


final class SelectCustomPlaylistItemListener implements ClickableListAdapter.ChildClickListener {
  private final CySelectCustomPlaylistFragment fragment;

  private SelectCustomPlaylistItemListener(CySelectCustomPlaylistFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ChildClickListener create(CySelectCustomPlaylistFragment fragment) {
    return new SelectCustomPlaylistItemListener(fragment);
  }

  private static ClickableListAdapter.ChildClickListener newInstance(CySelectCustomPlaylistFragment fragment) {
    return new SelectCustomPlaylistItemListener(fragment);
  }

  @Override
  public void onChildClick(View view, Object o, int position) {
    // The item is cast to PlaylistMusics, so the adapter must hold only that type; any other item
    // throws ClassCastException before the fragment is reached.
    fragment.onPlaylistSelected(view, (PlaylistMusics) o, position);
  }
}
