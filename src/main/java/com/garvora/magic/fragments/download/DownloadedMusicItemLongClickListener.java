/*
 * Routes child-view clicks from a ClickableListAdapter row to one fragment, keeping no state
 * beyond that fragment reference.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

/**
 * Despite its name, this serves as a ChildClickListener. It forwards the view, Music and position
 * to onMoreClick.
 */
final class DownloadedMusicItemLongClickListener implements ClickableListAdapter.ChildClickListener {
    private final DownloadedMusicFragment fragment;

    private DownloadedMusicItemLongClickListener(DownloadedMusicFragment downloadedMusicFragment) {
        this.fragment = downloadedMusicFragment;
    }

    public static ClickableListAdapter.ChildClickListener create(DownloadedMusicFragment downloadedMusicFragment) {
        return new DownloadedMusicItemLongClickListener(downloadedMusicFragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Items that are not Music fail here with ClassCastException before onMoreClick runs; a
        // null item passes the cast as null.
        this.fragment.onMoreClick(view, (Music) item, position);
    }
}
