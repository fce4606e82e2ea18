/*
 * Binds the ranking fragment's views. The constructor lets the base pull-recycler binder bind
 * first, then finds the navBarBack view and stores it in the navBar field. unbind lets the base
 * binder clear its fields before navBar is set to null.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class RankingFragment$$ViewBinder<T extends RankingFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends RankingFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        protected ViewUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBar'", NavBarBack.class);
        }

        @Override
        public void unbind() {
            // Held in a local before super.unbind() so navBar can still be cleared afterwards.
            RankingFragment target = (RankingFragment) this.target;
            super.unbind();
            target.navBar = null;
        }
    }
}
