/*
 * Click listener for one child view in a row: it remembers the adapter, the row position at bind
 * time, the child id and the child view, and forwards each click to the adapter's
 * notifyChildClick. Instances are made only through create.
 */
package com.garvora.magic.adapter.base;

import android.view.View;

final class ItemChildClickHandler implements View.OnClickListener {

    private final ClickableListAdapter adapter;

    private final int position;

    private final Integer childId;

    private final View childView;

    private ItemChildClickHandler(ClickableListAdapter adapter, int position, Integer childId, View childView) {
        this.adapter = adapter;
        this.position = position;
        this.childId = childId;
        this.childView = childView;
    }

    public static View.OnClickListener create(ClickableListAdapter adapter, int position,
                                              Integer childId, View childView) {
        return createWrapper(adapter, position, childId, childView);
    }

    private static View.OnClickListener createWrapper(ClickableListAdapter adapter, int position, Integer childId, View childView) {
        return new ItemChildClickHandler(adapter, position, childId, childView);
    }

    @Override
    public void onClick(View v) {
        // Passes the stored position, not a fresh lookup of the row.
        adapter.notifyChildClick(position, childId, childView, v);
    }
}
