/*
 * Binds the rank overview fragment's nav bar and its week and month lists. bind returns a
 * ViewUnbinder whose constructor keeps the target and looks up all three required views by id.
 * unbind sets the three fields, and then the stored target, to null.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class RankMusicFragment$$ViewBinder<T extends RankMusicFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends RankMusicFragment> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.rvRankWeek = finder.findRequiredViewAsType(source, R.id.rvRankWeek, "field 'rvRankWeek'", RecyclerView.class);
            target.rvRankMonth = finder.findRequiredViewAsType(source, R.id.rvRankMonth, "field 'rvRankMonth'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds the target already cleared and throws instead of touching the
            // fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navBarBack = null;
            target.rvRankWeek = null;
            target.rvRankMonth = null;

            // Clearing the stored target is what makes a repeated unbind fail at the check above.
            this.target = null;
        }
    }
}
