/*
 * Click listener that passes each clicked view to SongDetailLocalFragment.handleView, so one
 * instance can be set on several views and handleView receives the exact view clicked.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class SongDetailLocalClickListener implements View.OnClickListener {
  private final SongDetailLocalFragment fragment;

  private SongDetailLocalClickListener(SongDetailLocalFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SongDetailLocalFragment fragment) {
    return new SongDetailLocalClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.handleView(view);
  }
}
