/*
 * An RxJava Action1 that casts its argument to Throwable and passes it to
 * RecentMusicFragment.onLoadError; instances come only from create.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class RecentMusicErrorAction implements Action1 {
  private final com.garvora.magic.fragments.RecentMusicFragment fragment;
  
  private RecentMusicErrorAction(RecentMusicFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(RecentMusicFragment fragment) {
    return new RecentMusicErrorAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    fragment.onLoadError((Throwable) object);
  }
}
