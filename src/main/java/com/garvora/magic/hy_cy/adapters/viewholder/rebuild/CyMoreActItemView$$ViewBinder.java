/*
 * Binds the icon and title views of a more-actions item into a CyMoreActItemView. bind builds a
 * MoreActItemViewBinding that fetches both views by id from source and fails at once if either is
 * missing or of the wrong type. unbind clears them and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyMoreActItemView$$ViewBinder<T extends CyMoreActItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MoreActItemViewBinding<>(target, finder, source);
    }

    protected static class MoreActItemViewBinding<T extends CyMoreActItemView> implements Unbinder {
        protected T target;

        protected MoreActItemViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The fields are nulled so the released item no longer holds its views.
            target.ivCover = null;
            target.tvTitle = null;

            this.target = null;
        }
    }
}
