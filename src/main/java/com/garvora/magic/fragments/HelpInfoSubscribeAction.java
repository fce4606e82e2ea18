package com.garvora.magic.fragments;

import rx.Observable;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class HelpInfoSubscribeAction implements Observable.OnSubscribe {
  private static final HelpInfoSubscribeAction INSTANCE = new HelpInfoSubscribeAction();

  private HelpInfoSubscribeAction() {
  }

  public static Observable.OnSubscribe getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object subscriber) {
    // The argument is cast to rx.Subscriber before the static loader runs.
    HelpInfoFragment.notifySuccessA((rx.Subscriber) subscriber);
  }
}
