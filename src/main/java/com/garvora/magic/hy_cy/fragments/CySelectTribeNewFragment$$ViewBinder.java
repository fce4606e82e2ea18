/*
 * Binds CySelectTribeNewFragment's nav bar, keyword field, search list and empty view through
 * ButterKnife, and routes the search and clear buttons to onSearch and onClear. The constructor
 * runs after the base binder's, fills the fragment's fields and attaches debounced click
 * listeners. unbind clears those fields and detaches both listeners.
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
import com.garvora.magic.views.widgets.NavBarBackWithSend;

public class CySelectTribeNewFragment$$ViewBinder<T extends CySelectTribeNewFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FieldBinder<>(target, finder, source);
    }

    protected static class FieldBinder<T extends CySelectTribeNewFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {

        /**
         * The button views are kept only so unbind can remove the listeners attached here; neither
         * button is stored on the fragment.
         */
        private View searchView;
        private View clearView;

        protected FieldBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBackWithSend.class);
            target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
            target.rvSearch = finder.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
            View view1 = finder.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
            searchView = view1;
            // Debounced so rapid taps call onSearch once; onSearch then adds its own 300 ms delay
            // before the search runs.
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onSearch();
                }
            });
            View view2 = finder.findRequiredView(source, R.id.btnClear, "method 'onClear'");
            clearView = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClear();
                }
            });
        }

        @Override
        public void unbind() {
            // Holding target in a local keeps it usable for clearing fields after super.unbind
            // runs.
            T fragment = target;
            super.unbind();
            fragment.navBarBack = null;
            fragment.etKeyWord = null;
            fragment.rvSearch = null;
            fragment.viewEmpty = null;

            // After unbind the fragment's view fields are null, and asynchronous code in the
            // fragment must allow for that, as performSearch does.
            searchView.setOnClickListener(null);
            searchView = null;
            clearView.setOnClickListener(null);
            clearView = null;
        }
    }
}
