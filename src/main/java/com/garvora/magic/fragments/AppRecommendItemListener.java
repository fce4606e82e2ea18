/*
 * Forwards a child-view click from a clickable list adapter to the owning recommend fragment's
 * download handler, casting the untyped item to AppRecommendInfo.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.AppRecommendInfo;

final class AppRecommendItemListener implements ClickableListAdapter.ChildClickListener {
  private final AppRecommendFragment fragment;

  private AppRecommendItemListener(AppRecommendFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ChildClickListener create(AppRecommendFragment fragment) {
    return new AppRecommendItemListener(fragment);
  }

  /**
   * An item that is not an AppRecommendInfo throws ClassCastException here, while a null item
   * passes the cast unchanged.
   */
  @Override public void onChildClick(View view, Object item, int position) {
    fragment.onApkDownloadClick(view, (AppRecommendInfo) item, position);
  }
}
