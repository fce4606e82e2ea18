/*
 * Raw-typed adapter for LocalMusic rows shown in UploadingMusicItemView. Every row is bound with
 * one shared showProgress flag, and changing that flag redraws the whole list.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.mvp.ui.adapters.viewholders.UploadingMusicItemView;

public class UploadingMusicAdapter extends ClickableListAdapter {
    private boolean showProgress;

    @Override
    protected void onBindItem(View itemView, Object data, int position) {
        // The casts throw ClassCastException for items that are not LocalMusic.
        bindUploadingMusicItem((UploadingMusicItemView) itemView, (LocalMusic) data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createUploadingMusicItemView(parent, itemType);
    }

    protected UploadingMusicItemView createUploadingMusicItemView(ViewGroup parent, int itemType) {
        return new UploadingMusicItemView(parent.getContext());
    }

    protected void bindUploadingMusicItem(UploadingMusicItemView itemView, LocalMusic item, int position) {
        itemView.bindLocalMusic(item, showProgress);
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
        // A full refresh makes every visible row rebind with the new flag.
        notifyDataSetChanged();
    }
}
