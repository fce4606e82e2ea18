/*
 * RxJava success callback that hands the emitted raw List to SubjectListFragment.onDataLoaded.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

final class SubjectListLoadedAction implements Action1 {
  private final SubjectListFragment fragment;

  private SubjectListLoadedAction(SubjectListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SubjectListFragment fragment) {
    return new SubjectListLoadedAction(fragment);
  }

  /**
   * The list is neither copied nor checked here, so an empty list reaches the fragment as it is.
   */
  @Override public void call(Object subjects) {
    fragment.onDataLoaded((List) subjects);
  }
}
