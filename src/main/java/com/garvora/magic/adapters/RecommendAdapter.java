/*
 * Adapter for Playlist rows. Views are created and bound through protected hooks. Each row gets
 * its position along with the showNumber and showDesc flags, which are set through the setters.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.RecommendItemView;

public class RecommendAdapter extends ClickableListAdapter<Playlist, View> {
    /**
     * Both flags start as false and are read at bind time. The setters do not notify the adapter,
     * so change them before items are bound, or refresh afterwards.
     */
    private boolean showNumber;
    private boolean showDesc;

    @Override
    protected void onBindItem(View itemView, Playlist data, int position) {
        bindRecommendItem((RecommendItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createRecommendItemView(parent, itemType);
    }

    protected RecommendItemView createRecommendItemView(ViewGroup parent, int itemType) {
        return new RecommendItemView(parent.getContext());
    }

    protected void bindRecommendItem(RecommendItemView itemView, Playlist item, int position) {
        itemView.bindPlaylist(item, position, showNumber, showDesc);
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    public void setShowDesc(boolean showDesc) {
        this.showDesc = showDesc;
    }
}
