/*
 * An RxJava Action1 callback with the same shape as the loaded action, but it routes each
 * DailyPersonalMusics value to PersonMusicsFragment.onMusicsReceived instead.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.models.DailyPersonalMusics;

import rx.functions.Action1;

final class PersonMusicsDailyRefreshAction implements Action1 {
  private final com.garvora.magic.fragments.PersonMusicsFragment fragment;
  
  private PersonMusicsDailyRefreshAction(PersonMusicsFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(PersonMusicsFragment fragment) {
    return new PersonMusicsDailyRefreshAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    // A non-DailyPersonalMusics argument throws ClassCastException; null is passed on as is.
    fragment.onMusicsReceived((DailyPersonalMusics) object);
  }
}
