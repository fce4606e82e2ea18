/*
 * Adapts an RxJava Action1 callback to AlarmClockRingDownloadedFragment: each emitted value is
 * cast to a raw List and passed to the fragment's showMusic.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class AlarmClockRingListAction implements rx.functions.Action1 {
  private final AlarmClockRingDownloadedFragment fragment;

  private AlarmClockRingListAction(AlarmClockRingDownloadedFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(AlarmClockRingDownloadedFragment fragment) {
    return new AlarmClockRingListAction(fragment);
  }

  @Override
  public void call(Object musics) {
    // A value that is not a List fails here with ClassCastException.
    fragment.showMusic((List) musics);
  }
}
