/*
 * Binds five views of a CyTribeUserFragment and wires the search and clear buttons to its onSearch
 * and onClear, on top of the base pull-recycler binding. bind creates a UserBinder, whose
 * constructor does every lookup and sets both listeners. unbind undoes each step: it clears the
 * fragment fields and detaches both click listeners.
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

public class CyTribeUserFragment$$ViewBinder<T extends CyTribeUserFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new UserBinder<>(target, finder, source);
    }

    protected static class UserBinder<T extends CyTribeUserFragment> extends BasePullBinder<T> {
        /**
         * The button views are kept so that unbind can remove the listeners set here. binding is
         * the search button and binding1 is the clear button.
         */
        private View binding;
        private View binding1;

        /**
         * target is final because the two anonymous listeners call back into it.
         */
        protected UserBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
            target.viewSearch = finder.findRequiredView(source, R.id.viewSearch, "field 'viewSearch'");
            target.rvSearch = finder.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
            binding = finder.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
            // The debouncing listener ignores taps that come in while an earlier click is still
            // being dispatched, so near-simultaneous taps reach onSearch once.
            binding.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onSearch();
                }
            });
            binding1 = finder.findRequiredView(source, R.id.btnClear, "method 'onClear'");
            binding1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClear();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            super.unbind();
            target.navBarBack = null;
            target.etKeyWord = null;
            target.viewSearch = null;
            target.rvSearch = null;
            target.viewEmpty = null;
            // Listeners are detached before the references are dropped, so the buttons no longer
            // call into the fragment.
            binding.setOnClickListener(null);
            binding = null;
            binding1.setOnClickListener(null);
            binding1 = null;
        }
    }
}
