/*
 * Adapts a ClickableListAdapter item click to HomeLocalMusicFragment by holding one fragment and
 * passing each click straight to its onItemClick.
 */
package com.garvora.magic.fragments.local;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.LocalMusic;

final class HomeLocalMusicClickListener implements ClickableListAdapter.ItemClickListener {
  private final HomeLocalMusicFragment fragment;

  private HomeLocalMusicClickListener(HomeLocalMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(HomeLocalMusicFragment fragment) {
    return new HomeLocalMusicClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object item, int position) {
    // The item is cast to LocalMusic, so an item of any other type throws ClassCastException here.
    fragment.onItemClick(view, (LocalMusic) item, position);
  }
}
