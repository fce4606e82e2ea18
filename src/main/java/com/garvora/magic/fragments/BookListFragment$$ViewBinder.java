/*
 * Wires a BookListFragment's views and its enable-button click. bind creates a BookListBinder. The
 * constructor assigns five required views to the fragment's fields and attaches a click listener
 * to btnBookEnable that calls doBookEnable. unbind nulls those fields, detaches the listener and
 * clears its target, so it can run only once.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class BookListFragment$$ViewBinder<T extends BookListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BookListBinder<>(target, finder, source);
    }

    protected static class BookListBinder<T extends BookListFragment> implements Unbinder {
        protected T target;

        /**
         * Kept so that unbind can remove the click listener, because the fragment holds no field
         * for this button.
         */
        private View bookEnableView;

        protected BookListBinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.rvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
            target.viewBookEnable = finder.findRequiredView(source, R.id.viewBookEnable, "field 'viewBookEnable'");
            target.viewBookDisable = finder.findRequiredView(source, R.id.viewBookDisable, "field 'viewBookDisable'");
            target.tvEmptyTips = finder.findRequiredView(source, R.id.tvEmptyTips, "field 'tvEmptyTips'");

            bookEnableView = finder.findRequiredView(source, R.id.btnBookEnable, "method 'doBookEnable'");
            // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does
            // not start the contact load twice.
            bookEnableView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.doBookEnable();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of unbind, so null here means unbind has already
            // run, and a second call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.navBarBack = null;
            target.rvList = null;
            target.viewBookEnable = null;
            target.viewBookDisable = null;
            target.tvEmptyTips = null;

            bookEnableView.setOnClickListener(null);
            bookEnableView = null;

            this.target = null;
        }
    }
}
