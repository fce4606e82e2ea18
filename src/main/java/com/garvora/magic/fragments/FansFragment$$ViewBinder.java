/*
 * Extends the pull-list binder so FansFragment also gets its nav bar bound. FansBinder lets the
 * base constructor bind the pull list first and then binds navBarBack. unbind clears the base
 * fields first and then the nav bar.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class FansFragment$$ViewBinder<T extends FansFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FansBinder<>(target, finder, source);
    }

    protected static class FansBinder<T extends FansFragment> extends BasePullBinder<T> {
        protected FansBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
        }

        @Override
        public void unbind() {
            // target is read before super.unbind because that call sets this.target to null; if
            // the bindings were already cleared, the super call throws and the nav bar line is
            // never reached.
            T target = this.target;
            super.unbind();
            target.navBarBack = null;
        }
    }
}
