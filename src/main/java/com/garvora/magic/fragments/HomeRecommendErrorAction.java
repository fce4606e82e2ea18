/*
 * Casts each error to Throwable and hands it to the static HomeRdFragment.logRecommendError;
 * getInstance always returns the same object, which holds no fragment reference.
 */
package com.garvora.magic.fragments;

/**
 * Stateless shared instance for cached recommended playlist load errors.
 */
final class HomeRecommendErrorAction implements rx.functions.Action1 {
  private static final HomeRecommendErrorAction INSTANCE = new HomeRecommendErrorAction();

  private HomeRecommendErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    HomeRdFragment.logRecommendError((Throwable) error);
  }
}
