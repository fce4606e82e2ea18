/*
 * Connects the four views of a tribe list item to the fields of a CyHomeTribeItemView: the cover
 * and creator-marker images plus the count and title text. bind returns a TribeItemViewBinding
 * that looks each view up by id in source when it is constructed. unbind sets the same four fields
 * to null and drops the target.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyHomeTribeItemView$$ViewBinder<T extends CyHomeTribeItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TribeItemViewBinding<>(target, finder, source);
    }

    protected static class TribeItemViewBinding<T extends CyHomeTribeItemView> implements Unbinder {
        protected T target;

        protected TribeItemViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if its id is absent from source or the view has the wrong type,
            // so the item's layout must contain all four ids.
            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.ivItemMy = finder.findRequiredViewAsType(source, R.id.ivItemMy, "field 'ivItemMy'", ImageView.class);
            target.tvItemNum = finder.findRequiredViewAsType(source, R.id.tvItemNum, "field 'tvItemNum'", TextView.class);
            target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a double release throws here instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.ivItemMy = null;
            target.tvItemNum = null;
            target.tvItemTitle = null;

            this.target = null;
        }
    }
}
