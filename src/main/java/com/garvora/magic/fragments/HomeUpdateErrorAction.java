/*
 * Shared, fieldless error callback: the argument is cast to Throwable and passed to the static
 * HomeRdFragment.logSlideCacheError.
 */
package com.garvora.magic.fragments;

final class HomeUpdateErrorAction implements rx.functions.Action1 {
  private static final HomeUpdateErrorAction INSTANCE = new HomeUpdateErrorAction();

  private HomeUpdateErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    HomeRdFragment.logSlideCacheError((Throwable) error);
  }
}
