package com.garvora.magic.fragments;

import java.util.List;

/**
 * Hands the topic list to the fragment.
 */
final class HomeTopicAction implements rx.b.c {
  private final HomeRdFragment fragment;

  private HomeTopicAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.c create(HomeRdFragment fragment) {
    return new HomeTopicAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    // The raw List cast leaves element types unchecked.
    fragment.setTopic((List) someClass);
  }
}
