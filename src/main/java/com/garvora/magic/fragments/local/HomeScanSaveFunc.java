/*
 * RxJava mapping function for one HomeLocalMusicScanFragment that casts its input to Boolean and
 * returns whatever the fragment's createSaveObservable builds from it.
 */
package com.garvora.magic.fragments.local;

import rx.functions.Func1;

final class HomeScanSaveFunc implements Func1 {
  private final HomeLocalMusicScanFragment fragment;

  private HomeScanSaveFunc(HomeLocalMusicScanFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(HomeLocalMusicScanFragment fragment) {
    return new HomeScanSaveFunc(fragment);
  }

  @Override
  public Object call(Object hasData) {
    return fragment.createSaveObservable((Boolean) hasData);
  }
}
