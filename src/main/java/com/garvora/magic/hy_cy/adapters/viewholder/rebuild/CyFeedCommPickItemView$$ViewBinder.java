/*
 * Binds the cover, title, tag and open-count views of a CyFeedCommPickItemView from its layout and
 * releases them on unbind. It stands alone, with no base binder.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyFeedCommPickItemView$$ViewBinder<T extends CyFeedCommPickItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CyFeedCommPickItemViewUnbinder<>(target, finder, source);
    }

    /*------------------------------------------------------------
                           BindUnBinder
    -------------------------------------------------------------*/

    protected static class CyFeedCommPickItemViewUnbinder <T extends CyFeedCommPickItemView> implements Unbinder {
        /**
         * Holds the bound item until unbind(); it is null afterwards, which is how a repeat call
         * is detected.
         */
        protected T target;

        protected CyFeedCommPickItemViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // If any of the four ids is missing from the pick layout, the lookup fails and binding
            // stops at that field.
            target.ivItemCover = finder.findRequiredViewAsType(
                    source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
            target.tvItemTitle = finder.findRequiredViewAsType(
                    source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
            target.tvItemTag = finder.findRequiredViewAsType(
                    source, R.id.tvItemTag, "field 'tvItemTag'", TextView.class);
            target.tvItemOpenNum = finder.findRequiredViewAsType(
                    source, R.id.tvItemOpenNum, "field 'tvItemOpenNum'", TextView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second unbind() instead of clearing the fields twice.
            if (target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.ivItemCover = null;
            target.tvItemTitle = null;
            target.tvItemTag = null;
            target.tvItemOpenNum = null;

            // Dropping the reference lets the item be released and arms the check above.
            this.target = null;
        }

    }

}
