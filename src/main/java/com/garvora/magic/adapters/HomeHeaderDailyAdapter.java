/*
 * Lists daily tracks and flags the one whose id equals the player's current value. A shared
 * highlight flag, on by default, is passed to every row.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomeHeaderDailyItemView;

/**
 * Items must be Music (or null) and views HomeHeaderDailyItemView.
 */
public class HomeHeaderDailyAdapter extends ClickableListAdapter<Music, View> {
    /**
     * Starts true, and only setShowDetails changes it.
     */
    private boolean highlightEnabled = true;

    @Override
    protected void onBindItem(View view, Music item, int position) {
        bindDailyItem((HomeHeaderDailyItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected HomeHeaderDailyItemView createItemView(ViewGroup parent, int type) {
        return new HomeHeaderDailyItemView((parent.getContext()));
    }

    protected void bindDailyItem(HomeHeaderDailyItemView itemView, Music daily, int position) {
        // Null items bind nothing, and their rows keep earlier content.
        if (daily != null) {
            // The current-track match is worked out on each bind, and the view gets both that
            // match and highlightEnabled.
            itemView.bindDailyMusic(daily, daily.id != null && daily.id.equals(PlayerController.getCurrentLyric()), highlightEnabled);
        }
    }

    public void setShowDetails(boolean highlightEnabled) {
        // This sets highlightEnabled and rebinds every row.
        this.highlightEnabled = highlightEnabled;
        notifyDataSetChanged();
    }
}
