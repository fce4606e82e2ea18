/*
 * Binds SceneFragment's views through the Butter Knife binder chain. bind builds a SceneBinder
 * whose constructor lets the base binder bind the pull-recycler views, then looks up navBarBack
 * and viewEmpty by id as required views, so a layout lacking either fails at bind time. unbind
 * lets the base unbind first and then nulls both fields, so the fragment keeps no view references
 * afterwards.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SceneFragment$$ViewBinder<T extends SceneFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SceneBinder<>(target, finder, source);
    }




    protected static class SceneBinder<T extends SceneFragment> extends BasePullBinder<T> {


        /**
         * Unbinder
         *
         * @param target 需要绑定的目标
         */
        protected SceneBinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.navBarBack = finder.findRequiredViewAsType(
                    source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);

            target.viewEmpty = finder.findRequiredViewAsType(
                    source, R.id.viewEmpty, "field 'viewEmpty'", ComEmptyViewToHeader.class);

        }

        @Override
        public void unbind() {
            // The fragment is cast into a local before super.unbind() so both fields can still be
            // cleared afterwards, whatever the base does with this.target.
            SceneFragment target = (SceneFragment) this.target;
            super.unbind();
            target.navBarBack = null;
            target.viewEmpty = null;
        }
    }


}
