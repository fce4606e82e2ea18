package com.garvora.magic.fragments;

/**
 * Stateless shared instance for playlist load errors.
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
    // The value must be a Throwable.
    HomeRdFragment.logPlaylistError((Throwable) error);
  }
}
