/*
 * Binds AppRecommendFragment's navBar on top of the views the base pull-recycler binder binds.
 * bind returns a NavBarBinder. Its constructor lets the superclass bind the inherited views first,
 * then looks up the required navBarBack view. unbind runs the base unbind before it clears navBar.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class AppRecommendFragment$$ViewBinder<T extends AppRecommendFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new NavBarBinder<>(target, finder, source);
    }

    protected static class NavBarBinder<T extends AppRecommendFragment> extends BasePullBinder<T> {

        protected NavBarBinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType throws if the layout has no R.id.navBarBack, so the layout
            // must contain this view.
            target.navBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBar'", NavBarBack.class);
        }

        @Override
        public void unbind() {
            T target = this.target;

            super.unbind();

            target.navBar = null;
        }
    }
}
