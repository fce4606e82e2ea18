/*
 * A horizontally scrolling strip of icons, one per page of a ViewPager, in which the current
 * page's icon is selected and scrolled to the middle. setViewPager registers the strip as the
 * pager's page change listener and builds the icons from the adapter, which must be an
 * IconPagerAdapter. Page selections then go through setCurrentItem and are passed on to an
 * optional outer listener. Scrolling happens in a posted Runnable so that tab positions are read
 * after layout. The icons sit in an inner LinearLayout that draws a divider drawable between its
 * children.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.PageIndicator;

/**
 * Horizontally scrolling row of page icons that follows a ViewPager.
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {

    /**
     * Holds the icon views in page order, so a child's index equals its page index.
     */
    private final DividerLayout tabContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private Runnable scrollRunnable;
    /**
     * The last index passed to setCurrentItem, kept so that a rebuild in notifyDataSetChanged can
     * select it again.
     */
    private int currentPage;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);

        tabContainer = new DividerLayout(context, R.attr.vpiIconPageIndicatorStyle);
        addView(tabContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    /**
     * Any pending scroll is dropped before a new one is posted, so only the latest tab is scrolled
     * to. The target is computed inside the Runnable because tab left and width are known only
     * after layout.
     */
    private void scrollToTab(int tabIndex) {
        final View tab = tabContainer.getChildAt(tabIndex);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new Runnable() {
            public void run() {
                // Centres the tab: with a tab left of 300, a tab width of 100 and a strip width of
                // 400, the target is 300 - (400 - 100) / 2 = 150.
                final int scrollPos =
                        tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                scrollRunnable = null;
            }
        };
        post(scrollRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The callback is removed but the field is kept, so onAttachedToWindow can post the same
        // scroll again if it has not yet run.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The strip is updated before the outer listener hears about the page.
     */
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void setViewPager(ViewPager newPager) {
        // Passing the same pager again does nothing, so the listener is not added twice. A null
        // pager fails on getAdapter.
        if (viewPager == newPager) {
            return;
        }

        if (newPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = newPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        tabContainer.removeAllViews();
        // The cast requires an IconPagerAdapter; any other adapter throws ClassCastException here.
        IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each icon takes its style from the theme attribute, gets 8 pixels of horizontal
            // margin and shows adapter.getIconResId(i).
            ImageView view = new ImageView(getContext(), null, R.attr.vpiIconPageIndicatorStyle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(8, 0, 8, 0);
            view.setLayoutParams(lp);
            view.setImageResource(adapter.getIconResId(i));
            tabContainer.addView(view);
        }
        // With 3 pages and a stored index of 5, the index becomes 2 before it is selected again.
        if (currentPage > count) {
            currentPage = count - 1;
        }
        setCurrentItem(currentPage);
        requestLayout();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // The index is stored even when no tab matches it. An index outside 0..N-1 leaves every
        // tab unselected and starts no scroll.
        currentPage = item;
        final int N = tabContainer.getChildCount();
        for (int index = 0; index < N; index++) {
            View tab = tabContainer.getChildAt(index);
            boolean isSelected = index == item;
            tab.setSelected(isSelected);
            if (isSelected) {
                scrollToTab(item);
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }


    /**
     * A linear container that makes room for a divider before each child that needs one, by
     * changing that child's margin during measuring, and then draws the divider into that room.
     */
    private class DividerLayout extends LinearLayout {

        private static final int SHOW_DIVIDER_NONE = 0;
        private static final int SHOW_DIVIDER_BEGINNING = 1;
        private static final int SHOW_DIVIDER_MIDDLE = 2;
        /**
         * The indices read in the constructor (0 divider, 1 showDividers, 2 dividerPadding) are
         * positions in this array, so its order must not change.
         */
        private final int[] attrs = new int[]{android.R.attr.divider, android.R.attr.showDividers, android.R.attr.dividerPadding};
        private Drawable divider;
        private int dividerWidth;
        private int dividerHeight;
        private int showDividers;
        private int dividerPadding;

        public DividerLayout(Context context, int defStyle) {
            super(context);
            // No AttributeSet is passed, so every value comes from the style that defStyle points
            // to.
            TypedArray a = context.obtainStyledAttributes(null, attrs, defStyle, 0);
            setDividerDrawable(a.getDrawable(0));
            dividerPadding = a.getDimensionPixelSize(2, 0);
            showDividers = a.getInteger(1, 0);
            a.recycle();
        }

        @Override
        public void setDividerDrawable(Drawable drawable) {
            // The same drawable does nothing. Otherwise its intrinsic size becomes the room
            // reserved per divider, or 0 when there is no drawable.
            if (drawable == divider) {
                return;
            }
            divider = drawable;
            if (drawable != null) {
                dividerWidth = drawable.getIntrinsicWidth();
                dividerHeight = drawable.getIntrinsicHeight();
            } else {
                dividerWidth = 0;
                dividerHeight = 0;
            }
            // LinearLayout skips onDraw while willNotDraw is set, so drawing is switched on only
            // when a divider exists.
            setWillNotDraw(drawable == null);
            requestLayout();
        }

        protected void measureChildWithMargins(View child, int parentWidthSpec, int widthUsed, int parentHeightSpec, int heightUsed) {
            final int index = indexOfChild(child);
            final int orientation = getOrientation();
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            // A child with a divider before it gets a left margin (a top margin when vertical)
            // equal to the divider size. This replaces the margin it had, such as the 8 pixels
            // given to icons.
            if (hasDividerAt(index)) {
                if (orientation == VERTICAL) {
                    params.topMargin = dividerHeight;
                } else {
                    params.leftMargin = dividerWidth;
                }
            }
            final int count = getChildCount();
            if (index == count - 1 && hasDividerAt(count)) {
                if (orientation == VERTICAL) {
                    params.bottomMargin = dividerHeight;
                } else {
                    params.rightMargin = dividerWidth;
                }
            }
            super.measureChildWithMargins(child, parentWidthSpec,
                    widthUsed, parentHeightSpec, heightUsed);
        }

        protected void onDraw(Canvas canvas) {
            if (divider != null) {
                if (getOrientation() == VERTICAL) {
                    drawVerticalDividers(canvas);
                } else {
                    drawHorizontalDividers(canvas);
                }
            }
            // Dividers are drawn before the children, so children paint over them wherever they
            // overlap.
            super.onDraw(canvas);
        }

        private void drawVerticalDividers(Canvas canvas) {
            final int count = getChildCount();
            for (int index = 0; index < count; index++) {
                final View child = getChildAt(index);

                if (child != null && child.getVisibility() != View.GONE) {
                    if (hasDividerAt(index)) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Starts the divider at the top of the margin reserved in
                        // measureChildWithMargins, so it sits directly above the child.
                        final int top = child.getTop() - lp.topMargin;
                        drawHorizontalDivider(canvas, top);
                    }
                }
            }
            if (hasDividerAt(count)) {
                final View child = getChildAt(count - 1);
                int bottom = 0;
                if (child == null) {
                    bottom = getHeight() - getPaddingBottom() - dividerHeight;
                } else {
                    bottom = child.getBottom();
                }
                drawHorizontalDivider(canvas, bottom);
            }
        }

        private void drawHorizontalDividers(Canvas canvas) {
            final int count = getChildCount();
            for (int index = 0; index < count; index++) {
                final View child = getChildAt(index);
                if (child != null && child.getVisibility() != GONE) {
                    if (hasDividerAt(index)) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // A child at left 58 with a 2-pixel divider margin gets a divider from 56
                        // to 58, filling its reserved margin.
                        final int left = child.getLeft() - layoutParams.leftMargin;
                        drawVerticalDivider(canvas, left);
                    }
                }
            }
            if (hasDividerAt(count)) {
                final View child = getChildAt(count - 1);
                int right = 0;
                if (child == null) {
                    right = getWidth() - getPaddingRight() - dividerWidth;
                } else {
                    right = child.getRight();
                }
                drawVerticalDivider(canvas, right);
            }
        }

        private void drawHorizontalDivider(Canvas canvas, int top) {
            // Spans the width inside the padding, inset by dividerPadding at both ends, and is
            // dividerHeight tall from top.
            divider.setBounds(getPaddingLeft() + dividerPadding, top,
                    getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
            divider.draw(canvas);
        }

        private void drawVerticalDivider(Canvas canvas, int left) {
            // Spans the height inside the padding, inset by dividerPadding at both ends, and is
            // dividerWidth wide from left.
            divider.setBounds(left, getPaddingTop() + dividerPadding,
                    left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
            divider.draw(canvas);
        }

        /**
         * The first child and the position after the last child get no divider, and only the
         * middle bit of showDividers counts: with showDividers 2 or 3, a child has a divider when
         * any earlier child is not GONE. With children A (GONE) and then B, B gets none.
         */
        private boolean hasDividerAt(int index) {
            if (index == 0 || index == getChildCount()) return false;
            if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
                for (int i = index - 1; i >= 0; i--) {
                    if (getChildAt(i).getVisibility() != GONE) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }
}
