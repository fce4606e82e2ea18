/*
 * Binds downloaded Music items to DownloadedMusicItemView rows, marking the row whose id equals
 * PlayerController.getCurrentLyric() as the current one.
 */
package com.garvora.magic.adapters.download;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.ui.adapters.viewholders.DownloadedMusicItemView;

public class DownloadedMusicAdapter extends ClickableListAdapter<Music, View> {
    @Override
    protected void onBindItem(View v, Music item, int position) {
        DownloadedMusicItemView view = (DownloadedMusicItemView) v;
        bindMusicItem(view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createMusicItemView(parent, type);
    }

    protected DownloadedMusicItemView createMusicItemView(ViewGroup parent, int type) {
        return new DownloadedMusicItemView(parent.getContext());
    }

    protected void bindMusicItem(DownloadedMusicItemView view, Music file, int position) {
        // A null item leaves the view showing whatever it was last bound to.
        if (file == null) {
            return;
        }

        // A null id never counts as current. The last flag is true when the music has no
        // downloaded path.
        boolean isCurrent = file.id != null && file.id.equals(PlayerController.getCurrentLyric());
        view.bind(file, isCurrent, file.getDownloadedPath() == null);
    }
}
