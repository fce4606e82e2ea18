/*
 * Binds the comment-detail fragment's layout views to its fields and click handlers through
 * ButterKnife's Finder, on top of the base pull-recycler binder. bind returns a
 * FragmentViewBinder, and its constructor looks up each required view from source and attaches the
 * click listeners. Its unbind clears the same fields and removes the listeners, so it must run
 * after binding, once the view is going away.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyFeedDetailCommentDetailFragment$$ViewBinder<T extends CyFeedDetailCommentDetailFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned holder is what the caller later calls unbind on.
        return new FragmentViewBinder<>(target, finder, source);
    }

    protected static class FragmentViewBinder<T extends CyFeedDetailCommentDetailFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        /**
         * These view references are kept only so unbind can remove the listeners: view2131690283
         * is btnCommentSend, view2131690103 is btnPicDel and view2131690282 is btnAddPic.
         */
        private View view2131690283;
        private View view2131690103;
        private View view2131690282;

        protected FragmentViewBinder(final T target, Finder finder, Object source) {
            // The base binder runs first, so the parent fragment's views are bound before these.
            super(target, finder, source);

            View view;
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.ivCommentPic = finder.findRequiredViewAsType(source, R.id.ivCommentPic, "field 'ivCommentPic'", ImageView.class);
            target.viewCommentPic = finder.findRequiredView(source, R.id.viewCommentPic, "field 'viewCommentPic'");
            // The description string names both the field and the method that rely on this view.
            view = finder.findRequiredView(source, R.id.btnCommentSend, "field 'btnCommentSend' and method 'doSubInfo'");
            target.btnCommentSend = view;
            this.view2131690283 = view;
            // DebouncingOnClickListener ignores a click that arrives before the previous one has
            // been handled, so a quick double tap calls doSubInfo once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p_v) {
                    target.doSubInfo(p_v);
                }
            });
            target.etComment = finder.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
            target.viewPlayPadding = finder.findRequiredView(source, R.id.viewPlayPadding, "field 'viewPlayPadding'");
            target.viewRoot = finder.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
            // btnPicDel and btnAddPic have no field on the fragment; only the binder keeps them.
            view = finder.findRequiredView(source, R.id.btnPicDel, "method 'doDelPic'");
            this.view2131690103 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p_v) {
                    target.doDelPic();
                }
            });
            view = finder.findRequiredView(source, R.id.btnAddPic, "method 'doSelectPic'");
            this.view2131690282 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p_v) {
                    target.doSelectPic();
                }
            });
        }

        @Override
        public void unbind() {
            // The fields are then set to null so the fragment holds no views after its view is
            // torn down.
            CyFeedDetailCommentDetailFragment fragment = (CyFeedDetailCommentDetailFragment) target;
            super.unbind();

            fragment.navBarBack = null;
            fragment.ivCommentPic = null;
            fragment.viewCommentPic = null;
            fragment.btnCommentSend = null;
            fragment.etComment = null;
            fragment.viewPlayPadding = null;
            fragment.viewRoot = null;

            // Removing each listener drops the anonymous listener's reference to the fragment.
            this.view2131690283.setOnClickListener(null);
            this.view2131690283 = null;
            this.view2131690103.setOnClickListener(null);
            this.view2131690103 = null;
            this.view2131690282.setOnClickListener(null);
            this.view2131690282 = null;
        }
    }
}
