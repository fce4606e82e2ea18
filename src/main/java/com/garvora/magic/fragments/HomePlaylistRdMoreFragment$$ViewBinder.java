/*
 * Adds the fragment's back navigation bar to the pull-recycler base binding. bind creates a
 * ViewUnbinder whose constructor first runs the base lookups and then finds navBarBack in the
 * source by id; unbind releases the base bindings first and then clears the field.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class HomePlaylistRdMoreFragment$$ViewBinder<T extends HomePlaylistRdMoreFragment>
        extends BasePullRecyclerFragment$$ViewBinder<T> {

    protected static class ViewUnbinder<T extends HomePlaylistRdMoreFragment> extends
            BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {

        protected ViewUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType throws when the id is absent or the view is not a NavBarBack,
            // naming the field in its message.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack,
                    "field 'navBarBack'", NavBarBack.class);
        }


        @Override
        public void unbind() {
            // The target is held in a local before super.unbind() so the nav bar field is still
            // reachable after the base has run.
            T target = this.target;

            super.unbind();

            target.navBarBack = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }
}
