/*
 * One shared, stateless Action1 that casts each value it receives to Throwable and hands it to
 * CyHomeTribeFragment.logError.
 */
package com.garvora.magic.hy_cy.fragments;


import rx.functions.Action1;

final class HomeTribeErrorAction implements Action1 {
  private static final HomeTribeErrorAction INSTANCE = new HomeTribeErrorAction();

  private HomeTribeErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    CyHomeTribeFragment.logError((Throwable) o);
  }
}
