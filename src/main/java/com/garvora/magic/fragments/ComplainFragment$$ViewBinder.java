/*
 * Binds ComplainFragment's nav bar and recycler view to their ids when the view is created, and
 * sets both fields back to null on unbind.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class ComplainFragment$$ViewBinder<T extends com.garvora.magic.fragments.ComplainFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ComplainBinding<T>(target, finder, source);
    }

    protected static class ComplainBinding<T extends com.garvora.magic.fragments.ComplainFragment>
            implements Unbinder {
        protected T target;

        protected ComplainBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Both lookups are required, so a layout missing either id fails at bind time.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is cleared at the end of unbind, so calling unbind a second time throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navBarBack = null;
            target.recyclerView = null;

            this.target = null;
        }
    }
}
