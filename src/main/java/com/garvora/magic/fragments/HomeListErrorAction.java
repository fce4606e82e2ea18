/*
 * Routes errors to the static HomeRdFragment.logRemoteRecommendError after a cast to Throwable;
 * getInstance hands out the same object on every call, and that object captures no fragment.
 */
package com.garvora.magic.fragments;

/**
 * Stateless shared instance for remote recommended playlist load errors.
 */
final class HomeListErrorAction implements rx.functions.Action1 {
  private static final HomeListErrorAction INSTANCE = new HomeListErrorAction();

  private HomeListErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    HomeRdFragment.logRemoteRecommendError((Throwable) error);
  }
}
