package com.garvora.magic.fragments;

import rx.c_2;

/**
 * Stateless shared instance that starts the static detail loader.
 */
final class HelpInfoUnsubscribeAction implements c_2.a {
  private static final HelpInfoUnsubscribeAction INSTANCE = new HelpInfoUnsubscribeAction();

  private HelpInfoUnsubscribeAction() {
  }

  public static c_2.a getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object someClass) {
    // The argument is cast to rx.i.
    HelpInfoFragment.loadHelpDetail((rx.i) someClass);
  }
}
