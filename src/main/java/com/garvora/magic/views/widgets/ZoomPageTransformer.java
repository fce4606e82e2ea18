/*
 * A ViewPager page transformer that keeps each page centred horizontally and shrinks it as it
 * moves away from the middle. Width scales less than height, so pages beside the centre look
 * shorter than they are narrow.
 */
package com.garvora.magic.views.widgets;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
  private static final float CENTER_PIVOT_X = 0.5F;
  private static final float CENTER_PIVOT_Y = 0.5F;

  private ViewPager pager;

  public ZoomPageTransformer(ViewPager pager) {
    super();
    this.pager = pager;
  }

  @Override
  @TargetApi(11)
  public void transformPage(View view, float position) {
    float pageWidth = pager.getWidth();
    int viewWidth = view.getWidth();
    // Position is 0 for the centred page and ±1 one page away. Width scales from 1.0 down to 0.9
    // and height from 0.95 down to 0.75. At position 0.5, X is 0.95 and Y is 0.85.
    float scaleFactorX = 0.9f + 0.1f * (1 - Math.abs(position));
    float scaleFactorY = 0.75f + 0.20f * (1 - Math.abs(position));
    view.setAlpha(1.f);

    // center horizontally
    view.setTranslationX((pageWidth - viewWidth) / 2);

    view.setScaleX(scaleFactorX);
    view.setScaleY(scaleFactorY);
  }

}
