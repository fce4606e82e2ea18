/*
 * Looks up the cover image and title views of a CyFeedCommAnLiItemView in its layout, stores them
 * in its fields, and clears them again on unbind.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyFeedCommAnLiItemView$$ViewBinder<T extends CyFeedCommAnLiItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CyFeedCommAnLiItemViewUnbinder<>(target, finder, source);
    }

    /*------------------------------------------------------------
                           BindUnBinder
    -------------------------------------------------------------*/

    protected static class CyFeedCommAnLiItemViewUnbinder <T extends CyFeedCommAnLiItemView> implements Unbinder {
        protected T target;

        protected CyFeedCommAnLiItemViewUnbinder(T target, Finder finder, Object source) {
            // Kept so unbind() can reach the same view later; a null value marks the bindings as
            // cleared.
            this.target = target;

            // Each required lookup fails if the layout has no view with that id, and the quoted
            // field name describes which field is missing.
            target.ivItemCover = finder.findRequiredViewAsType(
                    source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
            target.tvItemTitle = finder.findRequiredViewAsType(
                    source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind() throws here instead of doing nothing, because the first call
            // nulled this.target.
            if (target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.ivItemCover = null;
            target.tvItemTitle = null;

            this.target = null;
        }

    }

}
