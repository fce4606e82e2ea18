/*
 * Routes a list item click to DownloadRateChangeFragment.onRateSelected with the item cast to
 * PlayRate and the view and position unchanged; an item of another type throws ClassCastException,
 * and of is the only way to build one.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlayRate;

final class DownloadRateChangeItemClickListener implements ClickableListAdapter.ItemClickListener {

    private final DownloadRateChangeFragment fragment;

    private DownloadRateChangeItemClickListener(DownloadRateChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, Object item, int position) {
        fragment.onRateSelected(v, (PlayRate) item, position);
    }

    public static ClickableListAdapter.ItemClickListener of(DownloadRateChangeFragment fragment) {
        return new DownloadRateChangeItemClickListener(fragment);
    }
}
