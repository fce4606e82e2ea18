package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.models.HomeSinger;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

/**
 * Routes item clicks carrying a HomeSinger to onSingerItemClick for the captured fragment.
 */
final class HomeRdSingerItemListener implements ItemClickListener {
    private final HomeRdFragment fragment;

    private HomeRdSingerItemListener(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static ItemClickListener create(HomeRdFragment homeRdFragment) {
        return new HomeRdSingerItemListener(homeRdFragment);
    }

    private static ItemClickListener newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdSingerItemListener(homeRdFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The position is forwarded untouched. A non-HomeSinger item throws ClassCastException.
        this.fragment.onSingerItemClick(view, (HomeSinger) item, position);
    }
}
