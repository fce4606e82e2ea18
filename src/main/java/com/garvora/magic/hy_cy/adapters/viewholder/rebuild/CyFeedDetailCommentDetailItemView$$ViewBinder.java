/*
 * Binds a reply row and routes its taps to the item view, on top of the base comment binder, which
 * wires the inherited views first. bind() creates the unbinder: its constructor attaches the
 * listeners and its unbind() detaches them.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyFeedDetailCommentDetailItemView$$ViewBinder<T extends CyFeedDetailCommentDetailItemView> extends CyFeedDetailCommentBaseItemView$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewItemBinder<>(target, finder, source); }
    protected static class ViewItemBinder<T extends CyFeedDetailCommentDetailItemView> extends CyFeedDetailCommentBaseItemView$$ViewBinder.CyFeedDetailCommentBaseItemViewUnbinder<T> {
        private View viewItemView;
        /**
         * The base constructor runs first. The required row view then gets a debounced click
         * handler and a long-click handler that returns the target's own result, so the target
         * decides whether the press is consumed.
         */
        protected ViewItemBinder(final T target, Finder finder, Object source) { super(target, finder, source);
            View view1 = finder.findRequiredView(source, R.id.viewItem, "method 'onViewItemClick' and method 'onViewItemLongClick'");
            viewItemView = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                target.onViewItemClick();
            } });
            view1.setOnLongClickListener(new View.OnLongClickListener() { @Override public boolean onLongClick(View view) {
                return target.onViewItemLongClick();
            } });
        }
        @Override public void unbind() {
            super.unbind();
            viewItemView.setOnClickListener(null);
            viewItemView.setOnLongClickListener(null);
            viewItemView = null;
        }
    }
}
