package com.garvora.magic.fragments;

/**
 * Routes a help-detail failure to the fragment.
 */
final class HelpInfoFailAction implements rx.b.c {
  private final HelpInfoFragment fragment;

  private HelpInfoFailAction(HelpInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.c create(HelpInfoFragment fragment) {
    return new HelpInfoFailAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    // The value must be a Throwable.
    fragment.onHelpDetailError((Throwable) someClass);
  }
}
