/*
 * Connects the top-level comment view's reply list, reply button, more button and more-replies
 * label to its fields, and routes the two button taps to the view, on top of the base comment
 * binder. The constructor fills the fields and attaches the listeners. unbind() nulls the fields
 * and detaches the handlers, so the binder no longer holds those children.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.fulllistview.NestFullListView;

public class CyFeedDetailCommentItemView$$ViewBinder<T extends CyFeedDetailCommentItemView> extends CyFeedDetailCommentBaseItemView$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new CommentItemBinder<>(target, finder, source); }
    protected static class CommentItemBinder<T extends CyFeedDetailCommentItemView> extends CyFeedDetailCommentBaseItemView$$ViewBinder.CyFeedDetailCommentBaseItemViewUnbinder<T> {
        private View replyView;
        private View moreView;
        /**
         * Each required lookup fails if the id is missing from the layout, and the description
         * string only words that error. Both buttons are stored in typed fields on the target and
         * also get debounced click listeners.
         */
        protected CommentItemBinder(final T target, Finder finder, Object source) { super(target, finder, source);
            target.lvComment = finder.findRequiredViewAsType(source, R.id.lvComment, "field 'lvComment'", NestFullListView.class);
            View view1 = finder.findRequiredView(source, R.id.btnItemReply, "field 'btnItemReply' and method 'onReplyClick'");
            target.btnItemReply = finder.castView(view1, R.id.btnItemReply, "field 'btnItemReply'");
            replyView = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                target.onReplyClick();
            } });
            View view2 = finder.findRequiredView(source, R.id.btnItemMore, "field 'btnItemMore' and method 'onMoreActClick'");
            target.btnItemMore = finder.castView(view2, R.id.btnItemMore, "field 'btnItemMore'");
            moreView = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                target.onMoreActClick();
            } });
            target.tvItemCommentMore = finder.findRequiredViewAsType(source, R.id.tvItemCommentMore, "field 'tvItemCommentMore'", TextView.class);
        }
        @Override public void unbind() {
            // The target is read into a local before super.unbind(), so the fields can still be
            // nulled afterward through that local. Each listener is detached before its view
            // reference is dropped.
            T target = this.target;
            super.unbind();
            target.lvComment = null;
            target.btnItemReply = null;
            target.btnItemMore = null;
            target.tvItemCommentMore = null;
            replyView.setOnClickListener(null);
            replyView = null;
            moreView.setOnClickListener(null);
            moreView = null;
        }
    }
}
