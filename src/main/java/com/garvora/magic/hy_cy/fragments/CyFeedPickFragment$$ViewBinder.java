/*
 * Binds the pick-list fragment's navigation bar and empty-state view onto its fields through
 * Butter Knife, on top of the pull-recycler base binder. The base constructor runs first, then the
 * two lookups. unbind runs the base unbind before nulling these two fields.
 */
package com.garvora.magic.hy_cy.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyFeedPickFragment$$ViewBinder<T extends CyFeedPickFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FeedPickBinding<T>(target, finder, source);
    }

    protected static class FeedPickBinding<T extends CyFeedPickFragment> extends BasePullBinder<T> {
        protected FeedPickBinding(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
        }

        @Override
        public void unbind() {
            // Captured before super.unbind() so the two fields below are cleared on the same
            // target even if the base call resets this.target.
            T target = this.target;
            super.unbind();
            target.navBarBack = null;
            target.viewEmpty = null;
        }
    }
}
