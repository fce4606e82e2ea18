/*
 * Turns pages with a main-thread Handler: startAutoScroll posts turnPage after the interval, and
 * turnPage reposts itself as long as autoScroll is set. stopAutoScroll and detaching drop the
 * pending post. A touch also drops it, and it is posted again a full interval after the finger
 * lifts.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that turns to the next page on its own at a fixed interval, going back to the first
 * page after the last. A touch pauses the turning until the finger is lifted. The scroll factor
 * is the number of pages the adapter holds.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;
    private boolean autoScroll;
    private int scrollFactor;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A positive scroll factor overrides the adapter's count. With a count of 3 on page 2,
            // (2 + 1) % 3 turns to page 0; with one page or none nothing turns, but the task still
            // reposts.
            int count = scrollFactor > 0 ? scrollFactor : (adapter == null ? 0 : adapter.getCount());
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            if (autoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollFactgor(int scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    public void startAutoScroll(long intervalMillis) {
        interval = intervalMillis;
        autoScroll = true;
        // Removing first keeps repeated calls from running two chains at once.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Restarts the wait so the next turn comes a full interval after the finger lifts.
                handler.removeCallbacks(turnPage);
                handler.postDelayed(turnPage, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so no page change is posted to a detached view.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
