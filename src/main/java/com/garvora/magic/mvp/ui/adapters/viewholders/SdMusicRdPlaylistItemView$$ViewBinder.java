/*
 * Looks up the cover, title and description views of an SdMusicRdPlaylistItemView and stores them
 * in its fields; unbind nulls them and then the target. bind returns a new unbinder on each call,
 * and all lookups happen in its constructor.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SdMusicRdPlaylistItemView$$ViewBinder<T extends SdMusicRdPlaylistItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SdMusicRdPlaylistUnbinder<>(target, finder, source);
  }

  protected static class SdMusicRdPlaylistUnbinder<T extends SdMusicRdPlaylistItemView> implements Unbinder {
    protected T target;

    protected SdMusicRdPlaylistUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view has another type, and the string names
      // the field in that error.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override public void unbind() {
      // A second call throws because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
