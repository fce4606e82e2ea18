/*
 * An RxJava Action1 that casts its argument to Throwable and hands it to
 * RankMusicFragment.onLoadError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class RankMusicErrorAction implements Action1{
  private final RankMusicFragment fragment;

  private RankMusicErrorAction(RankMusicFragment fragment){
    this.fragment=fragment;
  }

  public static Action1 create(RankMusicFragment fragment){
    return new RankMusicErrorAction(fragment);
  }

  @Override
  public void call(Object object) {
    fragment.onLoadError((Throwable) object);
  }
}
