/*
 * RecyclerView whose flings are capped at 8000 pixels per second on each axis before the normal
 * fling runs, which limits how far one swipe can travel.
 */
package com.garvora.magic.views.fm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 慢速滚动视图
 */
public class SpeedRecyclerView extends RecyclerView {
    private static final int MAX_FLING_VELOCITY = 8000; // 最大速度
    private static final float FLING_SCALE = 0.5f;  // 速度缩放（0-1之间）


    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Each axis is clamped on its own, so a diagonal fling keeps its sign on both axes.
        return super.fling(clampVelocity(velocityX), clampVelocity(velocityY));
    }

    private int clampVelocity(int velocity) {
        // Examples: 12000 becomes 8000, -9500 becomes -8000, and 0 stays 0 via the max branch.
        if (velocity > 0) {
            return Math.min(velocity, MAX_FLING_VELOCITY);
        }
        return Math.max(velocity, - MAX_FLING_VELOCITY);
    }
}
