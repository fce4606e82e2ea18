/*
 * Turns a row click in the collected-music list into a playMusic call on the fragment, with the
 * item cast to Music alongside its view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class CollectMusicsItemListener implements ClickableListAdapter.ItemClickListener {
  private final CollectMusicsFragment fragment;

  private CollectMusicsItemListener(CollectMusicsFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CollectMusicsFragment fragment) {
    return new CollectMusicsItemListener(fragment);
  }

  /**
   * Items that are not Music throw ClassCastException.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.playMusic(view, (Music) item, position);
  }
}
