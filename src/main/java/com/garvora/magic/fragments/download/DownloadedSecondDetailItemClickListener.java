/*
 * Routes row clicks in a DownloadedSecondDetailFragment list to its onItemPlay, casting each item
 * to Music; the view and position go through unchanged.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class DownloadedSecondDetailItemClickListener implements ClickableListAdapter.ItemClickListener {
    private final DownloadedSecondDetailFragment fragment;

    private DownloadedSecondDetailItemClickListener(DownloadedSecondDetailFragment downloadedSecondDetailFragment) {
        this.fragment = downloadedSecondDetailFragment;
    }

    public static ClickableListAdapter.ItemClickListener create(DownloadedSecondDetailFragment downloadedSecondDetailFragment) {
        return new DownloadedSecondDetailItemClickListener(downloadedSecondDetailFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The raw Object item is type-checked only by this cast, which throws ClassCastException
        // for anything but Music or null.
        this.fragment.onItemPlay(view, (Music) item, position);
    }
}
