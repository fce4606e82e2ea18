/*
 * Comment list adapter. Each row is a CyFeedDetailCommentItemView that receives its comment, its
 * position and three callbacks held by the adapter. configure stores those callbacks, and rows
 * bound before it is called receive null for all three.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedDetailCommentItemView;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.listener.ResultMessageListener;
import com.garvora.magic.hy_cy.models.CyFeedCommentInfo;

public class FeedCommentAdapter extends ClickableListAdapter<CyFeedCommentInfo, CyFeedDetailCommentItemView> {
    private FeedCommentListener listener;
    /**
     * A StringCallbackB handed to every row alongside the comment listener and toolListener.
     */
    private StringCallbackB player;
    private ResultMessageListener toolListener;

    @Override
    protected void onBindItem(CyFeedDetailCommentItemView itemView, CyFeedCommentInfo commentInfo, int position) {
        bindItemView(itemView, commentInfo, position);
    }

    @Override
    protected CyFeedDetailCommentItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyFeedDetailCommentItemView createItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one view class.
        return new CyFeedDetailCommentItemView(parent.getContext());
    }

    protected void bindItemView(CyFeedDetailCommentItemView itemView, CyFeedCommentInfo item, int position) {
        // All three callbacks and the row index are forwarded on every bind, so a recycled view
        // picks up the callbacks current at its latest bind.
        itemView.bindComment(item, listener, player, toolListener, position);
    }

    /**
     * Replaces all three callbacks at once. It does not rebind rows already on screen.
     */
    public void configure(FeedCommentListener listener, StringCallbackB stringCallbackB, ResultMessageListener toolListener) {
        this.listener = listener;
        this.player = stringCallbackB;
        this.toolListener = toolListener;
    }
}
