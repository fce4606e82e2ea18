/*
 * Binds the cover image and title of a PlaylistRankHeaderView from source into its fields and
 * clears them on unbind. There are no click handlers, so the unbinder holds only the target.
 * Nulling the target at the end of unbind makes a repeated call throw IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistRankHeaderView$$ViewBinder<T extends PlaylistRankHeaderView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new RankHeaderViewUnbinder<>(target, finder, source);
    }

    protected static class RankHeaderViewUnbinder<T extends PlaylistRankHeaderView> implements Unbinder {
        protected T target;

        protected RankHeaderViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Both views are required, and a missing id or a view of another class makes the
            // lookup throw with the quoted field name.
            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.tvTitle = null;

            this.target = null;
        }
    }
}
