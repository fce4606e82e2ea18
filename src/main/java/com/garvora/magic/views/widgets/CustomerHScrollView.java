/*
 * Horizontal scroll view that lets content be dragged up to 200 dp past either end. The dp value
 * is converted to pixels once in every constructor using display density, and overScrollBy then
 * always passes that pixel distance instead of the supplied horizontal limit, leaving the vertical
 * limit as given.
 */
package com.garvora.magic.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * @描述：水平滑动
 */

public class CustomerHScrollView extends HorizontalScrollView {

    private Context context;
    private int overScrollDistance;

    private static final int DEFAULT_OVERSCROLL_DP = 200;

    public CustomerHScrollView(Context context) {
        super(context);
        this.context = context;
        initOverScrollDistance();
    }

    public CustomerHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initOverScrollDistance();
    }

    public CustomerHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initOverScrollDistance();
    }

    /**
     * 初始化越界滚动的距离
     */
    private void initOverScrollDistance() {
        //获取屏幕密度
        float density = context.getResources().getDisplayMetrics().density;
        // For example, a density of 2.0 gives 400 px.
        overScrollDistance = (int) (DEFAULT_OVERSCROLL_DP * density);
    }

    @SuppressLint("NewApi")
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only maxOverScrollX is replaced. All other arguments go through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, overScrollDistance, maxOverScrollY, isTouchEvent);
    }
}
