/*
 * Stateless error callback with one shared instance that forwards each error, cast to Throwable,
 * to HomeLocalMusicScanFragment's static logError.
 */
package com.garvora.magic.fragments.local;

import rx.functions.Action1;

final class HomeScanPrintErrorAction implements Action1 {
  private static final HomeScanPrintErrorAction INSTANCE = new HomeScanPrintErrorAction();

  private HomeScanPrintErrorAction() {
  }

    public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    HomeLocalMusicScanFragment.logError((Throwable) error);
  }
}
