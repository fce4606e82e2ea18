/*
 * Turns row clicks in the cloud upload music list into a playMusic call on the fragment, casting
 * the item to Music and forwarding the view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class UploadCloudMusicItemListener implements ClickableListAdapter.ItemClickListener {
  private final UploadCloudMusicFragment fragment;

  private UploadCloudMusicItemListener(UploadCloudMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(UploadCloudMusicFragment fragment) {
    return new UploadCloudMusicItemListener(fragment);
  }

  /**
   * Items of another type throw ClassCastException.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.playMusic(view, (Music) item, position);
  }
}
