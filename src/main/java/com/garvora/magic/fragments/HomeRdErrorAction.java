/*
 * Per-fragment error callback: it keeps the HomeRdFragment passed to create and calls its
 * onPlaylistLoadError with the argument cast to Throwable.
 */
package com.garvora.magic.fragments;

final class HomeRdErrorAction implements rx.functions.Action1 {
  private final HomeRdFragment fragment;

  private HomeRdErrorAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomeRdFragment fragment) {
    return new HomeRdErrorAction(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onPlaylistLoadError((Throwable) error);
  }
}
