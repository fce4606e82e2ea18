/*
 * Routes child-view clicks in the book list adapter to the fragment's onBookItemClick, keeping the
 * clicked view and position and casting the raw item to BookInfo.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.BookInfo;

final class BookListItemListener implements ClickableListAdapter.ChildClickListener {
  private final BookListFragment fragment;

  private BookListItemListener(BookListFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ChildClickListener create(BookListFragment fragment) {
    return new BookListItemListener(fragment);
  }

  /**
   * Items of any other type throw ClassCastException.
   */
  @Override public void onChildClick(View view, Object item, int position) {
    fragment.onBookItemClick(view, (BookInfo) item, position);
  }
}
