/*
 * setItems pads the list with offset blank rows at each end, adds one TextView per entry to the
 * inner container and sizes the view to 2 × offset + 1 rows. The scroll offset maps to the middle
 * row's index as round(scrollY / itemHeight) + offset. onScrollChanged recolours that row while
 * scrolling; after a touch ends, settle waits for the scroll to stop, snaps to a whole row and
 * tells the listener.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items scroll past a middle row, and the item that stops there is the
 * selected one. The offset is the number of rows shown above and below the middle one (blank
 * rows pad the ends of the list). The listener is told the selected row counting those leading
 * blank rows, with its text.
 */
public class WheelView extends ScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * Must be set before setItems, which uses it for the padding and the view's height.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * Index into the padded items, which is also the container's child index; its initial 1 equals
     * the default offset.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // With offset 1 and the list A, B, C, items becomes "", A, B, C, "" and the view is three
        // rows tall, so scrollY 0 centres A.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        container.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setSingleLine(true);
            tv.setText(item);
            container.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        int height = itemHeight * (offset * 2 + 1);
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        selectedIndex = offset;
        refreshColors();
    }

    /** Selects the item at the given index of the list passed to setItems. */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        refreshColors();
        // Posted to run after the current main-thread work. Position 2 scrolls to 2 × itemHeight,
        // which puts that item in the middle row.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.round((float) t / itemHeight) + offset;
        // The range check keeps the highlight off the blank padding rows; the listener is not told
        // here, only in settle.
        if (index != selectedIndex && index >= offset && index < items.size() - offset) {
            selectedIndex = index;
            refreshColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Waits for a fling to slow down before snapping to the nearest row.
            removeCallbacks(settleTask);
            postDelayed(settleTask, 150);
        }
        return result;
    }

    /**
     * -1 means no settle check is under way; otherwise it holds the scroll offset seen at the
     * previous check.
     */
    private int lastSettleY = -1;

    private void settle() {
        int y = getScrollY();
        // Two checks 50 ms apart with the same offset mean scrolling has stopped. The first check
        // after a touch always reposts, because lastSettleY starts at -1.
        if (y != lastSettleY) {
            // Still moving.
            lastSettleY = y;
            postDelayed(settleTask, 50);
            return;
        }
        lastSettleY = -1;
        int row = Math.round((float) y / itemHeight);
        // max is the row of the last real item: with 3 items and offset 1, items has 5 entries and
        // max is 2. An empty list gives 0.
        int max = Math.max(0, items.size() - offset * 2 - 1);
        row = Math.max(0, Math.min(row, max));
        smoothScrollTo(0, row * itemHeight);
        selectedIndex = row + offset;
        refreshColors();
        // The reported index counts the leading blank rows, so with offset 1 the first item is
        // reported as 1. With an empty list and offset 0, nothing is reported.
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
