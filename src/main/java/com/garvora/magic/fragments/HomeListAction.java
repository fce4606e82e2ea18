package com.garvora.magic.fragments;

import java.util.List;

/**
 * Hands the playlist list to the fragment.
 */
final class HomeListAction implements rx.b.c {
  private final HomeRdFragment fragment;

  private HomeListAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.c create(HomeRdFragment fragment) {
    return new HomeListAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    // The raw List cast leaves element types unchecked.
    fragment.setPlaylist((List) someClass);
  }
}
