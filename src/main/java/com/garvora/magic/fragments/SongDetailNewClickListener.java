/*
 * Passes each click it receives to SongDetailNewFragment.handleView, while the same fragment's
 * download tap goes through a separate listener that calls onDownloadTap instead.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class SongDetailNewClickListener implements View.OnClickListener {
  private final SongDetailNewFragment fragment;

  private SongDetailNewClickListener(SongDetailNewFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SongDetailNewFragment fragment) {
    return new SongDetailNewClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.handleView(view);
  }
}
