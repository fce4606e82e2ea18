/*
 * Shows the post page's extra actions as a clickable list: each row is a new CyMoreActItemView
 * made from the parent's context, and binding hands it only the CommonMoreAct, not its position.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyMoreActItemView;
import com.garvora.magic.models.CommonMoreAct;

/**
 * The extra actions of the post page.
 */
public class MoreActAdapter extends ClickableListAdapter<CommonMoreAct, CyMoreActItemView> {
    @Override
    protected CyMoreActItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyMoreActItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyMoreActItemView itemView, CommonMoreAct item, int position) {
        itemView.bindAct(item);
    }
}
