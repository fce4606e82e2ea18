/*
 * Routes item clicks from a ClickableListAdapter of local videos to
 * CyRecorderVideoActivity.onLocalVideoItemClick, with the clicked view and position passed through
 * unchanged.
 */
package com.garvora.magic.hy_cy.activities;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.loader.LocalVideoInfo;

final class RecorderItemListener implements ClickableListAdapter.ItemClickListener {
    private final CyRecorderVideoActivity activity;

    private RecorderItemListener(CyRecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static ClickableListAdapter.ItemClickListener create(CyRecorderVideoActivity activity) {
        return new RecorderItemListener(activity);
    }

    @Override
    public void onItemClick(View view, Object localVideoInfo, int position) {
        // The item arrives as Object, so anything that is not a LocalVideoInfo throws
        // ClassCastException.
        activity.onLocalVideoItemClick(view, (LocalVideoInfo) localVideoInfo, position);
    }
}
