/*
 * Shows a list of CommonMoreAct entries, one MorePopItemView per row built from the parent's
 * context, and binds each row by handing its action to the view; click handling comes from the
 * clickable base adapter.
 */
package com.garvora.magic.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.mvp.ui.adapters.viewholders.MorePopItemView;

public class MorePopAdapter extends ClickableListAdapter<CommonMoreAct, MorePopItemView> {

    public MorePopAdapter() {

    }

    @Override
    protected void onBindItem(MorePopItemView itemView, CommonMoreAct item, int position) {
        bindMorePopItem(itemView, item, position);
    }

    @Override
    protected MorePopItemView onCreateItemView(ViewGroup parent, int itemViewType) {
        return newItemView(parent, itemViewType);
    }

    protected MorePopItemView newItemView(ViewGroup parent, int itemViewType) {
        return new MorePopItemView(parent.getContext());
    }

    protected void bindMorePopItem(MorePopItemView itemView, CommonMoreAct morePopItem, int position) {
        // The row's position is unused; only the action decides what the row shows.
        itemView.bindAction(morePopItem);
    }
}
