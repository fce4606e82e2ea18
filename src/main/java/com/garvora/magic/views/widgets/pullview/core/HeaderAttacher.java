/*
 * Static forwarders to PullRecyclerUtils: setHeaderView replaces the headers, while attachHeader
 * and attachFooter add one more.
 */
package com.garvora.magic.views.widgets.pullview.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The older pull views' name for {@link PullRecyclerUtils}.
 */
public final class HeaderAttacher {

    /**
     * Holds only static methods, so it is never created.
     */
    private HeaderAttacher() {
    }

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        PullRecyclerUtils.setHeaderView(recyclerView, view);
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        PullRecyclerUtils.removeHeaderView(recyclerView);
    }

    /**
     * Unlike setHeaderView, this throws IllegalStateException when the list's adapter is not a
     * WrapperAdapter.
     */
    public static void attachHeader(RecyclerView recyclerView, View view) {
        PullRecyclerUtils.addHeaderView(recyclerView, view);
    }

    public static void attachFooter(RecyclerView recyclerView, View view) {
        PullRecyclerUtils.addFooterView(recyclerView, view);
    }
}
