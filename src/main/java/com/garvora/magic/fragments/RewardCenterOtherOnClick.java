package com.garvora.magic.fragments;

import android.view.View;

final class RewardCenterOtherOnClick implements View.OnClickListener {
  private final com.garvora.magic.fragments.RewardCenterFragment fragment;
  
  private RewardCenterOtherOnClick(RewardCenterFragment fragment) {
    this.fragment = fragment;
  }
  
  public static View.OnClickListener create(RewardCenterFragment fragment) {
    return new RewardCenterOtherOnClick(fragment);
  }
  
  @Override
  public void onClick(View view) {
    // A third click listener on the same fragment; clicks are sent to openChat with the
    // clicked view.
    fragment.openChat(view);
  }
}
