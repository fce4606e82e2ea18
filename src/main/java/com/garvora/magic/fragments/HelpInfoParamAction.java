/*
 * Binds a tag and an integer type at creation, then forwards every emitted value together with
 * them to HelpInfoFragment.sendIpHelp.
 */
package com.garvora.magic.fragments;

final class HelpInfoParamAction implements rx.functions.Action1 {
  private final HelpInfoFragment fragment;

  /**
   * Tag and type are fixed per instance; sending different ones needs a new action.
   */
  private final String tag;
  private final int type;

  private HelpInfoParamAction(HelpInfoFragment fragment, String tag, int type) {
    this.fragment = fragment;
    this.tag = tag;
    this.type = type;
  }

  public static rx.functions.Action1 create(HelpInfoFragment fragment, String tag, int type) {
    return new HelpInfoParamAction(fragment, tag, type);
  }

  @Override
  public void call(Object value) {
    fragment.sendIpHelp(tag, type, value);
  }
}
