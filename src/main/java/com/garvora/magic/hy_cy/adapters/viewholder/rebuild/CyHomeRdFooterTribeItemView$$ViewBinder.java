/*
 * Wires the two views of a tribe item, a cover ImageView and a title TextView, into the fields of
 * a CyHomeRdFooterTribeItemView and clears them again. bind creates a FooterTribeItemViewBinding,
 * and its constructor does the lookups in source. The returned Unbinder's unbind nulls the same
 * fields, so the item's fields are usable only between bind and unbind.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyHomeRdFooterTribeItemView$$ViewBinder<T extends CyHomeRdFooterTribeItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FooterTribeItemViewBinding<>(target, finder, source);
    }

    protected static class FooterTribeItemViewBinding<T extends CyHomeRdFooterTribeItemView> implements Unbinder {
        protected T target;

        protected FooterTribeItemViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding must be
            // released only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.tvItemTitle = null;

            this.target = null;
        }
    }
}
