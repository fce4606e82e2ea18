package com.garvora.magic.views.widgets.pullview.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header and footer views for a RecyclerView whose adapter is a {@link WrapperAdapter}.
 */
public final class PullRecyclerUtils {

    private PullRecyclerUtils() {
    }

    static WrapperAdapter getWrapper(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof WrapperAdapter)) {
            throw new IllegalStateException("Adapter 必须是HeaderAndFooterRecyclerViewAdapter");
        }
        return (WrapperAdapter) adapter;
    }

    /** Does nothing while the list has no wrapped adapter yet (a screen whose header already stands in its layout). */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        if (recyclerView.getAdapter() instanceof WrapperAdapter) getWrapper(recyclerView).setHeaderView(view);
    }

    public static void addHeaderView(RecyclerView recyclerView, View view) {
        getWrapper(recyclerView).addHeaderView(view);
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        getWrapper(recyclerView).removeHeaderView();
    }

    public static void setFooterView(RecyclerView recyclerView, View view) {
        if (recyclerView.getAdapter() instanceof WrapperAdapter) getWrapper(recyclerView).setFooterView(view);
    }

    public static void addFooterView(RecyclerView recyclerView, View view) {
        getWrapper(recyclerView).addFooterView(view);
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        getWrapper(recyclerView).removeFooterView();
    }
}
