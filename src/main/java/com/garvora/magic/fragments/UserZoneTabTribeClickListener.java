/*
 * Click listener that hands each clicked view to UserZoneTabTribeFragment.handleView, while the
 * same fragment receives feed and tribe row clicks through separate listeners.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class UserZoneTabTribeClickListener implements View.OnClickListener {
  private final UserZoneTabTribeFragment fragment;

  private UserZoneTabTribeClickListener(UserZoneTabTribeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UserZoneTabTribeFragment fragment) {
    return new UserZoneTabTribeClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.handleView(view);
  }
}
