/*
 * RxJava callback that feeds each emitted value, cast to Long, to the local song fragment's
 * updateProgress.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class SongDetailLocalIdAction implements Action1 {
  private final SongDetailLocalFragment fragment;

  private SongDetailLocalIdAction(SongDetailLocalFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SongDetailLocalFragment fragment) {
    return new SongDetailLocalIdAction(fragment);
  }

  /**
   * A value that is not a Long throws ClassCastException here.
   */
  @Override public void call(Object tick) {
    fragment.updateProgress((Long) tick);
  }
}
