/*
 * Lets children of this layout keep touch gestures while it sits inside a ScrollView. On each
 * intercept check it asks the ScrollView given to setScrollView not to intercept, and it lifts
 * that request when the finger goes up.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class LyricParentView extends LinearLayout {
    /**
     * Set by the caller; while it is null the intercept logic does nothing, and touches still
     * reach the children.
     */
    private ScrollView scrollView;

    public LyricParentView(Context context) {
        super(context);
    }

    public LyricParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LyricParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 手指抬起时允许ScrollView重新拦截，其余时候禁止其拦截
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;//自身不截获，触摸事件继续传给子View处理
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
