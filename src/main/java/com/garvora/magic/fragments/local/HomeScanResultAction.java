/*
 * RxJava item callback bound to one HomeLocalMusicScanFragment that passes each emitted value,
 * cast to a raw List, to its onSaveComplete.
 */
package com.garvora.magic.fragments.local;

import java.util.List;

import rx.functions.Action1;

final class HomeScanResultAction implements Action1 {
  private final HomeLocalMusicScanFragment fragment;

  private HomeScanResultAction(HomeLocalMusicScanFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(HomeLocalMusicScanFragment fragment) {
    return new HomeScanResultAction(fragment);
  }

  @Override
  public void call(Object saved) {
    fragment.onSaveComplete((List) saved);
  }
}
