/*
 * Lists @-mention messages as clickable rows, one new CyMsgCenterAtItemView per row, binding each
 * with its CyMsgAtResult and the one callback shared by every row.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyMsgCenterAtItemView;
import com.garvora.magic.hy_cy.models.CyMsgAtResult;

/**
 * @-mention messages; the callback gets the id of a user whose name or avatar was tapped.
 */
public class MsgCenterAtAdapter extends ClickableListAdapter<CyMsgAtResult, CyMsgCenterAtItemView> {
    /**
     * Null until setCallback runs; every row gets this same instance.
     */
    private StringCallbackB callback;

    @Override
    protected CyMsgCenterAtItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyMsgCenterAtItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyMsgCenterAtItemView itemView, CyMsgAtResult item, int position) {
        // The field is read at bind time, so rows bound before setCallback was called were handed
        // the earlier value.
        itemView.bindAtMessage(item, callback);
    }

    public void setCallback(StringCallbackB callback) {
        this.callback = callback;
    }
}
