/*
 * Lists comment messages as clickable rows, one new CyMsgCenterCommentItemView per row; each bind
 * passes the row its message, both shared handlers and its position, so the handlers can tell
 * which row they came from.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyMsgCenterCommentItemView;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.models.CyMsgCommentResult;

/**
 * Comment messages; replies and taps on users go to the two handlers.
 */
public class MsgCenterCommentAdapter extends ClickableListAdapter<CyMsgCommentResult, CyMsgCenterCommentItemView> {
    /**
     * Null until setHandlers runs; shared by every row.
     */
    private FeedCommentListener replyListener;
    private StringCallbackB userListener;

    @Override
    protected CyMsgCenterCommentItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyMsgCenterCommentItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyMsgCenterCommentItemView itemView, CyMsgCommentResult item, int position) {
        // The handlers are read at bind time, so rows bound before setHandlers were handed the
        // earlier values.
        itemView.bindComment(item, replyListener, userListener, position);
    }

    /**
     * Sets both handlers together; either may be passed as null.
     */
    public void setHandlers(FeedCommentListener replyListener, StringCallbackB userListener) {
        this.replyListener = replyListener;
        this.userListener = userListener;
    }
}
