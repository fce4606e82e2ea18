/*
 * Action1 that passes each emitted value, with no cast, to the captured HelpInfoFragment's
 * pingBaidu method, keeping that fragment referenced while the action is held.
 */
package com.garvora.magic.fragments;

final class HelpInfoLoadedAction implements rx.functions.Action1 {
  private final HelpInfoFragment fragment;

  private HelpInfoLoadedAction(HelpInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HelpInfoFragment fragment) {
    return new HelpInfoLoadedAction(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.pingBaidu(value);
  }
}
