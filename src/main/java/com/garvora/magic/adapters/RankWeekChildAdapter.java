/*
 * Shows RankWeekChildInfo rows, passing each row its position for display, and attaches one shared
 * touch listener to every row at bind time.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.RankWeekChildInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.RankWeekChildItemView;

public class RankWeekChildAdapter extends ClickableListAdapter {
    private View.OnTouchListener touchListener;

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((RankWeekChildItemView) view, (RankWeekChildInfo) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected RankWeekChildItemView createItemView(ViewGroup container, int viewType) {
        return new RankWeekChildItemView(container.getContext());
    }

    protected void bindItemView(RankWeekChildItemView view, RankWeekChildInfo info, int position) {
        view.bindTitle(info, position);
        // The listener is read when each row binds, so calling setTouchListener after rows are
        // bound affects only rows bound later. A null listener clears touch handling on rows bound
        // while it is null.
        view.setOnTouchListener(touchListener);
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
