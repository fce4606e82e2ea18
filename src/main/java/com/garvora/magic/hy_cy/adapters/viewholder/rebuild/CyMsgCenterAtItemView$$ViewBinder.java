/*
 * Extends the base message-center item binder so it also binds the title and description TextViews
 * of a CyMsgCenterAtItemView. The superclass constructor binds the shared fields first, and this
 * constructor then adds its two. unbind runs in the same order: the base releases its bindings
 * first, and then these two fields are nulled.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyMsgCenterAtItemView$$ViewBinder<T extends CyMsgCenterAtItemView> extends CyMsgCenterBaseItemView$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MsgCenterAtItemViewBinding<>(target, finder, source);
    }

    protected static class MsgCenterAtItemViewBinding<T extends CyMsgCenterAtItemView> extends CyMsgCenterBaseItemView$$ViewBinder.BaseItemViewBinder<T> {

        protected MsgCenterAtItemViewBinding(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
            target.tvItemDesc = finder.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
        }

        @Override
        public void unbind() {
            // Read into a local before super.unbind, so the two fields below can still be cleared
            // through it after the base has released its own bindings.
            T target = (T) this.target;

            super.unbind();
            target.tvItemTitle = null;
            target.tvItemDesc = null;
        }
    }
}
