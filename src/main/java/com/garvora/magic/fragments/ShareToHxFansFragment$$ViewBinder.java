/*
 * Binds the share-to-fans fragment's navigation bar and empty-state view into its fields, on top
 * of the pull-list views the parent binder handles, and clears both fields again on unbind.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class ShareToHxFansFragment$$ViewBinder<T extends ShareToHxFansFragment> extends
        BasePullRecyclerFragment$$ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ShareToHxFansBinding<>(target, finder, source);
    }

    protected static class ShareToHxFansBinding<T extends ShareToHxFansFragment> extends
            BasePullBinder<T> {

        protected ShareToHxFansBinding(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType looks the id up in source and casts it to the given class;
            // the quoted field name is only used in the error Butter Knife raises when the view is
            // missing.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field "
                    + "'navBarBack'", NavBarBack.class);
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field "
                    + "'viewEmpty'", CommEmptyView.class);
        }

        /**
         * The target is read into a local before super.unbind() runs, and the two fields are
         * nulled through that local afterwards.
         */
        @Override public void unbind() {
            T fragment = target;
            super.unbind();
            fragment.navBarBack = null;
            fragment.viewEmpty = null;
        }
    }
}
