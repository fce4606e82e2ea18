/*
 * Fills the fourteen shared feed-item view fields of a CyFeedCommBaseItemView from its layout and
 * clears them on unbind. The advert and music binders extend both classes: their constructors call
 * this one first, and their unbind() calls this one before clearing their own fields. This class
 * therefore holds the target reference and the already-cleared check for the whole chain.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyFeedCommBaseItemView$$ViewBinder<T extends CyFeedCommBaseItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens in the unbinder's constructor, so the returned object is both the
        // result of binding and the handle that undoes it.
        return new CyFeedCommBaseItemViewUnbinder<>(target, finder, source);
    }

    /*------------------------------------------------------------
                           BindUnBinder
    -------------------------------------------------------------*/

    protected static class CyFeedCommBaseItemViewUnbinder <T extends CyFeedCommBaseItemView> implements Unbinder {
        /**
         * Protected so subclass unbinders can read it before calling super.unbind(); it is null
         * after unbind.
         */
        protected T target;

        protected CyFeedCommBaseItemViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails if its id is absent, so every layout bound through this class or
            // its subclasses must contain all fourteen ids. btnItemFocus and viewCover are
            // requested as TextView and ImageView, so the views in the layout must be of those
            // types.
            target.ivIcFeedType = finder.findRequiredViewAsType(
                    source, R.id.ivIcFeedType, "field 'ivIcFeedType'", ImageView.class);
            target.ivItemHead = finder.findRequiredViewAsType(
                    source, R.id.ivItemHead, "field 'ivItemHead'", ImageView.class);
            target.ivShopHead = finder.findRequiredViewAsType(
                    source, R.id.ivShopHead, "field 'ivShopHead'", ImageView.class);
            target.ivIcV = finder.findRequiredViewAsType(
                    source, R.id.ivIcV, "field 'ivIcV'", ImageView.class);
            target.btnItemFocus = finder.findRequiredViewAsType(
                    source, R.id.btnItemFocus, "field 'btnItemFocus'", TextView.class);
            target.tvItemUserName = finder.findRequiredViewAsType(
                    source, R.id.tvItemUserName, "field 'tvItemUserName'", TextView.class);
            target.tvItemTag = finder.findRequiredViewAsType(
                    source, R.id.tvItemTag, "field 'tvItemTag'", TextView.class);
            target.tvTribeName = finder.findRequiredViewAsType(
                    source, R.id.tvTribeName, "field 'tvTribeName'", TextView.class);
            target.tvItemContentTitle = finder.findRequiredViewAsType(
                    source, R.id.tvItemContentTitle, "field 'tvItemContentTitle'", TextView.class);
            target.tvItemContentSummary = finder.findRequiredViewAsType(
                    source, R.id.tvItemContentSummary, "field 'tvItemContentSummary'", TextView.class);
            target.viewCover = finder.findRequiredViewAsType(
                    source, R.id.viewCover, "field 'viewCover'", ImageView.class);
            target.tvItemOpenNum = finder.findRequiredViewAsType(
                    source, R.id.tvItemOpenNum, "field 'tvItemOpenNum'", TextView.class);
            target.tvItemCommentNum = finder.findRequiredViewAsType(
                    source, R.id.tvItemCommentNum, "field 'tvItemCommentNum'", TextView.class);
            target.tvItemShareNum = finder.findRequiredViewAsType(
                    source, R.id.tvItemShareNum, "field 'tvItemShareNum'", TextView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a double unbind: the first call nulls this.target, so a second call
            // from this class or any subclass throws here before any field is touched.
            if (target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.ivIcFeedType = null;
            target.ivItemHead = null;
            target.ivShopHead = null;
            target.ivIcV = null;
            target.btnItemFocus = null;
            target.tvItemUserName = null;
            target.tvItemTag = null;
            target.tvTribeName = null;
            target.tvItemContentTitle = null;
            target.tvItemContentSummary = null;
            target.viewCover = null;
            target.tvItemOpenNum = null;
            target.tvItemCommentNum = null;
            target.tvItemShareNum = null;

            // Cleared last, so the fields above are released first and any later call hits the
            // guard.
            this.target = null;
        }

    }

}
