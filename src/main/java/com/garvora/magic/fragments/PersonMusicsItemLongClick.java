/*
 * Implements the adapter's ChildClickListener, so it fires for clicks on a child view inside a row
 * and forwards them to PersonMusicsFragment.onMusicItemClick.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.Music;

final class PersonMusicsItemLongClick implements ChildClickListener {
  private final PersonMusicsFragment fragment;

  private PersonMusicsItemLongClick(PersonMusicsFragment fragment) {
    this.fragment = fragment;
  }

  public static ChildClickListener create(PersonMusicsFragment fragment) {
    return new PersonMusicsItemLongClick(fragment);
  }

  @Override
  public void onChildClick(View view, Object object, int index) {
    // The item is cast to Music; other types throw ClassCastException.
    fragment.onMusicItemClick(view, (Music) object, index);
  }
}
