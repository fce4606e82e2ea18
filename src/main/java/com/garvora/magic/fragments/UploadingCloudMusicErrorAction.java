/*
 * RxJava error callback that sends the emitted Throwable to
 * UploadingCloudMusicFragment.onLoadError, while the matching loaded action handles the success
 * path.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class UploadingCloudMusicErrorAction implements Action1 {
  private final UploadingCloudMusicFragment fragment;

  private UploadingCloudMusicErrorAction(UploadingCloudMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(UploadingCloudMusicFragment fragment) {
    return new UploadingCloudMusicErrorAction(fragment);
  }

  /**
   * Values that are not a Throwable fail the cast.
   */
  @Override public void call(Object error) {
    fragment.onLoadError((Throwable) error);
  }
}
