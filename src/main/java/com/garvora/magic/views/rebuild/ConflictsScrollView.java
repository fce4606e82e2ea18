/*
 * A ScrollView that takes over a touch gesture once its vertical travel from the down point passes
 * the platform touch slop, and passes each change of scroll position to one optional listener.
 * Each constructor reads the slop for its context. A down event records the start point, and later
 * move events of the same gesture compare against it.
 */
package com.garvora.magic.views.rebuild;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ConflictsScrollView extends ScrollView{
    /**
     * Scaled touch slop in pixels for this context's display, used as the vertical threshold in
     * onInterceptTouchEvent.
     */
    private int touchSlop;
    private int downX;
    /**
     * Raw screen Y of the latest down event, so it stays comparable with the raw Y of later move
     * events.
     */
    private int downY;
    private OnScrollChangedListener scrollListener = null;

    public ConflictsScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnScrollChangedListener{
        void onScrolled(int l, int t);
    }
    public void setOnScrollListener(OnScrollChangedListener listener){
        this.scrollListener = listener;
    }

    public ConflictsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new horizontal and vertical scroll offsets are passed on; the old ones are
        // dropped.
        if (scrollListener != null){
            scrollListener.onScrolled(l, t);
        }
    }

    public ConflictsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Keeps the view from scrolling on its own to bring a focused child into view
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Secondary-pointer events do not equal ACTION_DOWN or ACTION_MOVE, so they fall through
        // to the default case.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int)ev.getRawX();
                downY = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int)ev.getRawY();
                // Take over the gesture once the vertical movement passes the touch slop
                if (Math.abs(moveY - downY) > touchSlop){
                    return true;
                }
                break;
            default:
                break;
        }

        // Downs and small moves leave the decision to the base class, which also lets it track the
        // gesture for its own scrolling.
        return super.onInterceptTouchEvent(ev);
    }
}
