/*
 * Extends the base pull-list binder to also bind the case list's nav bar and empty-state view. The
 * constructor lets the parent bind its views first, then looks up these two. unbind saves the
 * target before the parent's unbind runs, then nulls both fields.
 */
package com.garvora.magic.hy_cy.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyFeedAnLiFragment$$ViewBinder<T extends CyFeedAnLiFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FeedAnLiViewUnbinder<>(target, finder, source);
    }

    protected static class FeedAnLiViewUnbinder<T extends CyFeedAnLiFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        protected FeedAnLiViewUnbinder(T fragment, Finder finder, Object source) {
            super(fragment, finder, source);
            fragment.navBarBack = (NavBarBack) finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            fragment.viewEmpty = (CommEmptyView) finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
        }

        @Override
        public void unbind() {
            // Captured before super.unbind() so these fields can still be cleared even if the
            // parent resets target.
            CyFeedAnLiFragment fragment = target;
            super.unbind();
            fragment.navBarBack = null;
            fragment.viewEmpty = null;
        }
    }
}
