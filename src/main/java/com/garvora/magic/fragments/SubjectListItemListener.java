/*
 * Converts row clicks in the subject list into calls to the fragment's onItemClick, with the item
 * cast to Subject and the view and position passed unchanged.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Subject;

final class SubjectListItemListener implements ClickableListAdapter.ItemClickListener {
  private final SubjectListFragment fragment;

  private SubjectListItemListener(SubjectListFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(SubjectListFragment fragment) {
    return new SubjectListItemListener(fragment);
  }

  /**
   * Items that are not a Subject throw ClassCastException.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onItemClick(view, (Subject) item, position);
  }
}
