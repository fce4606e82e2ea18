/*
 * Stateless, shared RxJava callback that casts each emitted value to Music and passes it to the
 * static WebFragment.playMusic.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.models.Music;

import rx.functions.Action1;

final class WebMusicAction implements Action1 {
  private static final WebMusicAction INSTANCE = new WebMusicAction();

  private WebMusicAction(){}

  public static Action1 get() {
    return INSTANCE;
  }
  @Override public void call(Object music) {
    WebFragment.playMusic((Music) music);
  }
}
