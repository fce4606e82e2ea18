/*
 * Looks up the view with id pull_recycler_view in the source and stores it in the fragment's
 * pullRecyclerView field. unbind sets that field and the held target back to null.
 */
package com.garvora.magic.fragments.core.rebuild;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;

/**
 * Binds the pull list of BasePullRecyclerFragment; the screens' binders extend BasePullBinder.
 */
public class BasePullRecyclerFragment$$ViewBinder<T extends BasePullRecyclerFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BasePullBinder<>(target, finder, source);
    }

    protected static class BasePullBinder<T extends BasePullRecyclerFragment> implements Unbinder {
        /**
         * Protected so that subclass binders can read it in their own unbind before calling super.
         */
        protected T target;

        protected BasePullBinder(T target, Finder finder, Object source) {
            this.target = target;
            target.pullRecyclerView = finder.findRequiredViewAsType(source, R.id.pull_recycler_view,
                    "field 'pullRecyclerView'", PullRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.pullRecyclerView = null;
            this.target = null;
        }
    }
}
