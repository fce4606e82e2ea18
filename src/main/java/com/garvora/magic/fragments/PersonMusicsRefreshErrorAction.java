/*
 * An RxJava Action1 that casts its argument to Throwable and passes it to
 * PersonMusicsFragment.onLoadError, a different handler from the one PersonMusicsErrorAction
 * calls.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class PersonMusicsRefreshErrorAction implements Action1 {
  private final com.garvora.magic.fragments.PersonMusicsFragment fragment;
  
  private PersonMusicsRefreshErrorAction(PersonMusicsFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(PersonMusicsFragment fragment) {
    return new PersonMusicsRefreshErrorAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    fragment.onLoadError((Throwable) object);
  }
}
