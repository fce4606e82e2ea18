/*
 * Implements the adapter's ChildClickListener, so clicks on a child view inside a row go to
 * RankMusicDetailFragment.onMusicMoreClick with the view, item and index.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.Music;

final class RankMusicDetailItemLongClick implements ChildClickListener {
  private final com.garvora.magic.fragments.RankMusicDetailFragment fragment;
  
  private RankMusicDetailItemLongClick(RankMusicDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ChildClickListener create(RankMusicDetailFragment fragment) {
    return new RankMusicDetailItemLongClick(fragment);
  }
  
  @Override
  public void onChildClick(View view, Object object, int index) {
    // A non-Music item throws ClassCastException here.
    fragment.onMusicMoreClick(view, (Music) object, index);
  }
}
