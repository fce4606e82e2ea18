/*
 * Lists singers in rows that can show follow state. One adapter-wide flag decides this for every
 * row.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.HomeSinger;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomeFooterSingerItemView;

/**
 * Items must be HomeSinger and views HomeFooterSingerItemView.
 */
public class HomeFooterSingerAdapter extends ClickableListAdapter<HomeSinger, View> {
    /**
     * False until setShowDetails(true) is called.
     */
    private boolean showFollowState;

    @Override
    protected void onBindItem(View view, HomeSinger item, int position) {
        bindSingerItem((HomeFooterSingerItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected HomeFooterSingerItemView createItemView(ViewGroup parent, int type) {
        return new HomeFooterSingerItemView(parent.getContext());
    }

    protected void bindSingerItem(HomeFooterSingerItemView itemView, HomeSinger singer, int position) {
        // Each row gets its singer and the shared flag; the position is unused.
        itemView.bindSinger(singer, showFollowState);
    }

    public void setShowDetails(boolean showFollowState) {
        // This sets showFollowState, and the full refresh applies it to all rows.
        this.showFollowState = showFollowState;
        notifyDataSetChanged();
    }
}
