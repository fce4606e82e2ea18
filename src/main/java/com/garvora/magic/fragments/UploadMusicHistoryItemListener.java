/*
 * Forwards row clicks in the upload history list to the fragment's playMusic, with the item cast
 * to Music and the view and position unchanged.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class UploadMusicHistoryItemListener implements ClickableListAdapter.ItemClickListener {
  private final UploadMusicHistoryFragment fragment;

  private UploadMusicHistoryItemListener(UploadMusicHistoryFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(
      UploadMusicHistoryFragment fragment) {
    return new UploadMusicHistoryItemListener(fragment);
  }

  /**
   * A null item passes the cast, and items of other types throw ClassCastException.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.playMusic(view, (Music) item, position);
  }
}
