/*
 * Forwards touch events to the item view's onChildTouch and returns its result, so the item view
 * decides whether each event is consumed.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.MotionEvent;
import android.view.View;

final class RankWeekTouchListener implements View.OnTouchListener {
  private final RankWeekItemView rankWeekView;

  private RankWeekTouchListener(RankWeekItemView rankWeekView) {
    this.rankWeekView = rankWeekView;
  }

  /**
   * The private constructor leaves wrap as the only factory.
   */
  public static View.OnTouchListener wrap(RankWeekItemView rankWeekView) {
    return new RankWeekTouchListener(rankWeekView);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return rankWeekView.onChildTouch(view, event);
  }
}
