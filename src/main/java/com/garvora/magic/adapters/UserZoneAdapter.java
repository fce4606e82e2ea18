/*
 * Shows each Playlist in a UserZoneItemView, with view creation and binding routed through
 * protected hooks. Binding passes only the playlist.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.UserZoneItemView;

public class UserZoneAdapter extends ClickableListAdapter<Playlist, View> {
    @Override
    protected void onBindItem(View itemView, Playlist data, int position) {
        bindUserZoneItem((UserZoneItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createUserZoneItemView(parent, itemType);
    }

    /**
     * Every row gets the same view class, built with the parent's context.
     */
    protected UserZoneItemView createUserZoneItemView(ViewGroup parent, int itemType) {
        return new UserZoneItemView(parent.getContext());
    }

    protected void bindUserZoneItem(UserZoneItemView itemView, Playlist item, int position) {
        itemView.bindPlaylist(item);
    }
}
