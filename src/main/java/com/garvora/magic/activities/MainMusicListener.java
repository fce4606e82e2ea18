/*
 * Adapts an RxJava Action1 to MainActivity: each item it receives is cast to Music and handed to
 * onMusicClicked, and instances come only from create.
 */
package com.garvora.magic.activities;

import com.garvora.magic.models.Music;

final class MainMusicListener implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainMusicListener(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainMusicListener(activity);
  }

  @Override
  public void call(Object item) {
    activity.onMusicClicked((Music) item);
  }
}
