package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedTagSelectItemView;
import com.garvora.magic.hy_cy.models.CyFeedTag;

/**
 * Feed tags of the tag popup. The selection is keyed by the tag value, not by the row.
 */
public class FeedTagSelectAdapter extends ClickableListAdapter<CyFeedTag, CyFeedTagSelectItemView> {
    /**
     * -1 selects nothing.
     */
    private int selectedValue = -1;

    @Override
    protected CyFeedTagSelectItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyFeedTagSelectItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyFeedTagSelectItemView itemView, CyFeedTag item, int position) {
        itemView.bindTag(item, item.getValue() == selectedValue);
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }
}
