/*
 * Click listener for one child view in a swipeable row: it stores the adapter, the row position
 * captured when the row was bound, the child id and the child view, and passes each click on to
 * the adapter's notifyChildClick. Instances come only from create.
 */
package com.garvora.magic.adapter.base;

import android.view.View;

final class SwipeChildClickHandler implements View.OnClickListener {

    private final SwipeClickableListAdapter adapter;

    private final int position;

    private final Integer childId;

    private final View childView;

    private SwipeChildClickHandler(SwipeClickableListAdapter adapter, int position, Integer childId, View childView) {
        this.adapter = adapter;
        this.position = position;
        this.childId = childId;
        this.childView = childView;
    }

    public static View.OnClickListener create(SwipeClickableListAdapter adapter, int position,
                                              Integer childId, View childView) {
        return createWrapper(adapter, position, childId, childView);
    }

    private static View.OnClickListener createWrapper(SwipeClickableListAdapter adapter, int position, Integer childId, View childView) {
        return new SwipeChildClickHandler(adapter, position, childId, childView);
    }

    @Override
    public void onClick(View v) {
        // The position is not looked up again here, so it is the one from bind time.
        adapter.notifyChildClick(position, childId, childView, v);
    }
}
