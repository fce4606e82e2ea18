/*
 * LinearSnapHelper that can be told, through a public flag, to skip snapping. ScaleCarouselHelper
 * sets the flag from its scroll listener.
 */
package com.garvora.magic.views.fm;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可取消滚动吸附的Helper
 */
public class SuppressibleSnapHelper extends LinearSnapHelper {
    public boolean suppressSnap = false;

    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layout, @NonNull View targetView) {
        // A zero distance on both axes leaves the list where it stopped instead of scrolling to
        // the nearest item.
        if (suppressSnap) {
            // 已有滚动状态，不吸附
            return new int[]{0, 0};
        }
        return super.calculateDistanceToFinalSnap(layout, targetView);
    }
}
