/*
 * RxJava error callback that hands the emitted Throwable to the book list fragment's onLoadError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class BookListErrorAction implements Action1 {
  private final BookListFragment fragment;

  private BookListErrorAction(BookListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BookListFragment fragment) {
    return new BookListErrorAction(fragment);
  }

  /**
   * Any value that is not a Throwable fails the cast.
   */
  @Override public void call(Object error) {
    fragment.onLoadError((Throwable) error);
  }
}
