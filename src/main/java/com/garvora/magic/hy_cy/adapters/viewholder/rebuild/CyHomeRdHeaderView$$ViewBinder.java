/*
 * Binds the header's RecyclerView and divider view into a CyHomeRdHeaderView and releases them.
 * The constructor does the lookups in source when bind is called. unbind nulls both fields and
 * then its own target, so a repeated unbind throws IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyHomeRdHeaderView$$ViewBinder<T extends CyHomeRdHeaderView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HeaderViewBinding<>(target, finder, source);
    }

    protected static class HeaderViewBinding<T extends CyHomeRdHeaderView> implements Unbinder {
        protected T target;

        protected HeaderViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.rvFeeTop = finder.findRequiredViewAsType(source, R.id.rvFeeTop, "field 'rvFeeTop'", RecyclerView.class);
            // findRequiredView is used without a type because viewLine is declared as a plain
            // View, so no cast check is needed.
            target.viewLine = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rvFeeTop = null;
            target.viewLine = null;

            this.target = null;
        }
    }
}
