/*
 * A ButterKnife view binder for DailyMusicsFragment. It extends the pull-recycler binder so the
 * base views bind first, then fills navBarBack. On unbind it clears navBarBack after the base has
 * released its own views.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class DailyMusicsFragment$$ViewBinder<T extends DailyMusicsFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DailyMusicsBinder<>(target, finder, source);
    }

    protected static class DailyMusicsBinder<T extends DailyMusicsFragment> extends BasePullBinder<T> {
        protected DailyMusicsBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType throws if the layout lacks R.id.navBarBack or the view there
            // is not a NavBarBack.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
        }

        @Override
        public void unbind() {
            // The target is held in a local before super.unbind(), so navBarBack can still be
            // cleared once the base has run.
            T target = this.target;
            super.unbind();
            target.navBarBack = null;
        }
    }
}
