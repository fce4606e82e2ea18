/*
 * Butter Knife view binder for CyHomeSearchFeedFragment. It runs the base pull-recycler binding
 * and then assigns the required empty-state view. Unbind lets the base release its bindings first
 * and then nulls that view. The local copy of the target is taken before super.unbind() so the
 * view can still be cleared afterward.
 */
package com.garvora.magic.hy_cy.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;

public class CyHomeSearchFeedFragment$$ViewBinder<T extends CyHomeSearchFeedFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Bindings<>(target, finder, source);
    }

    protected static class Bindings<T extends CyHomeSearchFeedFragment> extends BasePullBinder<T> {
        protected Bindings(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType fails binding if the layout has no R.id.viewEmpty, so the
            // fragment's layout must contain a CommEmptyView with that id.
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
        }

        @Override
        public void unbind() {
            CyHomeSearchFeedFragment target = (CyHomeSearchFeedFragment) this.target;
            super.unbind();
            target.viewEmpty = null;
        }
    }
}
