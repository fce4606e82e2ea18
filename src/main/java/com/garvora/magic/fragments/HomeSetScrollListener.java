package com.garvora.magic.fragments;

import com.garvora.magic.views.rebuild.ConflictsScrollView.OnScrollChangedListener;

/**
 * Relays ConflictsScrollView scroll changes to the captured HomeSetFragment through
 * onContentScrolled.
 */
final class HomeSetScrollListener implements OnScrollChangedListener {
    private final HomeSetFragment fragment;

    private HomeSetScrollListener(HomeSetFragment homeSetFragment) {
        this.fragment = homeSetFragment;
    }

    public static OnScrollChangedListener create(HomeSetFragment homeSetFragment) {
        return new HomeSetScrollListener(homeSetFragment);
    }

    private static OnScrollChangedListener newInstance(HomeSetFragment homeSetFragment) {
        return new HomeSetScrollListener(homeSetFragment);
    }

    @Override
    public void onScrolled(int x, int y) {
        // Both ints are passed in the order received. Swapping them would swap the values
        // onContentScrolled sees.
        this.fragment.onContentScrolled(x, y);
    }
}
