/*
 * Adjusts how a scrolling view under an AppBarLayout is sized inside a CoordinatorLayout and lets
 * outside code observe dependency changes. For a MATCH_PARENT child with a laid-out AppBarLayout
 * among its dependencies, it measures the child tall enough to fill the space left once the app
 * bar fully collapses. In every other case it hands measurement back to the default path.
 * onDependentViewChanged first notifies an optional listener and then runs the base behavior, so
 * the listener sees each change before the usual repositioning.
 */
package com.garvora.magic.danmaku;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PatchedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public static final int UNSET_HEIGHT = Integer.MIN_VALUE;

    public PatchedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false on any path tells CoordinatorLayout to measure the child itself; true means
     * this method already measured it.
     */
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            final List<View> dependencies = parent.getDependencies(child);
            if (!dependencies.isEmpty()) {
                final AppBarLayout appBar = findAppBarLayout(dependencies);
                if (appBar != null && ViewCompat.isLaidOut(appBar)) {
                    // Mirrors the app bar's fitsSystemWindows onto the child so both apply the
                    // same window insets.
                    if (ViewCompat.getFitsSystemWindows(appBar)) {
                        ViewCompat.setFitsSystemWindows(child, true);
                    }
                    // The height is derived from the parent's offered height, assuming that spec
                    // carries a usable size.
                    int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);

                    // Adds back the collapsible range so the child fills the screen after
                    // collapse: 1920 available, 400 bar height and 250 scroll range give 1770.
                    final int height = availableHeight - appBar.getMeasuredHeight()
                            + appBar.getTotalScrollRange();

                    // The child is measured exactly to the computed height
                    final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, height),
                            View.MeasureSpec.EXACTLY);

                    parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * Returns the first AppBarLayout in dependency order, or null when none is present.
     */
    private static AppBarLayout findAppBarLayout(List<View> views) {
        for (int i = 0, size = views.size(); i < size; i++) {
            final View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }

    /**
     * Null by default, in which case dependency changes go only to the base behavior.
     */
    private DependentViewListener listener;

    /**
     * The listener runs before super, so it sees the child before the base behavior repositions
     * it; the returned flag comes only from super.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (listener != null) {
            listener.onViewChanged(parent, child, dependency);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    public DependentViewListener getListener() {
        return listener;
    }

    public void setListener(DependentViewListener listener) {
        this.listener = listener;
    }

    public interface DependentViewListener {
        void onViewChanged(CoordinatorLayout parent, View child, View dependency);
    }
}
