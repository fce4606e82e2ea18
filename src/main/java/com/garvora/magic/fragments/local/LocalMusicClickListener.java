/*
 * Routes item clicks from a ClickableListAdapter to LocalMusicFragment.onItemClicked, passing the
 * view and position along and casting the item to LocalMusic.
 */
package com.garvora.magic.fragments.local;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.LocalMusic;

final class LocalMusicClickListener implements ClickableListAdapter.ItemClickListener {
  private final LocalMusicFragment fragment;

  private LocalMusicClickListener(LocalMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(LocalMusicFragment fragment) {
    return new LocalMusicClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object item, int position) {
    // Items that are not LocalMusic fail this cast with ClassCastException.
    fragment.onItemClicked(view, (LocalMusic) item, position);
  }
}
