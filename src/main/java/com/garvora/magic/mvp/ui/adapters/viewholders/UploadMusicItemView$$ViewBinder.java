/*
 * Binds the four child views of an uploaded-track row: the cover, the more button, the title and
 * the state label. Unbind nulls each field and then the stored target, so the same binding cannot
 * be cleared twice. The bind method only creates the binding object, and all lookups happen in its
 * constructor.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class UploadMusicItemView$$ViewBinder<T extends UploadMusicItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MusicItemBinding<T>(target, finder, source);
  }

  protected static class MusicItemBinding<T extends UploadMusicItemView> implements Unbinder {
    protected T target;

    protected MusicItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from source or the view has the wrong type; the
      // quoted name is used only in that message.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.btnMore = finder.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvState = finder.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice fails here, because the first call left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.btnMore = null;
      target.tvTitle = null;
      target.tvState = null;

      this.target = null;
    }
  }
}
