/*
 * Binds the navBarBack and viewEmpty views of a CyTribeRdFragment by id, after the base
 * pull-recycler binding has run, and clears them again on unbind. bind only creates an RdBinder,
 * and its constructor does all the lookups. Each lookup is a required one, so a layout that lacks
 * either id fails at bind time.
 */
package com.garvora.magic.hy_cy.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyTribeRdFragment$$ViewBinder<T extends CyTribeRdFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RdBinder<>(target, finder, source);
    }

    protected static class RdBinder<T extends CyTribeRdFragment> extends BasePullBinder<T> {
        protected RdBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind runs, and the two fields are
            // nulled on that copy.
            CyTribeRdFragment target = this.target;
            super.unbind();
            target.navBarBack = null;
            target.viewEmpty = null;
        }
    }
}
