/*
 * Lists notice messages as clickable rows, one new CyMsgCenterNoticeItemView per row, binding each
 * with its CyMsgNoticeResult and the one callback shared by every row.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyMsgCenterNoticeItemView;
import com.garvora.magic.hy_cy.models.CyMsgNoticeResult;

/**
 * Notice messages; the callback gets the id of a user whose name or avatar was tapped.
 */
public class MsgCenterNoticeAdapter extends ClickableListAdapter<CyMsgNoticeResult, CyMsgCenterNoticeItemView> {
    /**
     * Null until setCallback runs; every row gets this same instance.
     */
    private StringCallbackB callback;

    @Override
    protected CyMsgCenterNoticeItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyMsgCenterNoticeItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyMsgCenterNoticeItemView itemView, CyMsgNoticeResult item, int position) {
        // Read at bind time, so rows bound before setCallback were handed the earlier callback.
        itemView.bindNotice(item, callback);
    }

    public void setCallback(StringCallbackB callback) {
        this.callback = callback;
    }
}
