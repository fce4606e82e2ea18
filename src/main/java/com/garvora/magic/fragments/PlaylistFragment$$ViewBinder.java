/*
 * Binds the four view fields that PlaylistFragment uses, on top of the views its pull-recycler
 * base binder handles. bind returns an Unbinder whose constructor lets the base binder run first
 * and then looks up each view by id with its expected type. unbind reverses this: the base binder
 * unbinds first, then the same four fields are set back to null.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistHeaderView;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistToolView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.views.rebuild.scrollablelayout.ScrollableLayout;

/**
 * The type parameter lets subclasses of PlaylistFragment reuse this binder and still get their own
 * target type.
 */
public class PlaylistFragment$$ViewBinder<T extends PlaylistFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PlaylistFragmentBinderImpl<>(target, finder, source);
    }

    protected static class PlaylistFragmentBinderImpl<T extends PlaylistFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {

        protected PlaylistFragmentBinderImpl(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // Each lookup is required and typed, and the quoted field name identifies the field if
            // the view is absent or of another class.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.mHeader = finder.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", PlaylistHeaderView.class);
            target.mToolView = finder.findRequiredViewAsType(source, R.id.toolView, "field 'mToolView'", PlaylistToolView.class);
            target.slContent = finder.findRequiredViewAsType(source, R.id.slContent, "field 'slContent'", ScrollableLayout.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind(), so the fields can still be
            // cleared through this copy after the base class has finished unbinding.
            final T target = this.target;
            super.unbind();

            target.navBarBack = null;
            target.mHeader = null;
            target.mToolView = null;
            target.slContent = null;
        }
    }
}
