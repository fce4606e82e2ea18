/*
 * Sizes and spaces RecyclerView items so each is narrower than the list. fitItemWidth sets the
 * width, and applyItemSpacing adds inner padding plus extra outer margin on the first and last
 * items. Both take their sizes in dp from two settable values.
 */
package com.garvora.magic.views.fm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.utils.AppUtils;

/**
 * RecyclerView子项间距修饰
 */
public class SpacingDecorator {
    private int edgeSpacingDp = 15; // 边缘间距（左右两侧）
    private int gapSpacingDp = 15;  // 中间间距

    /**
     * 自适应Item宽度
     */
    public void fitItemWidth(ViewGroup parent, View itemView) {
        // The cast needs the item to carry RecyclerView.LayoutParams, as items attached to a
        // RecyclerView do.
        RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // With the defaults, the item is 60 dp narrower than the parent: (15 + 15) × 2.
        layout.width = parent.getWidth()
                - AppUtils.dpToPx(itemView.getContext(), (edgeSpacingDp + gapSpacingDp) * 2);
        itemView.setLayoutParams(layout);
    }

    /**
     * Item间距修饰
     */
    public void applyItemSpacing(View itemView, int index, int count) {
        // 左右留间距
        int edgeSize = AppUtils.dpToPx(itemView.getContext(), edgeSpacingDp);
        itemView.setPadding(edgeSize, 0, edgeSize, 0);

        // 两端留间距
        applyMargins(itemView, index == 0 ?
                        edgeSize + AppUtils.dpToPx(itemView.getContext(), gapSpacingDp) : 0, 0,
                index == (count - 1) ?
                        edgeSize + AppUtils.dpToPx(itemView.getContext(), gapSpacingDp) : 0, 0);

    }

    private void applyMargins(View view, int l, int t, int r, int b) {
        RecyclerView.MarginLayoutParams margins
                = ((RecyclerView.MarginLayoutParams) view.getLayoutParams());
        // setLayoutParams requests a new layout, so it is skipped when the margins already match,
        // as on most rebinds.
        if ((margins.leftMargin != l) || (margins.topMargin != t)
                || (margins.rightMargin != r) || (margins.bottomMargin != b)) {
            margins.setMargins(l, t, r, b);
            view.setLayoutParams(margins);
        }
    }

    /**
     * 设置边缘间距值
     * @param edgeSpacing dp
     */
    public void setEdgeSpacingDp(int edgeSpacing) {
        this.edgeSpacingDp = edgeSpacing;
    }

    /**
     * 设置中间间距值
     * @param gapSpacing dp
     */
    public void setGapSpacingDp(int gapSpacing) {
        this.gapSpacingDp = gapSpacing;
    }
}
