/*
 * Binds the views and click handlers of CySelectAtUserFragment, on top of the views its pull-list
 * base binder sets up. `bind` returns a `ViewsBinding`. Its constructor fills the fragment's view
 * fields and hooks the search and clear buttons to `onSearch` and `onClear`. `unbind` reverses all
 * of this, so the fragment's view fields are null once it returns.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CySelectAtUserFragment$$ViewBinder<T extends CySelectAtUserFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewsBinding<>(target, finder, source);
    }

    protected static class ViewsBinding<T extends CySelectAtUserFragment> extends BasePullBinder<T> {
        private View viewBtnSearch;
        private View viewBtnClear;

        /**
         * Calls super first so the base list views are bound before this fragment's own. Each view
         * here is looked up as required, and the quoted field or method name is the label
         * ButterKnife uses when the view is missing.
         */
        protected ViewsBinding(final T target, Finder finder, Object source) {
            super(target, finder, source);

            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
            target.rvSearch = finder.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
            View view;
            view = finder.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
            // The button is kept in a field only so `unbind` can detach its listener later.
            viewBtnSearch = view;
            // `DebouncingOnClickListener` filters rapid repeat clicks, so a burst of taps calls
            // `onSearch` once rather than several times.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onSearch();
                }
            });
            view = finder.findRequiredView(source, R.id.btnClear, "method 'onClear'");
            viewBtnClear = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClear();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is read into a local before `super.unbind`, so the clearing below does
            // not depend on what the base unbind does to `this.target`.
            T target = this.target;

            super.unbind();

            target.navBarBack = null;
            target.etKeyWord = null;
            target.rvSearch = null;
            target.viewEmpty = null;

            // Removing the listeners drops the anonymous classes' hold on the target, along with
            // the button references.
            viewBtnSearch.setOnClickListener(null);
            viewBtnSearch = null;
            viewBtnClear.setOnClickListener(null);
            viewBtnClear = null;
        }
    }
}
