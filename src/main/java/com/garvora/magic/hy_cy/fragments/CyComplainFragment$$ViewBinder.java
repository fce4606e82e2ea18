/*
 * Binds the complaint fragment's nav bar and list view from a view source, and clears them later.
 * bind returns an unbinder whose constructor looks up both required views and stores them on the
 * fragment. unbind nulls both fields and the held fragment, so a second call fails.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyComplainFragment$$ViewBinder<T extends CyComplainFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ComplainViewUnbinder<>(target, finder, source);
    }

    protected static class ComplainViewUnbinder<T extends CyComplainFragment> implements Unbinder {
        protected T fragment;

        protected ComplainViewUnbinder(T fragment, Finder finder, Object source) {
            this.fragment = fragment;
            // The quoted field name labels the error thrown when the view is missing or is not of
            // the requested type.
            fragment.navBarBack = (NavBarBack) finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            fragment.recyclerView = (RecyclerView) finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // A null fragment means unbind already ran, so repeat calls are rejected.
            if (this.fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.fragment.navBarBack = null;
            this.fragment.recyclerView = null;
            this.fragment = null;
        }
    }
}
