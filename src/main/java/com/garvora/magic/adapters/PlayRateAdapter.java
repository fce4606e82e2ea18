/*
 * Shows PlayRate rows and marks the one whose position equals selectedPosition.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlayRate;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlayRateItemView;

public class PlayRateAdapter extends ClickableListAdapter<PlayRate, View> {
    /**
     * Starts at 0, so the first row is marked until setSelectedPosition is called.
     */
    private int selectedPosition;

    @Override
    protected void onBindItem(View view, PlayRate item, int position) {
        bindItemView((PlayRateItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected PlayRateItemView createItemView(ViewGroup container, int viewType) {
        return new PlayRateItemView(container.getContext());
    }

    protected void bindItemView(PlayRateItemView view, PlayRate rate, int position) {
        view.bindRate(rate, selectedPosition == position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is what unmarks the previous row and marks the new one; without it
        // the old mark would stay until rows are rebound for another reason.
        notifyDataSetChanged();
    }
}
