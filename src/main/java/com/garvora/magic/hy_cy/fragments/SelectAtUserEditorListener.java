/*
 * Passes every editor action from a TextView to CySelectAtUserFragment.onEditorAction and returns
 * that method's answer.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.KeyEvent;
import android.widget.TextView;


final class SelectAtUserEditorListener implements TextView.OnEditorActionListener {
  private final CySelectAtUserFragment fragment;

  private SelectAtUserEditorListener(CySelectAtUserFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(CySelectAtUserFragment fragment) {
    return new SelectAtUserEditorListener(fragment);
  }

  private static TextView.OnEditorActionListener newInstance(CySelectAtUserFragment fragment) {
    return new SelectAtUserEditorListener(fragment);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Returning true tells the TextView the action was handled; false lets its default handling
    // run.
    return fragment.onEditorAction(view, actionId, event);
  }
}
