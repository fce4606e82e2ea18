/*
 * Error callback that casts each received object to Throwable and hands it to onPhoneInfoError on
 * the HelpInfoFragment captured at creation.
 */
package com.garvora.magic.fragments;

final class HelpInfoErrorAction implements rx.functions.Action1 {
  private final HelpInfoFragment fragment;

  private HelpInfoErrorAction(HelpInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HelpInfoFragment fragment) {
    return new HelpInfoErrorAction(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onPhoneInfoError((Throwable) error);
  }
}
