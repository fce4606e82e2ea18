package com.garvora.magic.fragments;

import rx.c_2;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class HelpInfoSubscribeAction implements c_2.a {
  private static final HelpInfoSubscribeAction INSTANCE = new HelpInfoSubscribeAction();

  private HelpInfoSubscribeAction() {
  }

  public static c_2.a getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object someClass) {
    // The argument is cast to rx.i before the static loader runs.
    HelpInfoFragment.loadHelpInfo((rx.i) someClass);
  }
}
