/*
 * Relays ScrollableLayout scroll updates to SingerFragment.updateNavAlpha, passing the current and
 * maximum offsets.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.views.rebuild.scrollablelayout.ScrollableLayout.OnScrollListener;

final class SingerScrollListener implements OnScrollListener {
    /**
     * Every scroll update goes to this fragment.
     */
    private final SingerFragment fragment;

    private SingerScrollListener(SingerFragment fragment) {
        this.fragment = fragment;
    }

    public static OnScrollListener of(SingerFragment fragment) {
        return new SingerScrollListener(fragment);
    }

    private static OnScrollListener create(SingerFragment fragment) {
        return new SingerScrollListener(fragment);
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        // Both values are passed raw with no range check, so a maxY of zero or a currentY above
        // maxY is left to the fragment.
        fragment.updateNavAlpha(currentY, maxY);
    }
}
