/*
 * Lists the replies of one comment, one CyFeedDetailCommentDetailItemView per reply. setSources
 * stores the listeners and the author id that every bind passes to its row. enableFooter switches
 * all rows to footer mode and redraws them. setSources should run before rows are bound, or the
 * rows receive null listeners.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedDetailCommentDetailItemView;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.listener.ResultMessageListener;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyInfo;

/**
 * The replies under one comment. Replies by the comment's author are marked. In the footer mode
 * (opened from a message) the replies show as plain text.
 */
public class FeedDetailCommentAdapter extends ClickableListAdapter<CyFeedCommentReplyInfo, CyFeedDetailCommentDetailItemView> {
    private FeedCommentListener listener;
    private StringCallbackB urlHandler;
    private ResultMessageListener resultListener;
    private String authorId;
    private boolean footerMode;

    @Override
    protected CyFeedDetailCommentDetailItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyFeedDetailCommentDetailItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyFeedDetailCommentDetailItemView itemView, CyFeedCommentReplyInfo item, int position) {
        itemView.bindReply(item, listener, urlHandler, resultListener, position, footerMode);
        // The author mark needs a known author id and an exact match with the reply's user id;
        // with no author id set, no row is marked.
        itemView.setAuthorVisible(authorId != null && authorId.equals(item.getUserId()));
    }

    public void setSources(FeedCommentListener listener, StringCallbackB urlHandler,
                           ResultMessageListener resultListener, String authorId) {
        this.listener = listener;
        this.urlHandler = urlHandler;
        this.resultListener = resultListener;
        this.authorId = authorId;
    }

    /**
     * There is no way back from this: footerMode is never set to false again.
     */
    public void enableFooter() {
        footerMode = true;
        notifyDataSetChanged();
    }
}
