/*
 * Fills the tvItemTitle and rvItemChild fields of a PlaylistTypeItemView from its layout and later
 * clears them. The binding constructor assigns both fields on the target. unbind nulls them and
 * then the target, so a second call throws IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistTypeItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PlaylistTypeItemView$$ViewBinder.PlaylistTypeItemViewBinding<>(target, finder, source);
  }

  protected static class PlaylistTypeItemViewBinding<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeItemView> implements Unbinder {
    protected T target;

    protected PlaylistTypeItemViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      // The view found for this id must be a RecyclerView, or binding fails here with the field
      // description.
      target.rvItemChild = finder.findRequiredViewAsType(source, R.id.rvItemChild, "field 'rvItemChild'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // This guard allows only one unbind for each binding.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvItemTitle = null;
      target.rvItemChild = null;

      this.target = null;
    }
  }
}
