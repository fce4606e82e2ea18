/*
 * Click listener that calls SongDetailNewFragment.onDownloadTap with the clicked view, apart from
 * the listener that sends that fragment's other clicks to handleView.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class SongDetailNewActionClickListener implements View.OnClickListener {
  private final SongDetailNewFragment fragment;

  private SongDetailNewActionClickListener(SongDetailNewFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SongDetailNewFragment fragment) {
    return new SongDetailNewActionClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onDownloadTap(view);
  }
}
