/*
 * Forwards RadioGroup checked-change events, with the group and checked id unchanged, to
 * MainActivity.onBottomTabChecked; instances come only from the static create factory.
 */
package com.garvora.magic.activities;

import android.widget.RadioGroup;

final class MainTabListener implements RadioGroup.OnCheckedChangeListener {
  private final MainActivity activity;

  private MainTabListener(MainActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(MainActivity activity) {
    return new MainTabListener(activity);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.onBottomTabChecked(group, checkedId);
  }
}
