/*
 * Error callback that casts its argument to Throwable and forwards it to
 * HelpInfoFragment.onPingError, holding the fragment given to create.
 */
package com.garvora.magic.fragments;

final class HelpInfoFailAction implements rx.functions.Action1 {
  private final HelpInfoFragment fragment;

  private HelpInfoFailAction(HelpInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HelpInfoFragment fragment) {
    return new HelpInfoFailAction(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onPingError((Throwable) error);
  }
}
