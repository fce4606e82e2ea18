/*
 * Binds the four views of a PlaylistManagerItemView (cover, check box, title and description) from
 * source into the target's fields, and unbind clears them again. No click listeners are attached,
 * so the unbinder holds only the target. unbind nulls that target at its end, so a second call
 * throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistManagerItemView$$ViewBinder<T extends PlaylistManagerItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new ManagerItemViewUnbinder<>(target, finder, source);
    }

    protected static class ManagerItemViewUnbinder<T extends PlaylistManagerItemView> implements Unbinder {
        protected T target;

        protected ManagerItemViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup throws if the id is missing or the view is not of the given
            // class.
            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.cbCheck = finder.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.cbCheck = null;
            target.tvTitle = null;
            target.tvDesc = null;

            this.target = null;
        }
    }
}
