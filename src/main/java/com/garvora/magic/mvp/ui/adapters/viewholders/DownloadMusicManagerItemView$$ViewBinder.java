/*
 * Finds the cover, check box, title and description of a DownloadMusicManagerItemView and stores
 * them in its fields. The unbinder's constructor does the four typed lookups; each fails with the
 * library's error naming the field when its id is missing or holds another type. unbind nulls the
 * four fields and then its target, so a second unbind throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DownloadMusicManagerItemView$$ViewBinder<T extends DownloadMusicManagerItemView>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new DownloadMusicManagerItemView$$ViewBinder.DownloadMusicManagerItemViewUnbinder<>(target, finder, source);
    }

    
    protected static class DownloadMusicManagerItemViewUnbinder<T extends DownloadMusicManagerItemView>
            implements Unbinder {
        protected T target;

        protected DownloadMusicManagerItemViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover,
                "field 'ivCover'", ImageView.class);
            target.cbCheck = finder.findRequiredViewAsType(source, R.id.cbCheck,
                "field 'cbCheck'", CheckBox.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle,
                "field 'tvTitle'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc,
                "field 'tvDesc'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Checked first, so a repeated unbind stops before touching any field.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.cbCheck = null;
            target.tvTitle = null;
            target.tvDesc = null;

            this.target = null;
        }
    }
}
