package com.garvora.magic.fragments;

/**
 * Stateless, so one shared instance logs rank errors.
 */
final class HomeUpdateErrorAction implements rx.b.c {
  private static final HomeUpdateErrorAction INSTANCE = new HomeUpdateErrorAction();

  private HomeUpdateErrorAction() {
  }

  public static rx.b.c getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object someClass) {
    // The value must be a Throwable.
    HomeRdFragment.logRankError((Throwable) someClass);
  }
}
