/*
 * Binds the single action TextView of a CyHomeTribeFooterView and clears it on unbind. The binding
 * keeps its target until unbind, which nulls tvItemAct and then the target reference, so a second
 * unbind throws IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyHomeTribeFooterView$$ViewBinder<T extends CyHomeTribeFooterView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TribeFooterViewBinding<>(target, finder, source);
    }

    protected static class TribeFooterViewBinding<T extends CyHomeTribeFooterView> implements Unbinder {
        protected T target;

        protected TribeFooterViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Throws if source has no tvItemAct or that view is not a TextView.
            target.tvItemAct = finder.findRequiredViewAsType(source, R.id.tvItemAct, "field 'tvItemAct'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvItemAct = null;

            this.target = null;
        }
    }
}
