/*
 * Binds the cover, title and description of a PlaylistSelectItemView from source into its fields
 * and sets them to null on unbind. With no click listeners there is nothing else to detach. The
 * final nulling of target makes a second unbind throw IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistSelectItemView$$ViewBinder<T extends PlaylistSelectItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new SelectItemViewUnbinder<>(target, finder, source);
    }

    protected static class SelectItemViewUnbinder<T extends PlaylistSelectItemView> implements Unbinder {
        protected T target;

        protected SelectItemViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup throws when its view is absent or of another class, so the layout must
            // provide all three ids.
            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.tvTitle = null;
            target.tvDesc = null;

            this.target = null;
        }
    }
}
