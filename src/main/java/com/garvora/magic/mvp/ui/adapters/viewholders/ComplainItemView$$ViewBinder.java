/*
 * Finds the radio button and title of a ComplainItemView and stores them in its fields. The
 * returned unbinder clears both fields and its target, and throws if unbind runs twice.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ComplainItemView$$ViewBinder<T extends ComplainItemView>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ComplainItemView$$ViewBinder.ComplainItemViewUnbinder<>(target, finder, source);
    }

    
    protected static class ComplainItemViewUnbinder<T extends ComplainItemView>
            implements Unbinder {
        protected T target;

        protected ComplainItemViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // rbCheck must be a RadioButton and tvTitle a TextView, or binding fails with the
            // library's error naming the field.
            target.rbCheck = finder.findRequiredViewAsType(source, R.id.rbCheck,
                    "field 'rbCheck'", RadioButton.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle,
                    "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rbCheck = null;
            target.tvTitle = null;

            this.target = null;
        }
    }
}
