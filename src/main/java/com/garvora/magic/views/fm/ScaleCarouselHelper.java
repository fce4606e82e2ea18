/*
 * Gives a horizontal RecyclerView carousel a paging and scaling effect. A scroll listener sums
 * horizontal scroll into scrollOffset, derives the current page from it and scales the current
 * item and its two neighbours vertically. A task posted at attach time measures the page width
 * once. Scroll state decides whether the shared SuppressibleSnapHelper may snap. The spacing
 * setters only count if called before that posted task runs.
 */
package com.garvora.magic.views.fm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.utils.AppUtils;

/**
 * 缩放型滚动效果适配
 */
public class ScaleCarouselHelper {
    private Context context;
    private SuppressibleSnapHelper snapHelper;
    private RecyclerView recyclerView;

    /**
     * Page index the carousel treats as centred; set it before attach to choose the start page.
     */
    private int currentPosition;
    private int viewWidth;
    private int pageWidth;
    /**
     * Horizontal scroll distance between neighbouring pages, equal to pageWidth; zero until the
     * posted layout task has run.
     */
    private int pageStep;
    /**
     * Running sum of every horizontal dx since attach, so it assumes the list starts at offset 0.
     */
    private int scrollOffset;

    /**
     * Vertical scale for a neighbour when the current item is exactly centred; the centred item is
     * then at 1.
     */
    private float scaleFactor = 0.9f;
    private int startSpacingDp = 15;  // 起始侧边留间距 dp
    private int endSpacingDp = 15;          // 结束侧边留间距 dp

    public ScaleCarouselHelper() {
        snapHelper = new SuppressibleSnapHelper();
    }

    public void attach(RecyclerView rv) {
        this.recyclerView = rv;
        this.context = recyclerView.getContext();

        // The listener is added before the snap helper is attached, and both share the
        // suppressSnap flag.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops at offset 0 or at the last item's offset, snapping is
                // switched off. Any other state, including a new drag, switches it back on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 首个项或末尾项吸附方式较弱，不按偏移量支持吸附
                    snapHelper.suppressSnap = (scrollOffset == 0) ||
                            (scrollOffset == offsetForPosition(recyclerView.getAdapter().getItemCount() - 1));
                } else {
                    snapHelper.suppressSnap = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Vertical-only scroll events are ignored, because the offset and scales depend on
                // dx alone.
                if (dx != 0) {
                    scrollOffset += dx;
                    updateCurrentPosition();
                    updateScales();
                }
            }
        });
        postLayoutSetup();

        snapHelper.attachToRecyclerView(rv);
    }

    private void postLayoutSetup() {
        // Posted so the width is read after the view is laid out, not at attach time, when it may
        // not be measured yet.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // 获取组件宽度
                viewWidth = recyclerView.getWidth();
                // With the default spacing, 60 dp (15 + 15, doubled) is taken off the view width.
                // This matches the item width that SpacingDecorator.fitItemWidth sets by default.
                pageWidth = viewWidth
                        - AppUtils.dpToPx(context, (startSpacingDp + endSpacingDp) * 2);
                pageStep = pageWidth;

                // 滚动到当前位置
                recyclerView.smoothScrollToPosition(currentPosition);
                updateScales();
            }
        });
    }

    public void setCurrentPosition(int pos) {
        currentPosition = pos;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 某项的滚动偏移量
     */
    private int offsetForPosition(int pos) {
        // For example, with pageStep 300, item 3 is reached at offset 900.
        return pageStep * pos;
    }

    /***
     * 更新流动后的列表位置
     */
    private void updateCurrentPosition() {
        // The page only moves once the offset has drifted a full step from it. Integer division
        // then truncates: with step 300 and offset 310, position becomes 1; at offset 599 it stays
        // 1.
        if ((pageStep > 0) && (Math.abs(scrollOffset - currentPosition * pageStep) >= pageStep)) {
            int lastPosition = currentPosition;
            currentPosition = scrollOffset / pageStep;
        }
    }

    /**
     * 更新滚动比例
     */
    private void updateScales() {
        // Fraction of a step scrolled away from the current page, floored at 0.0001. Example: step
        // 300, position 1, offset 450 gives 0.5.
        float ratio = (float) Math.max(
                (Math.abs(scrollOffset - currentPosition * pageStep) * 1.0) / pageStep, 0.0001);
        View previousView = null;
        if (currentPosition > 0) {
            previousView = recyclerView.getLayoutManager().findViewByPosition(currentPosition - 1);
        }
        // findViewByPosition returns null for items not laid out, so each scale below is guarded.
        View currentView = recyclerView.getLayoutManager().findViewByPosition(currentPosition);
        View nextView = null;
        if (currentPosition < recyclerView.getAdapter().getItemCount() - 1) {
            nextView = recyclerView.getLayoutManager().findViewByPosition(currentPosition + 1);
        }
        if (previousView != null) {
            // Neighbours grow from scaleFactor toward 1 as ratio rises. At ratio 0.5 with factor
            // 0.9 that is 0.95.
            previousView.setScaleY(scaleFactor + (1 - scaleFactor) * ratio);
        }
        if (currentView != null) {
            // The current item shrinks from 1 toward scaleFactor. At ratio 0.5 it is also 0.95, so
            // both views meet halfway.
            currentView.setScaleY(1 + (scaleFactor - 1) * ratio);
        }
        if (nextView != null) {
            nextView.setScaleY(scaleFactor + (1 - scaleFactor) * ratio);
        }
    }

    /**
     * 设置缩放比例（滑动时两侧子项的缩放结束值）
     * @param factor 默认 0.9f
     */
    public void setScaleFactor(float factor) {
        // Read on each scroll update, so a change takes effect on the next scroll.
        this.scaleFactor = factor;
    }

    /**
     * 左侧间距
     * @param spacingDp 默认 15 dp
     */
    public void setStartSpacingDp(int spacingDp) {
        this.startSpacingDp = spacingDp;
    }

    /**
     * 右侧间距
     * @param spacingDp 默认 15 dp
     */
    public void setEndSpacingDp(int spacingDp) {
        this.endSpacingDp = spacingDp;
    }
}
