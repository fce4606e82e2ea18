/*
 * Implements the adapter's ChildClickListener so that clicks on a child view in a row reach
 * PlaylistFragment.onMusicItemClick with the view, item and index.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.Music;

final class PlaylistItemLongClick implements ChildClickListener {
  private final com.garvora.magic.fragments.PlaylistFragment fragment;
  
  private PlaylistItemLongClick(PlaylistFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ChildClickListener create(PlaylistFragment fragment) {
    return new PlaylistItemLongClick(fragment);
  }
  
  @Override
  public void onChildClick(View view, Object object, int index) {
    // The item must be a Music or null, or the cast throws.
    fragment.onMusicItemClick(view, (Music) object, index);
  }
}
