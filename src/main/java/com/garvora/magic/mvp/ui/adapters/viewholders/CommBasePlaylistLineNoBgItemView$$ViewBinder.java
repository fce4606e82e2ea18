/*
 * Finds the cover, title and description views of a CommBasePlaylistLineNoBgItemView and stores
 * them in its fields. bind returns an unbinder whose constructor does the three typed lookups;
 * each fails with the library's error naming the field if its id is missing. unbind nulls the
 * fields and its target, after which a second call throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CommBasePlaylistLineNoBgItemView$$ViewBinder<T extends CommBasePlaylistLineNoBgItemView>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CommBasePlaylistLineNoBgItemView$$ViewBinder.CommBasePlaylistLineNoBgItemViewUnbinder<>(target, finder, source);
    }

    
    protected static class CommBasePlaylistLineNoBgItemViewUnbinder<T extends CommBasePlaylistLineNoBgItemView>
            implements Unbinder {
        protected T target;

        protected CommBasePlaylistLineNoBgItemViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The lookups cast each view to the type given, so an id that points at another widget
            // type fails here rather than at first use.
            target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover,
                    "field 'ivItemCover'", ImageView.class);
            target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle,
                    "field 'tvItemTitle'", TextView.class);
            target.tvItemDesc = finder.findRequiredViewAsType(source, R.id.tvItemDesc,
                    "field 'tvItemDesc'", TextView.class);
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
