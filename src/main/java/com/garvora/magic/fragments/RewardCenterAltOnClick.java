/*
 * Sends each click on a bound view to RewardCenterFragment.onGetCashClick with that view;
 * instances come only from the static create factory.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class RewardCenterAltOnClick implements View.OnClickListener {
  private final com.garvora.magic.fragments.RewardCenterFragment fragment;
  
  private RewardCenterAltOnClick(RewardCenterFragment fragment) {
    this.fragment = fragment;
  }
  
  public static View.OnClickListener create(RewardCenterFragment fragment) {
    return new RewardCenterAltOnClick(fragment);
  }
  
  @Override
  public void onClick(View view) {
    fragment.onGetCashClick(view);
  }
}
