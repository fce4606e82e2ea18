/*
 * Wires a SongDetailCommentItemView to its layout. It assigns six view fields and attaches click
 * listeners to four views, each forwarding to one handler method on the target. The unbinder keeps
 * its own references to the clickable views so that unbind can still detach their listeners after
 * the target's fields are nulled. ButterKnife's debouncing listener suppresses clicks that arrive
 * in quick succession, so a fast double tap reaches a handler only once.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.fulllistview.NestFullListView;

public class SongDetailCommentItemView$$ViewBinder<T extends SongDetailCommentItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new SongDetailCommentItemViewUnbinder<>(target, finder, source);
    }

    protected static class SongDetailCommentItemViewUnbinder<T extends SongDetailCommentItemView> implements Unbinder {
        protected T target;

        /**
         * Keeps the views that received listeners. btnReply has no field on the target, so
         * replyView is the only handle unbind has on it.
         */
        private View headView;
        private View thumbView;
        private View titleView;
        private View replyView;

        protected SongDetailCommentItemViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The view is looked up once as a plain View and then cast for the field, so the field
            // and the listener are attached to the same instance.
            view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'onHeadClick'");
            target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
            headView = view;
            // The listener captures the final constructor parameter, not this.target, so it would
            // keep calling the view after unbind. Removing the listener in unbind is what stops
            // that.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onHeadClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tvThumb, "field 'tvThumb' and method 'onThumbClick'");
            target.tvThumb = finder.castView(view, R.id.tvThumb, "field 'tvThumb'");
            thumbView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onThumbClick();
                }
            });
            // The title and the cover both end up opening the same user profile, because
            // onTitleClick on the view delegates to onHeadClick.
            view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onTitleClick'");
            target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
            titleView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onTitleClick();
                }
            });
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
            target.lvComment = finder.findRequiredViewAsType(source, R.id.lvComment, "field 'lvComment'", NestFullListView.class);
            // btnReply is looked up only for its click handler. Its description names just the
            // method, and nothing is assigned on the target.
            view = finder.findRequiredView(source, R.id.btnReply, "method 'onReplyClick'");
            replyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onReplyClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated unbind fails here because the first call already nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.tvThumb = null;
            target.tvTitle = null;
            target.tvDate = null;
            target.tvDesc = null;
            target.lvComment = null;

            // Listeners are removed through the saved views, not the target's fields, because
            // those fields were just nulled and btnReply never had one.
            headView.setOnClickListener(null);
            headView = null;
            thumbView.setOnClickListener(null);
            thumbView = null;
            titleView.setOnClickListener(null);
            titleView = null;
            replyView.setOnClickListener(null);
            replyView = null;

            this.target = null;
        }
    }
}
