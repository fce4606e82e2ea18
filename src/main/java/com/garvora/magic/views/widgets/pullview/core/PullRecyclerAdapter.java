package com.garvora.magic.views.widgets.pullview.core;

import android.support.v7.widget.RecyclerView;

/**
 * The wrapping adapter that PullRecyclerView installs; {@link WrapperAdapter} under the name the
 * older pull views use.
 */
public class PullRecyclerAdapter extends WrapperAdapter {

    public PullRecyclerAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return getWrappedAdapter();
    }
}
