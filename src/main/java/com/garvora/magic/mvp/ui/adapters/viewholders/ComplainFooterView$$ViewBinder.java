/*
 * Finds the reason input and submit button of a ComplainFooterView and stores them in its fields.
 * The returned unbinder clears both fields and its target, and a second unbind throws because the
 * target is then null.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ComplainFooterView$$ViewBinder<T extends ComplainFooterView>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ComplainFooterView$$ViewBinder.ComplainFooterViewUnbinder<>(target, finder, source);
    }

    
    protected static class ComplainFooterViewUnbinder<T extends ComplainFooterView>
            implements Unbinder {
        protected T target;

        protected ComplainFooterViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // etReason must be an EditText and btnSub a Button, or the typed lookup fails when
            // binding.
            target.etReason = finder.findRequiredViewAsType(source, R.id.etReason,
                    "field 'etReason'", EditText.class);
            target.btnSub = finder.findRequiredViewAsType(source, R.id.btnSub,
                    "field 'btnSub'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks an unbinder that has already been used.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.etReason = null;
            target.btnSub = null;

            this.target = null;
        }
    }
}
