/*
 * An RxJava Action1 that takes its argument as a Throwable and passes it to
 * PersonMusicsFragment.onLoadFailed; instances come only from create.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class PersonMusicsErrorAction implements Action1 {
  private final com.garvora.magic.fragments.PersonMusicsFragment fragment;
  
  private PersonMusicsErrorAction(PersonMusicsFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(PersonMusicsFragment fragment) {
    return new PersonMusicsErrorAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    fragment.onLoadFailed((Throwable) object);
  }
}
