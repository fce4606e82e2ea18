/*
 * Binds the hot-word container of SearchHotFragment: bind creates a SearchHotBinding, whose
 * constructor looks up the required LinearLayout by id and stores it in the fragment field, and
 * unbind sets that field back to null.
 */
package com.garvora.magic.fragments;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SearchHotFragment$$ViewBinder<T extends SearchHotFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SearchHotBinding<>(target, finder, source);
    }

    protected static class SearchHotBinding<T extends SearchHotFragment> implements Unbinder {
        protected T target;


        protected SearchHotBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.searchHotGroupView = finder.findRequiredViewAsType(source, R.id.searchHotGroupView, "field 'searchHotGroupView'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding can be
            // released only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.searchHotGroupView = null;

            this.target = null;
        }
    }
}
