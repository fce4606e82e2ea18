/*
 * Action1 wrapper that lets an RxJava subscription deliver results into one specific
 * HelpInfoFragment, which it keeps referenced through its fragment field.
 */
package com.garvora.magic.fragments;

/**
 * Forwards each emitted value to sendPhoneInfo, uncast.
 */
final class HelpInfoResultAction implements rx.functions.Action1 {
  private final HelpInfoFragment fragment;

  private HelpInfoResultAction(HelpInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HelpInfoFragment fragment) {
    return new HelpInfoResultAction(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.sendPhoneInfo(value);
  }
}
