/*
 * RxJava success callback that hands the emitted raw List to
 * UploadingCloudMusicFragment.onMusicListLoaded.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

final class UploadingCloudMusicLoadedAction implements Action1 {
  private final UploadingCloudMusicFragment fragment;

  private UploadingCloudMusicLoadedAction(UploadingCloudMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(UploadingCloudMusicFragment fragment) {
    return new UploadingCloudMusicLoadedAction(fragment);
  }

  /**
   * Nothing is copied or filtered, so an empty list reaches the fragment unchanged, and values
   * that are not a List throw.
   */
  @Override public void call(Object musics) {
    fragment.onMusicListLoaded((List) musics);
  }
}
