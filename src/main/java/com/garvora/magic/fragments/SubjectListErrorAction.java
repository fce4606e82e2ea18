/*
 * RxJava error callback that forwards the emitted Throwable to SubjectListFragment.onLoadError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class SubjectListErrorAction implements Action1 {
  private final SubjectListFragment fragment;

  private SubjectListErrorAction(SubjectListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SubjectListFragment fragment) {
    return new SubjectListErrorAction(fragment);
  }

  /**
   * Any value that is not a Throwable fails the cast with ClassCastException.
   */
  @Override public void call(Object error) {
    fragment.onLoadError((Throwable) error);
  }
}
