/*
 * Sends each click on a bound view to RewardCenterFragment.showOrderDialog with that view; the
 * private constructor leaves create as the only way to build one.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class RewardCenterOnClick implements View.OnClickListener {
  private final com.garvora.magic.fragments.RewardCenterFragment fragment;
  
  private RewardCenterOnClick(RewardCenterFragment fragment) {
    this.fragment = fragment;
  }
  
  public static View.OnClickListener create(RewardCenterFragment fragment) {
    return new RewardCenterOnClick(fragment);
  }
  
  @Override
  public void onClick(View view) {
    fragment.showOrderDialog(view);
  }
}
