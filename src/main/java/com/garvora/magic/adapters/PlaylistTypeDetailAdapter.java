/*
 * Binds each PlaylistType to a new PlaylistTypeDetailItemView through setData. Items arrive typed,
 * and the view cast in onBindItem holds because createItemView creates every row as
 * PlaylistTypeDetailItemView.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistType;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeDetailItemView;

public class PlaylistTypeDetailAdapter extends ClickableListAdapter<PlaylistType, View> {

    @Override
    protected void onBindItem(View view, PlaylistType item, int position) {
        bindItemView((PlaylistTypeDetailItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected PlaylistTypeDetailItemView createItemView(ViewGroup container, int viewType) {
        // Overriding this to return another view type would make the cast in onBindItem fail.
        return new PlaylistTypeDetailItemView(container.getContext());
    }

    protected void bindItemView(PlaylistTypeDetailItemView view, PlaylistType type, int position) {
        view.setData(type);
    }
}
