/*
 * Shows downloads in progress, casting each raw list item to DownloadingMusic and binding it to a
 * DownloadingMusicItemView. Every row uses the same view class whatever the view type.
 */
package com.garvora.magic.adapters.download;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.DownloadingMusic;
import com.garvora.magic.mvp.ui.adapters.viewholders.DownloadingMusicItemView;

import java.util.List;

public class DownloadingMusicAdapter extends ClickableListAdapter {
    @Override
    protected void onBindItem(View v, Object item, int position) {
        DownloadingMusicItemView view = (DownloadingMusicItemView) v;
        DownloadingMusic music = (DownloadingMusic) item;
        bindDownloadingItem(view, music, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createDownloadingItemView(parent, type);
    }

    protected DownloadingMusicItemView createDownloadingItemView(ViewGroup parent, int type) {
        return new DownloadingMusicItemView(parent.getContext());
    }

    protected void bindDownloadingItem(DownloadingMusicItemView view, DownloadingMusic music, int position) {
        view.bind(music);
    }

    /**
     * Returns the adapter's own items list typed as DownloadingMusic, so callers see and change
     * the live contents.
     */
    @Override
    public List<DownloadingMusic> getItems() {
        return items;
    }
}
