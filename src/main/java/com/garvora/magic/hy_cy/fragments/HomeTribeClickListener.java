/*
 * Forwards every click on the view it is attached to to CyHomeTribeFragment.onCreateClick, passing
 * the clicked view along.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;


final class HomeTribeClickListener implements View.OnClickListener {
  /**
   * The fragment that receives each click, fixed when create builds the listener.
   */
  private final CyHomeTribeFragment fragment;

  private HomeTribeClickListener(CyHomeTribeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CyHomeTribeFragment fragment) {
    return new HomeTribeClickListener(fragment);
  }

  private static View.OnClickListener newInstance(CyHomeTribeFragment fragment) {
    return new HomeTribeClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCreateClick(view);
  }
}
