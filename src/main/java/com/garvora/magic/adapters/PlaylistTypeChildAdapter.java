/*
 * Shows PlaylistTypeChildInfo items as rows that display only their name. The typed base class
 * delivers each item as PlaylistTypeChildInfo, and only the view is cast to
 * PlaylistTypeChildItemView, which holds because createItemView builds every row as that type.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistTypeChildInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeChildItemView;

public class PlaylistTypeChildAdapter extends ClickableListAdapter<PlaylistTypeChildInfo, View> {

    @Override
    protected void onBindItem(View view, PlaylistTypeChildInfo item, int position) {
        bindItemView((PlaylistTypeChildItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected PlaylistTypeChildItemView createItemView(ViewGroup container, int viewType) {
        return new PlaylistTypeChildItemView(container.getContext());
    }

    protected void bindItemView(PlaylistTypeChildItemView view, PlaylistTypeChildInfo info, int position) {
        // Only the name reaches the view, so other fields of the model are not shown.
        view.setTitle(info.getName());
    }
}
