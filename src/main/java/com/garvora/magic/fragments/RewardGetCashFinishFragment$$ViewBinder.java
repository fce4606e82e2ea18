/*
 * Binds navBarBack on a RewardGetCashFinishFragment without any base binder. The unbinder
 * constructor stores the target and looks up the view, and unbind clears that field and then drops
 * the target reference.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class RewardGetCashFinishFragment$$ViewBinder<T extends RewardGetCashFinishFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RewardGetCashFinishFragment$$ViewBinder.RewardGetCashFinishUnbinder<>(target, finder, source);
    }

    protected static class RewardGetCashFinishUnbinder<T extends RewardGetCashFinishFragment> implements Unbinder {
        protected T target;

        protected RewardGetCashFinishUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws, so each unbinder can be released only
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navBarBack = null;

            // Dropping the reference releases the fragment and marks this unbinder as used for the
            // check above.
            this.target = null;
        }
    }
}
