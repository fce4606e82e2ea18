/*
 * Binds the single navigation bar field of PlaylistGenresFragment after the base pull-recycler
 * binder has bound its own views. bind returns the Unbinder built here. Its unbind first runs the
 * base unbind and then clears navBarBack through a reference to the target taken beforehand.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class PlaylistGenresFragment$$ViewBinder<T extends PlaylistGenresFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PlaylistGenresFragmentBinderImpl<>(target, finder, source);
    }

    protected static class PlaylistGenresFragmentBinderImpl<T extends PlaylistGenresFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {

        protected PlaylistGenresFragmentBinderImpl(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // The lookup is required and typed, and the quoted name identifies the field if the
            // view is absent or of another class.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
        }

        @Override
        public void unbind() {
            // The target is kept in a local so navBarBack can still be cleared after the base
            // unbind has run.
            final T target = this.target;
            super.unbind();

            target.navBarBack = null;
        }
    }
}
