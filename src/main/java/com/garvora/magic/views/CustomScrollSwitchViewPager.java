/*
 * A ViewPager whose swiping can be switched off. While the flag is false, both touch hooks return
 * false without calling the pager's own handling, so it neither takes gestures from its children
 * nor pages on its own touches.
 */
package com.garvora.magic.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomScrollSwitchViewPager extends ViewPager {

    /**
     * Starts true, so touch paging works until setScanScroll(false) is called.
     */
    private boolean scanScroll = true;

    public CustomScrollSwitchViewPager(Context context) {
        super(context);
    }

    public CustomScrollSwitchViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll){
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scanScroll && super.onTouchEvent(event);
    }
}
