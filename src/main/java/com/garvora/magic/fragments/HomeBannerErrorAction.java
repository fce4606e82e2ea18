/*
 * Single shared, fieldless error callback; it casts the error to Throwable and passes it to the
 * static HomeRdFragment.logSlideError.
 */
package com.garvora.magic.fragments;

final class HomeBannerErrorAction implements rx.functions.Action1 {
  private static final HomeBannerErrorAction INSTANCE = new HomeBannerErrorAction();

  private HomeBannerErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    HomeRdFragment.logSlideError((Throwable) error);
  }
}
