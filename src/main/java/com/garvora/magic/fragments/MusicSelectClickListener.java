package com.garvora.magic.fragments;

import android.view.View;

/**
 * Forwards clicks to MusicSelectFragment.downloadAfterRateChosen, with the clicked view as the
 * only input.
 */
final class MusicSelectClickListener implements View.OnClickListener {
    private final MusicSelectFragment fragment;

    private MusicSelectClickListener(MusicSelectFragment musicSelectFragment) {
        this.fragment = musicSelectFragment;
    }

    public static View.OnClickListener create(MusicSelectFragment musicSelectFragment) {
        return new MusicSelectClickListener(musicSelectFragment);
    }

    private static View.OnClickListener newInstance(MusicSelectFragment musicSelectFragment) {
        return new MusicSelectClickListener(musicSelectFragment);
    }

    @Override
    public void onClick(View view) {
        // This differs from MusicSelectOtherClickListener only in the target:
        // downloadAfterRateChosen here, deleteSelectedAndClose there.
        this.fragment.downloadAfterRateChosen(view);
    }
}
