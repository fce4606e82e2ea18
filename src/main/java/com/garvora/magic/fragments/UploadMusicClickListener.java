/*
 * Click listener that hands any clicked view to UploadMusicFragment.handleView, so one instance
 * can be attached to several views.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class UploadMusicClickListener implements View.OnClickListener {
  private final UploadMusicFragment fragment;

  private UploadMusicClickListener(UploadMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UploadMusicFragment fragment) {
    return new UploadMusicClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.handleView(view);
  }
}
