/*
 * Binds the cover, title and description views of a PlaylistSceneItemView from source into its
 * fields, and unbind sets them to null. The unbinder keeps only the target reference and clears it
 * last, so a second call finds it null and throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistSceneItemView$$ViewBinder<T extends PlaylistSceneItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new SceneItemViewUnbinder<>(target, finder, source);
    }

    protected static class SceneItemViewUnbinder<T extends PlaylistSceneItemView> implements Unbinder {
        protected T target;

        protected SceneItemViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The layout must contain all three ids with matching view classes, or a lookup throws
            // before the later fields are set.
            target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
            target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
            target.tvItemDesc = finder.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivItemCover = null;
            target.tvItemTitle = null;
            target.tvItemDesc = null;

            this.target = null;
        }
    }
}
