/*
 * Binds the search tab fragment to its layout. bind creates a SearchTabUnbinder whose constructor
 * finds the four required views in source and stores them in the fragment's fields. It then
 * attaches debounced click listeners that call onClose, onSearch and onClear. The unbinder keeps
 * the three clicked views so that unbind can detach their listeners and clear every field it set.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySelectCustomSearchTabFragment$$ViewBinder<T extends CySelectCustomSearchTabFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SearchTabUnbinder<>(target, finder, source);
    }

    protected static class SearchTabUnbinder<T extends CySelectCustomSearchTabFragment>
            implements Unbinder {

        protected T target;
        /**
         * Held only so unbind can remove the listener, since the fragment has no field for these
         * three views.
         */
        private View closeView;
        private View searchView;
        private View clearView;

        protected SearchTabUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails at once if the id is missing or the view has another
            // type, so the layout must contain all four ids.
            target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
            target.viewTips = finder.findRequiredViewAsType(source, R.id.viewTips, "field 'viewTips'", LinearLayout.class);
            target.viewTab = finder.findRequiredViewAsType(source, R.id.viewTab, "field 'viewTab'", TabLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

            View view;
            view = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onClose'");
            closeView = view;
            // DebouncingOnClickListener ignores further clicks until the main thread has handled
            // the current one, so a double tap calls onClose once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClose(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tvMenuRight, "method 'onSearch'");
            searchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSearch(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.btnClear, "method 'onClear'");
            clearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClear();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here because the first call cleared target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.etKeyWord = null;
            target.viewTips = null;
            target.viewTab = null;
            target.viewPager = null;

            // Removing the listeners stops these views from holding callbacks that point back at
            // the fragment once it is unbound.
            closeView.setOnClickListener(null);
            closeView = null;
            searchView.setOnClickListener(null);
            searchView = null;
            clearView.setOnClickListener(null);
            clearView = null;

            this.target = null;
        }
    }
}
