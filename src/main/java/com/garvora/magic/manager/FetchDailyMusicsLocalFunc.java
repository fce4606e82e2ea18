/*
 * Maps an id string to the result of DailyMusicRepository.requestDailyMusicsLocal, for use as an
 * RxJava function through one shared stateless instance.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class FetchDailyMusicsLocalFunc implements Func1 {
  private static final FetchDailyMusicsLocalFunc INSTANCE = new FetchDailyMusicsLocalFunc();

  private FetchDailyMusicsLocalFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object id) {
    return DailyMusicRepository.requestDailyMusicsLocal((String) id);
  }
}
