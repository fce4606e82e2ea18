package com.garvora.magic.views.widgets.pullview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid with the given number of columns: cells in a row are one spacing
 * apart (each cell gives up an equal share, so all stay the same width) and rows after the first
 * are one spacing below the one before. The outer edges get no space.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(Context context, @DimenRes int spacingRes, int spanCount) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || spanCount <= 0) {
            return;
        }
        int column = position % spanCount;
        int before = column * spacing / spanCount;
        int after = spacing - (column + 1) * spacing / spanCount;
        int lineGap = position >= spanCount ? spacing : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // A horizontal list runs its lines from left to right.
            outRect.set(lineGap, before, 0, after);
        } else {
            outRect.set(before, lineGap, after, 0);
        }
    }
}
