/*
 * Stateless error callback shared through one static instance; it casts the argument to Throwable
 * and calls the static HelpInfoFragment.printError.
 */
package com.garvora.magic.fragments;

final class HelpInfoThrowableAction implements rx.functions.Action1 {
  private static final HelpInfoThrowableAction INSTANCE = new HelpInfoThrowableAction();

  private HelpInfoThrowableAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    HelpInfoFragment.printError((Throwable) error);
  }
}
