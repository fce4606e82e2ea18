/*
 * Butter Knife binding for the home main fragment. It looks up the tab strip, the tab-change
 * label, the label's container and the view pager into the fragment's fields. It also wires
 * debounced click listeners, so the label calls switchFeedTab and the post button calls
 * gotoPostFeedActivity. The two clicked views are kept so unbind can detach their listeners before
 * it clears target, and a second unbind throws.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyHomeMainFragment$$ViewBinder<T extends CyHomeMainFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HomeMainBinding<T>(target, finder, source);
    }

    protected static class HomeMainBinding<T extends CyHomeMainFragment> implements Unbinder {
        protected T target;

        private View tabChangeView;
        private View postFeedView;

        protected HomeMainBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
            View view;
            // Found once as a plain View and then cast for the field, so the bound field and the
            // view that gets the click listener are the same instance.
            view = finder.findRequiredView(source, R.id.tvTabChange, "field 'tvTabChange' and method 'switchFeedTab'");
            target.tvTabChange = (TextView) finder.castView(view, R.id.tvTabChange, "field 'tvTabChange'");
            tabChangeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.switchFeedTab(p0);
                }
            });
            target.llTabChange = finder.findRequiredView(source, R.id.llTabChange, "field 'llTabChange'");
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
            // The post button has no field on the target; it is held only here so its listener can
            // be removed in unbind.
            view = finder.findRequiredView(source, R.id.btnToPostFeed, "method 'gotoPostFeedActivity'");
            postFeedView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.gotoPostFeedActivity();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails fast here instead of
            // dereferencing the nulled view references.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tabs = null;
            target.tvTabChange = null;
            target.llTabChange = null;
            target.viewPager = null;

            tabChangeView.setOnClickListener(null);
            tabChangeView = null;
            postFeedView.setOnClickListener(null);
            postFeedView = null;

            this.target = null;
        }
    }
}
