/*
 * Shows PlayRate options, one DownloadRatePopItemView per row. The base adapter is raw, so items
 * are cast to PlayRate on bind, and any other item type throws ClassCastException.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlayRate;
import com.garvora.magic.mvp.ui.adapters.viewholders.DownloadRatePopItemView;

public class DownloadRatePopAdapter extends ClickableListAdapter {
    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindRateItem((DownloadRatePopItemView) view, (PlayRate) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected DownloadRatePopItemView createItemView(ViewGroup parent, int type) {
        return new DownloadRatePopItemView(parent.getContext());
    }

    protected void bindRateItem(DownloadRatePopItemView rateItemView, PlayRate rate, int position) {
        // Only the rate is bound; the position does not affect the row.
        rateItemView.setRate(rate);
    }
}
