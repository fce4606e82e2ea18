/*
 * Observable.OnSubscribe shared as a single static instance; when an Observable built on it is
 * subscribed, the subscriber is handed to the static HelpInfoFragment.notifySuccessB.
 */
package com.garvora.magic.fragments;

import rx.Observable;

final class HelpInfoUnsubscribeAction implements Observable.OnSubscribe {
  private static final HelpInfoUnsubscribeAction INSTANCE = new HelpInfoUnsubscribeAction();

  private HelpInfoUnsubscribeAction() {
  }

  public static Observable.OnSubscribe getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object subscriber) {
    // The argument is cast to rx.Subscriber.
    HelpInfoFragment.notifySuccessB((rx.Subscriber) subscriber);
  }
}
