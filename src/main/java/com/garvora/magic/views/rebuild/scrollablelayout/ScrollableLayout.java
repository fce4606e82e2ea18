/*
 * Lets a header scroll off before its content does, by scrolling the whole layout between 0 and
 * maxY, the header's measured height. onInterceptTouchEvent takes a vertical drag away from the
 * children only when wantsScroll agrees. onTouchEvent then moves the layout by each finger step
 * and flings it on release through the Scroller, which computeScroll advances frame by frame.
 * Every offset passes through the clamping scrollTo, and onScrollChanged reports it to the
 * listener.
 */
package com.garvora.magic.views.rebuild.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout whose first child is a header above scrolling content. Scrolling up first
 * moves the header away (the layout scrolls by up to the header's height); after that the content
 * scrolls. Scrolling down moves the header back once the content (named by {@link #getHelper()})
 * is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    private int maxY;
    /**
     * downY is where the gesture began and is used for the slop test; lastY is the previous move's
     * position and is used for step-by-step scrolling. Both, and dragging, are shared by the
     * intercept and touch handlers.
     */
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public int getMaxY() {
        return maxY;
    }

    public boolean isHeaderCollapsed() {
        // With no header maxY is 0, so this is then always true.
        return getScrollY() >= maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null && header.getVisibility() != GONE) {
            // An UNSPECIFIED height lets the header take its full natural height, which becomes
            // the scroll range.
            measureChildWithMargins(header, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        } else {
            maxY = 0;
        }
        // The content below the header gets the whole height, so it fills the view once the
        // header has scrolled away.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a 1000 px tall view with a 300 px header measures its children in 1300 px,
        // so after scrolling 300 px the content fills all 1000.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                // A touch stops a running fling so the finger takes over where the layout is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved up since the down event.
                float dy = downY - ev.getY();
                if (Math.abs(dy) > touchSlop && wantsScroll(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                    // Taking the gesture sends the remaining events to onTouchEvent; lastY is
                    // reset so the first step starts here, not at the down point.
                    return true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return false;
    }

    /** dy > 0 moves the content up. */
    private boolean wantsScroll(float dy) {
        if (dy > 0) {
            return getScrollY() < maxY;
        }
        // Downward drags pull the header back only once the content can't scroll further up
        // itself; until then the child scrolls first.
        return getScrollY() > 0 && helper.isTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Claims the gesture when no child did, so later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                if (!dragging && Math.abs(downY - ev.getY()) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // dy is the step since the last event; scrollBy ends in the clamping scrollTo,
                    // so dragging past either end stops at 0 or maxY.
                    scrollBy(0, (int) dy);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second, capped at the system maximum; it is negated
                    // because an upward swipe gives a negative Y velocity but must raise the
                    // offset.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        // The fling is bounded to 0..maxY, so it only moves the header.
                        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Also reached from up by falling through, so every gesture end clears dragging
                // and releases the tracker.
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Applies the fling's position for this frame and asks for another frame until the
            // Scroller reports it has finished.
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every offset change is clamped here: with maxY 300, scrollTo(0, 420) gives 300 and
        // scrollTo(0, -20) gives 0.
        int target = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, target);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }

    /** Told the layout's scroll offset and the largest one (the header's height). */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
