/*
 * Binds the navigation bar of a RewardCenterFragment on top of the base pull-recycler bindings.
 * The unbinder constructor runs the base binding and then fills navBarBack. unbind reads the
 * target first, lets the base clear its bindings, then nulls that field on the target.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class RewardCenterFragment$$ViewBinder<T extends RewardCenterFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RewardCenterFragment$$ViewBinder.RewardCenterUnbinder<>(target, finder, source);
    }

    protected static class RewardCenterUnbinder<T extends RewardCenterFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        protected RewardCenterUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
        }

        @Override
        public void unbind() {
            // Read before super.unbind so that navBarBack can still be cleared on the fragment
            // afterwards.
            T target = this.target;

            super.unbind();

            target.navBarBack = null;
        }
    }
}
