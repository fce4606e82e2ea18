package com.garvora.magic.fragments;

import android.view.View;

final class AlarmClockRingOnClick implements View.OnClickListener {
  private final AlarmClockRingFragment fragment;

  private AlarmClockRingOnClick(AlarmClockRingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AlarmClockRingFragment fragment) {
    return new AlarmClockRingOnClick(fragment);
  }

  @Override
  public void onClick(View view) {
    // The same listener may be bound to several views; openDownloadedRings receives whichever one
    // was clicked.
    fragment.openDownloadedRings(view);
  }
}
