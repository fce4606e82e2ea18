/*
 * Click listener that passes each clicked view to UploadingCloudMusicFragment.handleView, so one
 * instance can be set on several views of that fragment.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class UploadingCloudMusicClickListener implements View.OnClickListener {
  private final UploadingCloudMusicFragment fragment;

  private UploadingCloudMusicClickListener(UploadingCloudMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UploadingCloudMusicFragment fragment) {
    return new UploadingCloudMusicClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.handleView(view);
  }
}
