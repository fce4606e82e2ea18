/*
 * Binds the purchased-items fragment's navigation bar, found under the navBarBack id, into its
 * navBar field, after the parent binder has bound the pull-list views, and nulls the field on
 * unbind.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

/**
 * 已购
 */
public class ShopOrderListFragment$$ViewBinder<T extends ShopOrderListFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ShopOrderListBinding<>(target, finder, source);
    }

    protected static class ShopOrderListBinding<T extends ShopOrderListFragment> extends BasePullBinder<T> {

        protected ShopOrderListBinding(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBar'", NavBarBack.class);
        }

        /**
         * The fragment is held in a local before the parent's unbind runs, and navBar is cleared
         * through that local afterwards.
         */
        @Override public void unbind() {
            T fragment = target;
            super.unbind();
            fragment.navBar = null;
        }
    }
}
