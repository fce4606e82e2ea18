package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommPickItemView;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Picked feeds; showDetails switches the row colours for a plain or an image background.
 */
public class FeedPickAdapter extends ClickableListAdapter<CyHomeRdFeed, CyFeedCommPickItemView> {
    /**
     * Plain-background colours by default; the setter redraws every row.
     */
    private boolean showDetails = true;

    @Override
    protected CyFeedCommPickItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyFeedCommPickItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyFeedCommPickItemView itemView, CyHomeRdFeed item, int position) {
        itemView.bindPickFeed(item, showDetails);
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        notifyDataSetChanged();
    }
}
