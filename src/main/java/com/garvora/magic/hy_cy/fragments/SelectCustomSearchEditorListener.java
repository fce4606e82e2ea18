/*
 * Lets a TextView reach a CySelectCustomSearchTabFragment's editor handling through a listener
 * object built by create.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.KeyEvent;
import android.widget.TextView;


/**
 * Editor-action listener that hands every action to
 * CySelectCustomSearchTabFragment's editorActionListener.
 */
final class SelectCustomSearchEditorListener implements TextView.OnEditorActionListener {
  private final CySelectCustomSearchTabFragment fragment;

  private SelectCustomSearchEditorListener(CySelectCustomSearchTabFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(CySelectCustomSearchTabFragment fragment) {
    return new SelectCustomSearchEditorListener(fragment);
  }

  private static TextView.OnEditorActionListener newInstance(CySelectCustomSearchTabFragment fragment) {
    return new SelectCustomSearchEditorListener(fragment);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // The field is read on each action, so whichever listener the fragment holds at that moment
    // answers; its boolean goes back to the TextView, and a null field throws
    // NullPointerException.
    return fragment.editorActionListener.onEditorAction(view, actionId, event);
  }
}
