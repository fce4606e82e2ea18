/*
 * Looks up the six views of a ComMusicItemView from a source and stores them in the item's fields,
 * then hands back an Unbinder that clears them again. The unbinder's constructor does all the
 * lookups. Its unbind nulls the same six fields and then its own target reference, so a second
 * unbind throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ComMusicItemView$$ViewBinder<T extends ComMusicItemView>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each call makes a fresh unbinder, so one binder can serve many items. The returned
        // object is the only handle that can later clear this target's fields.
        return new ComMusicItemView$$ViewBinder.ComMusicItemViewUnbinder<>(target, finder, source);
    }

    
    protected static class ComMusicItemViewUnbinder<T extends ComMusicItemView>
            implements Unbinder {
        protected T target;

        protected ComMusicItemViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails with the library's error naming the given field when the
            // id is absent. ivCover, tvTitle, ivDownloaded and tvDesc are also cast to their
            // widget type, while btnMore and viewPlayDisk stay plain views.
            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover,
                    "field 'ivCover'", ImageView.class);
            target.btnMore = finder.findRequiredView(source, R.id.btnMore,
                    "field 'btnMore'");
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle,
                    "field 'tvTitle'", TextView.class);
            target.ivDownloaded = finder.findRequiredViewAsType(source, R.id.ivDownloaded,
                    "field 'ivDownloaded'", ImageView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc,
                    "field 'tvDesc'", TextView.class);
            target.viewPlayDisk = finder.findRequiredView(source, R.id.viewPlayDisk,
                    "field 'viewPlayDisk'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target doubles as the bound flag: once it is cleared, a repeated unbind throws
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.btnMore = null;
            target.tvTitle = null;
            target.ivDownloaded = null;
            target.tvDesc = null;
            target.viewPlayDisk = null;

            this.target = null;
        }
    }
}
