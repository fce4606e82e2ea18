/*
 * Child-view click listener for the upload-music list: casts the clicked item to Music and
 * forwards view, item and position to selectMusic on the bound fragment.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.Music;

final class UploadMusicItemListener implements ChildClickListener {
    private final CySelectCustomUploadMusicFragment fragment;

    private UploadMusicItemListener(CySelectCustomUploadMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // The adapter must hold Music items; any other type throws ClassCastException here, before
        // selectMusic runs.
        fragment.selectMusic(view, (Music) item, position);
    }

    public static ChildClickListener create(CySelectCustomUploadMusicFragment fragment) {
        return new UploadMusicItemListener(fragment);
    }

    private static ChildClickListener newInstance(CySelectCustomUploadMusicFragment fragment) {
        return new UploadMusicItemListener(fragment);
    }
}
