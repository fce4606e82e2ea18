/*
 * View click listener bound by create to one MusicSelectFragment. It keeps that fragment
 * referenced for as long as the listener is and passes the clicked view along on each click.
 */
package com.garvora.magic.fragments;

import android.view.View;

/**
 * Sends clicks to deleteSelectedAndClose on the captured MusicSelectFragment. Attach it only
 * where that path is wanted.
 */
final class MusicSelectOtherClickListener implements View.OnClickListener {
    private final MusicSelectFragment fragment;

    private MusicSelectOtherClickListener(MusicSelectFragment musicSelectFragment) {
        this.fragment = musicSelectFragment;
    }

    public static View.OnClickListener create(MusicSelectFragment musicSelectFragment) {
        return new MusicSelectOtherClickListener(musicSelectFragment);
    }

    private static View.OnClickListener newInstance(MusicSelectFragment musicSelectFragment) {
        return new MusicSelectOtherClickListener(musicSelectFragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is the only argument passed on; nothing about the click is checked
        // before the fragment runs.
        this.fragment.deleteSelectedAndClose(view);
    }
}
