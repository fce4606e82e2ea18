/*
 * Routes item clicks from a ClickableListAdapter to the owning AlarmClockRingDownloadedFragment,
 * casting the clicked item to Music and passing the view and position through unchanged.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class AlarmClockRingMusicClickListener implements ClickableListAdapter.ItemClickListener {
  private final AlarmClockRingDownloadedFragment fragment;

  private AlarmClockRingMusicClickListener(AlarmClockRingDownloadedFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory; the constructor is private, so code outside this class gets instances only
   * from here.
   */
  public static ClickableListAdapter.ItemClickListener create(AlarmClockRingDownloadedFragment fragment) {
    return new AlarmClockRingMusicClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object item, int position) {
    fragment.onRingSelected(view, (Music) item, position);
  }
}
