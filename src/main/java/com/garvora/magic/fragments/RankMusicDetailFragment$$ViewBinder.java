/*
 * Binds the rank detail fragment's views. bind returns a ViewUnbinder whose constructor lets the
 * base pull-recycler binder bind its views first, then looks up the required navBarBack view by
 * id. unbind reverses this: the base binder clears its fields before navBarBack is set to null.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class RankMusicDetailFragment$$ViewBinder<T extends RankMusicDetailFragment>
        extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends RankMusicDetailFragment>
            extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        protected ViewUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
        }

        @Override
        public void unbind() {
            // Holds the target in a local before super.unbind() so navBarBack can still be cleared
            // once the base binder is done.
            RankMusicDetailFragment target = (RankMusicDetailFragment) this.target;
            super.unbind();
            target.navBarBack = null;
        }
    }
}
