/*
 * Binds each PlaylistScene to a new PlaylistSceneItemView by handing the row the scene's title,
 * description and cover image URL. The typed base class passes items as PlaylistScene, so only the
 * view needs a cast.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistScene;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistSceneItemView;

public class PlaylistSceneAdapter extends ClickableListAdapter<PlaylistScene, View> {

    @Override
    protected void onBindItem(View view, PlaylistScene item, int position) {
        bindItemView((PlaylistSceneItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected PlaylistSceneItemView createItemView(ViewGroup container, int viewType) {
        return new PlaylistSceneItemView(container.getContext());
    }

    protected void bindItemView(PlaylistSceneItemView view, PlaylistScene info, int position) {
        // The view receives three plain values, not the model object.
        view.bindScene(info.getTitle(), info.getDesc(), info.getCoverImgUrl());
    }
}
