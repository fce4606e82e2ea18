/*
 * Adds a fixed top gap above every RecyclerView row except the one at adapter position 0, so rows
 * are spaced apart with no gap above the first.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // first view ignore
        if (pos == 0) {
            return;
        }
        outRect.top = spacing;
    }
}
