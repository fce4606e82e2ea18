/*
 * Extends the song-row binding with the rank label. The unbinder's constructor runs the parent
 * lookups and then binds tvItemNum. Its unbind clears the parent's fields before its own.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class ComMusicRankItemView$$ViewBinder<T extends ComMusicRankItemView>
      extends ComMusicItemView$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ComMusicRankItemView$$ViewBinder.ComMusicRankItemViewUnbinder<>(target, finder, source);
    }

    
    protected static class ComMusicRankItemViewUnbinder<T extends ComMusicRankItemView>
              extends ComMusicItemView$$ViewBinder.ComMusicItemViewUnbinder<T> {
        protected ComMusicRankItemViewUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            target.tvItemNum = finder.findRequiredViewAsType(source, R.id.tvItemNum,
                    "field 'tvItemNum'", TextView.class);
        }

        @Override
        public void unbind() {
            // The target is read before super.unbind because the parent sets this.target to null.
            // The parent's check also makes a second unbind throw before tvItemNum is touched.
            T target = this.target;

            super.unbind();

            target.tvItemNum = null;
        }
    }
}
