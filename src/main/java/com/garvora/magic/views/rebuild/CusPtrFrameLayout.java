package com.garvora.magic.views.rebuild;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * PtrFrameLayout that fixes each gesture's direction at its first scroll, so sideways drags in
 * children are not read as a pull to refresh.
 */
public class CusPtrFrameLayout extends PtrFrameLayout {
    private GestureDetector gestureDetector;
    private boolean disallowIntercept = false;
    private boolean horizontalScroll = false;
    private boolean firstScroll = true;

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
            // distanceX and distanceY are the distances moved since the previous scroll event. For
            // example, distanceX=-12 and distanceY=4 give 12 > 4, which counts as horizontal.
            float absX = distanceX < 0 ? -distanceX : distanceX;
            float absY = distanceY < 0 ? -distanceY : distanceY;
            // The direction of the first scroll decides how the whole gesture is handled
            if (absX > absY) {
                if (firstScroll){
                    horizontalScroll = true;
                    firstScroll = false;
                }
                return true;
            } else {
                if (firstScroll){
                    horizontalScroll = false;
                    firstScroll = false;
                }
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            return false;
        }
    };

    public CusPtrFrameLayout(Context context) {
        super(context);
        initGestureDetector();
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean gestrueResult = true;
        // Only an up or a cancel resets the per-gesture state, so the next gesture picks its direction afresh.
        // The up or cancel itself is not fed to the gesture detector.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            firstScroll = true;
            horizontalScroll = false;
            disallowIntercept = false;
            return super.dispatchTouchEvent(ev);
        } else {
            // Every other event, including the down, goes through the detector. firstScroll and
            // horizontalScroll change only inside onScroll.
            gestrueResult = gestureDetector.onTouchEvent(ev);
        }

        // Horizontal gestures bypass the pull-to-refresh handling
        if (gestrueResult && disallowIntercept && horizontalScroll) {
            return dispatchTouchEventSupper(ev);
        } else if (horizontalScroll) {
            return dispatchTouchEventSupper(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // The child's request is recorded for dispatchTouchEvent and still passed on as usual.
        disallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }
}
