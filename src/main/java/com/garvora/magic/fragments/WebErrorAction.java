/*
 * Stateless RxJava error callback, shared as one instance, that passes each emitted Throwable to
 * the static WebFragment.handleError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class WebErrorAction implements Action1 {
  private static final WebErrorAction INSTANCE = new WebErrorAction();

  private WebErrorAction(){}

  public static Action1 get() {
    return INSTANCE;
  }
  @Override public void call(Object error) {
    WebFragment.handleError((Throwable) error);
  }
}
