/*
 * Looks up the cover image and the title of a PlaylistTypeDetailItemView and stores them in its
 * ivItemCover and tvItemTitle fields. Both lookups are required, so a layout without either id
 * fails during construction. unbind sets both fields back to null and then drops the target, so
 * calling it twice throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistTypeDetailItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeDetailItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PlaylistTypeDetailItemView$$ViewBinder.PlaylistTypeDetailItemViewBinding<>(target, finder, source);
  }

  protected static class PlaylistTypeDetailItemViewBinding<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeDetailItemView> implements Unbinder {
    protected T target;

    protected PlaylistTypeDetailItemViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType also checks the view's type, so a view with this id that is not an
      // ImageView fails here.
      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      // A null target means this binding was already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;
      target.tvItemTitle = null;

      this.target = null;
    }
  }
}
