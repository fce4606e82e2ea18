/*
 * Adapts the list adapter's item-click callback to the item view's onChildClick and passes the
 * clicked view, the item and its position on unchanged.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistTypeChildInfo;

final class PlaylistTypeClickListener implements ClickableListAdapter.ItemClickListener {
  private final PlaylistTypeItemView playlistTypeView;

  private PlaylistTypeClickListener(PlaylistTypeItemView playlistTypeView) {
    this.playlistTypeView = playlistTypeView;
  }

  /**
   * The constructor is private, so wrap is the only way to create one.
   */
  public static ClickableListAdapter.ItemClickListener wrap(PlaylistTypeItemView playlistTypeView) {
    return new PlaylistTypeClickListener(playlistTypeView);
  }

  @Override
  public void onItemClick(View view, Object item, int position) {
    // The item arrives as an Object and is cast here. An item of any other type throws
    // ClassCastException, and a null item passes through as null.
    playlistTypeView.onChildClick(view, (PlaylistTypeChildInfo) item, position);
  }
}
