/*
 * A banner that asks its given parent view group not to intercept touches, at all three touch
 * entry points, for every event except an up. While the banner handles a drag, the parent stays
 * out of the gesture.
 */
package com.garvora.magic.views.rebuild.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class CusConvenientBanner<T> extends HyConvenientBanner {

    /**
     * Null until setParentView is called; while it is null, touch handling is left entirely to the
     * base class.
     */
    private ViewGroup parentView;

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public CusConvenientBanner(Context context) {
        super(context);
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // An up event does not renew the request, so the gesture can end without another disallow
        // call.
        if (this.parentView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (this.parentView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (this.parentView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
