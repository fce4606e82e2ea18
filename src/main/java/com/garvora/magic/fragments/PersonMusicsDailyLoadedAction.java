/*
 * An RxJava Action1 callback that casts each emitted value to DailyPersonalMusics and hands it to
 * PersonMusicsFragment.onMusicsLoaded.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.models.DailyPersonalMusics;

import rx.functions.Action1;

final class PersonMusicsDailyLoadedAction implements Action1 {
  private final com.garvora.magic.fragments.PersonMusicsFragment fragment;
  
  private PersonMusicsDailyLoadedAction(PersonMusicsFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(PersonMusicsFragment fragment) {
    return new PersonMusicsDailyLoadedAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    // A null value passes through the cast unchanged, while a value of any other type throws
    // ClassCastException here.
    fragment.onMusicsLoaded((DailyPersonalMusics) object);
  }
}
