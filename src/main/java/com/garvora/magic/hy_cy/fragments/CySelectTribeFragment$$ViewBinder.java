/*
 * Connects CySelectTribeFragment to its layout through ButterKnife. bind creates a FieldBinder,
 * whose constructor finds the nav bar, search button and empty view in the source, writes them
 * into the fragment's fields and routes search button clicks to openSearch. unbind clears those
 * fields and the click listener after the base binder has released its own bindings.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CySelectTribeFragment$$ViewBinder<T extends CySelectTribeFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FieldBinder<>(target, finder, source);
    }

    protected static class FieldBinder<T extends CySelectTribeFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {

        /**
         * Kept only so unbind can detach the click listener from the same view it was attached to.
         */
        private View btnSearchView;

        protected FieldBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            View view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'openSearch'");
            target.btnSearch = (TextView) finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
            btnSearchView = view;
            // ButterKnife's debouncing listener ignores further clicks until the pending one is
            // handled, so a quick double tap opens the search screen once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openSearch();
                }
            });
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
        }

        @Override
        public void unbind() {
            // The target is held in a local first so its fields can still be cleared after
            // super.unbind has run.
            T fragment = target;
            super.unbind();
            fragment.navBarBack = null;
            fragment.btnSearch = null;
            fragment.viewEmpty = null;

            btnSearchView.setOnClickListener(null);
            btnSearchView = null;
        }
    }
}
