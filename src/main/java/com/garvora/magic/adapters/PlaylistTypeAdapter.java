/*
 * Binds each PlaylistTypeInfo to a new PlaylistTypeItemView by passing the whole model to setInfo.
 * The raw base class hands items over as Object, so onBindItem casts them, and any other item type
 * throws ClassCastException.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistTypeInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeItemView;

public class PlaylistTypeAdapter extends ClickableListAdapter {

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((PlaylistTypeItemView) view, (PlaylistTypeInfo) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected PlaylistTypeItemView createItemView(ViewGroup container, int viewType) {
        return new PlaylistTypeItemView(container.getContext());
    }

    /**
     * Position is unused, so the row's content depends only on the model.
     */
    protected void bindItemView(PlaylistTypeItemView view, PlaylistTypeInfo info, int position) {
        view.setInfo(info);
    }
}
