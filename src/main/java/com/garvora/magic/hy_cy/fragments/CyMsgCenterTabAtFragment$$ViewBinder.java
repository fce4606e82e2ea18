/*
 * Binds the fragment's tvEmpty text view from the layout on top of the bindings the base
 * pull-recycler binder makes, and clears that field again on unbind.
 */
package com.garvora.magic.hy_cy.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class CyMsgCenterTabAtFragment$$ViewBinder<T extends CyMsgCenterTabAtFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CyMsgCenterTabAtFragment$$ViewBinder.BindingHolder<>(target, finder, source);
    }

    protected static class BindingHolder<T extends CyMsgCenterTabAtFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {

        protected BindingHolder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // The required lookup fails when R.id.tvEmpty is missing from the source; the quoted
            // field name is the description ButterKnife puts in that error.
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before the base unbind runs, so the field clear
            // below works on the same fragment the holder was built for.
            CyMsgCenterTabAtFragment target = (CyMsgCenterTabAtFragment) this.target;
            super.unbind();
            target.tvEmpty = null;
        }
    }
}
