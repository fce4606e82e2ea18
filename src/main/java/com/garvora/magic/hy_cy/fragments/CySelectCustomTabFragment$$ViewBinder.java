/*
 * Binds the tab fragment's nav bar, tab strip and pager from the layout, and sends a debounced
 * click on btnSearch to openSearch. unbind undoes all of this.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CySelectCustomTabFragment$$ViewBinder<T extends CySelectCustomTabFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TabUnbinder<>(target, finder, source);
    }

    protected static class TabUnbinder<T extends CySelectCustomTabFragment> implements Unbinder {

        protected T target;
        /**
         * Kept only so unbind can detach the click listener.
         */
        private View openSearchView;

        protected TabUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails at once if the id is missing or the view is of another
            // type.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.viewTab = finder.findRequiredViewAsType(source, R.id.viewTab, "field 'viewTab'", TabLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

            View view;
            view = finder.findRequiredView(source, R.id.btnSearch, "method 'openSearch'");
            openSearchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.openSearch();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbinding twice fails because the first call cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navBarBack = null;
            target.viewTab = null;
            target.viewPager = null;

            // Removing the listener means the button no longer refers to the fragment after
            // unbinding.
            openSearchView.setOnClickListener(null);
            openSearchView = null;
            this.target = null;
        }
    }
}
