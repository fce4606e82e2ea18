package com.garvora.magic.fragments;

/**
 * Stateless, so a single instance is shared by all callers.
 */
final class HelpInfoThrowableAction implements rx.b.c {
  private static final HelpInfoThrowableAction INSTANCE = new HelpInfoThrowableAction();

  private HelpInfoThrowableAction() {
  }

  public static rx.b.c getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object someClass) {
    // The value must be a Throwable.
    HelpInfoFragment.logHelpError((Throwable) someClass);
  }
}
