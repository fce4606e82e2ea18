package com.garvora.magic.fragments;

/**
 * Routes a playlist load failure to the fragment instance.
 */
final class HomeRdErrorAction implements rx.b.c {
  private final HomeRdFragment fragment;

  private HomeRdErrorAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.c create(HomeRdFragment fragment) {
    return new HomeRdErrorAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    // The value must be a Throwable.
    fragment.onPlaylistLoadError((Throwable) someClass);
  }
}
