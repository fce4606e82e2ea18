/*
 * An RxJava Action1 that casts each emitted value to RankWeekResult and hands it to
 * RankMusicFragment.onWeekResult; instances come only from create.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.models.RankWeekResult;

import rx.functions.Action1;

final class RankMusicResultAction implements Action1{
  private final RankMusicFragment fragment;

  private RankMusicResultAction(RankMusicFragment fragment){
    this.fragment=fragment;
  }

  public static Action1 create(RankMusicFragment fragment){
    return new RankMusicResultAction(fragment);
  }

  @Override
  public void call(Object object) {
    // Any other type throws ClassCastException here.
    fragment.onWeekResult((RankWeekResult) object);
  }
}
