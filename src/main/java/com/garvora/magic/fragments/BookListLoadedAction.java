/*
 * RxJava success callback passing the emitted value, as a raw List, to the book list fragment's
 * onBookUsersLoaded.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

final class BookListLoadedAction implements Action1 {
  private final BookListFragment fragment;

  private BookListLoadedAction(BookListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BookListFragment fragment) {
    return new BookListLoadedAction(fragment);
  }

  /**
   * Values that are not a List fail the cast.
   */
  @Override public void call(Object users) {
    fragment.onBookUsersLoaded((List) users);
  }
}
