package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.models.Music;
import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;

/**
 * Child-click counterpart of HomeRdMusicItemListener, reaching onMusicItemClick instead of onDailyMusicClick.
 */
final class HomeRdMusicItemOtherListener implements ChildClickListener {
    private final HomeRdFragment fragment;

    private HomeRdMusicItemOtherListener(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static ChildClickListener create(HomeRdFragment homeRdFragment) {
        return new HomeRdMusicItemOtherListener(homeRdFragment);
    }

    private static ChildClickListener newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdMusicItemOtherListener(homeRdFragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // The row's Music and position are forwarded. Another item type throws
        // ClassCastException.
        this.fragment.onMusicItemClick(view, (Music) item, position);
    }
}
