/*
 * Binds SceneDetailFragment's views through the Butter Knife binder chain. bind creates a
 * SceneDetailBinder whose constructor lets the base binder bind the pull-recycler views first and
 * then looks up navBarBack by id. unbind undoes this in the same order: the base unbinds, then
 * navBarBack is nulled.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SceneDetailFragment$$ViewBinder<T extends SceneDetailFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SceneDetailBinder<>(target, finder, source);
    }




    protected static class SceneDetailBinder<T extends SceneDetailFragment> extends BasePullBinder<T> {


        /**
         * Unbinder
         *
         * @param target 需要绑定的目标
         */
        protected SceneDetailBinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // A required lookup, so a layout without navBarBack, or with a view of another type
            // under that id, fails here and names the field in the message.
            target.navBarBack = finder.findRequiredViewAsType(
                    source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);


        }

        @Override
        public void unbind() {
            // The fragment is cast into a local before super.unbind() so navBarBack can still be
            // cleared afterwards, whatever the base does with this.target.
            SceneDetailFragment target = (SceneDetailFragment) this.target;
            super.unbind();
            target.navBarBack = null;
        }
    }


}
