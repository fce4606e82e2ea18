/*
 * Wires DownloadRateChangeFragment's nav bar and list into its fields, and clears them on unbind.
 * bind builds a Bindings object that looks both views up in the source and returns it as the
 * Unbinder. The caller keeps that object and calls unbind once, because a second call throws.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class DownloadRateChangeFragment$$ViewBinder<T extends DownloadRateChangeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Bindings<>(target, finder, source);
    }

    protected static class Bindings<T extends DownloadRateChangeFragment> implements Unbinder {
        protected T target;

        protected Bindings(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails if the id is missing from the source or the view has
            // another type; the quoted text names the field in that failure.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.rvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.navBarBack = null;
            target.rvList = null;
            // Setting target to null marks the bindings as cleared, so the check above catches a
            // repeated unbind.
            this.target = null;
        }
    }
}
