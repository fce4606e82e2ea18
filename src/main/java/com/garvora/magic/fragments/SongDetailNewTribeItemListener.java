/*
 * Sends row clicks from the new song-detail tribe list to the fragment's onTribeClick, casting the
 * item to CyTribeInfoBase and passing the view and position as given.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

final class SongDetailNewTribeItemListener implements ClickableListAdapter.ItemClickListener {
  private final SongDetailNewFragment fragment;

  private SongDetailNewTribeItemListener(SongDetailNewFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(SongDetailNewFragment fragment) {
    return new SongDetailNewTribeItemListener(fragment);
  }

  /**
   * Subclasses of CyTribeInfoBase pass the cast, and other types throw.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onTribeClick(view, (CyTribeInfoBase) item, position);
  }
}
