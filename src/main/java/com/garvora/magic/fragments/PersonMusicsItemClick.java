/*
 * Bridges the adapter's item-click callback to PersonMusicsFragment.playMusic, passing through the
 * clicked view, the row's item and its index unchanged.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class PersonMusicsItemClick implements ClickableListAdapter.ItemClickListener {
  private final com.garvora.magic.fragments.PersonMusicsFragment fragment;
  
  private PersonMusicsItemClick(PersonMusicsFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ClickableListAdapter.ItemClickListener create(PersonMusicsFragment fragment) {
    return new PersonMusicsItemClick(fragment);
  }
  
  @Override
  public void onItemClick(View view, Object object, int index) {
    // The row item must be a Music or null, or the cast throws ClassCastException.
    fragment.playMusic(view, (Music) object, index);
  }
}
