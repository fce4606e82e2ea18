/*
 * A Scroller that ignores requested durations and scrolls for its own duration field, 250 ms
 * unless setDuration changes it. attachToPager installs it into a ViewPager by reflection, so page
 * animations use that duration.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public final class DurationScroller extends Scroller {
  private int duration = 250;

  public DurationScroller(Context context) {
    super(context);
  }

  public final void setDuration(int duration) {
    this.duration = duration;
  }

  public final void attachToPager(ViewPager pager) {
    try {
      // This replaces the pager's private mScroller field. If lookup or assignment throws, the
      // exception is ignored and the pager keeps its own scroller.
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      field.set(pager, this);
    } catch (Exception e) {
    }
  }

  @Override
  public final void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

  @Override
  public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
    // The duration argument is discarded and the field's value is used instead.
    super.startScroll(startX, startY, dx, dy, this.duration);
  }
}
