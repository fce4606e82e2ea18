/*
 * Binds the advert cover image of a CyFeedAdvItemView, and clears it again, on top of the shared
 * feed-item bindings it inherits from the base binder.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyFeedAdvItemView$$ViewBinder<T extends CyFeedAdvItemView> extends CyFeedCommBaseItemView$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CyFeedAdvItemViewUnbinder<>(target, finder, source);
    }

    /*------------------------------------------------------------
                           BindUnBinder
    -------------------------------------------------------------*/

    protected static class CyFeedAdvItemViewUnbinder <T extends CyFeedAdvItemView> extends CyFeedCommBaseItemViewUnbinder<T> {

        protected CyFeedAdvItemViewUnbinder(T target, Finder finder, Object source) {
            // The base constructor binds all the shared feed-item views first, so the advert
            // layout must also contain every id the base requires, or binding fails there.
            super(target, finder, source);
            target.ivItemAdvCover = finder.findRequiredViewAsType(
                    source, R.id.ivItemAdvCover, "field 'ivItemAdvCover'", ImageView.class);

        }

        @Override
        public void unbind() {
            // Copied before super.unbind(), which throws if the bindings are already cleared and
            // otherwise nulls this.target; the local copy is then used to clear ivItemAdvCover.
            T target = this.target;

            super.unbind();

            target.ivItemAdvCover = null;
        }

    }

}
