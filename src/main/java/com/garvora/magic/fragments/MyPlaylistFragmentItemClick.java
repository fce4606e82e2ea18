/*
 * Adapts the list adapter's item-click callback to MyPlaylistFragment: create wraps the fragment,
 * and each click hands the clicked view, item and position to onPlaylistClick.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;

final class MyPlaylistFragmentItemClick implements ClickableListAdapter.ItemClickListener {
  private final com.garvora.magic.fragments.MyPlaylistFragment fragment;
  
  private MyPlaylistFragmentItemClick(MyPlaylistFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ClickableListAdapter.ItemClickListener create(MyPlaylistFragment fragment) {
    return new MyPlaylistFragmentItemClick(fragment);
  }
  
  @Override
  public void onItemClick(View view, Object object, int index) {
    // The item must be a Playlist or null; any other type makes the cast throw ClassCastException
    // before the fragment is reached.
    fragment.onPlaylistClick(view, (Playlist) object, index);
  }
}
