/*
 * Action1 that passes each emitted value, cast to a raw List, to
 * CyHomeTribeFragment.onTribesLoaded.
 */
package com.garvora.magic.hy_cy.fragments;

import java.util.List;

import rx.functions.Action1;

final class HomeTribeListAction implements Action1 {
  private final CyHomeTribeFragment fragment;

  private HomeTribeListAction(CyHomeTribeFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CyHomeTribeFragment fragment) {
    return new HomeTribeListAction(fragment);
  }

  private static Action1 newInstance(CyHomeTribeFragment fragment) {
    return new HomeTribeListAction(fragment);
  }

  @Override
  public void call(Object o) {
    // A non-List value fails the cast with ClassCastException, while null passes the cast
    // unchanged.
    fragment.onTribesLoaded((List) o);
  }
}
