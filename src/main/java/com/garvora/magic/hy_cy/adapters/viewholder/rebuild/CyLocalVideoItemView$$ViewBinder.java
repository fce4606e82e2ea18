/*
 * Attaches the cover image and the time and size labels of a local-video item to a
 * CyLocalVideoItemView. The LocalVideoItemViewBinding constructor does the three required lookups
 * when bind runs. Its unbind nulls them along with its target reference, so views taken from the
 * item must not be used after unbind.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyLocalVideoItemView$$ViewBinder<T extends CyLocalVideoItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LocalVideoItemViewBinding<>(target, finder, source);
    }

    protected static class LocalVideoItemViewBinding<T extends CyLocalVideoItemView> implements Unbinder {
        protected T target;

        protected LocalVideoItemViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.tvItemTime = finder.findRequiredViewAsType(source, R.id.tvItemTime, "field 'tvItemTime'", TextView.class);
            target.tvItemSize = finder.findRequiredViewAsType(source, R.id.tvItemSize, "field 'tvItemSize'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second unbind, since target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.tvItemTime = null;
            target.tvItemSize = null;

            this.target = null;
        }
    }
}
