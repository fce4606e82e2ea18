/*
 * RxJava item callback that gives each emitted value, cast to a raw List, to showScanResult on the
 * HomeLocalMusicScanFragment it was created for.
 */
package com.garvora.magic.fragments.local;

import java.util.List;

import rx.functions.Action1;

final class HomeScanListAction implements Action1 {
  private final HomeLocalMusicScanFragment fragment;

  private HomeScanListAction(HomeLocalMusicScanFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(HomeLocalMusicScanFragment fragment) {
    return new HomeScanListAction(fragment);
  }

  @Override
  public void call(Object musics) {
    fragment.showScanResult((List) musics);
  }
}
