/*
 * Fills the tvItemTitle field of a PlaylistTypeChildItemView from its layout and clears it again
 * later. The binding constructor writes the field directly on the target. unbind sets the field
 * and the stored target to null, so a second call throws IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistTypeChildItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeChildItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PlaylistTypeChildItemView$$ViewBinder.PlaylistTypeChildItemViewBinding<>(target, finder, source);
  }

  protected static class PlaylistTypeChildItemViewBinding<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistTypeChildItemView> implements Unbinder {
    protected T target;

    protected PlaylistTypeChildItemViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // This fails with the field description if the layout lacks the id or the view found there
      // is not a TextView.
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvItemTitle = null;

      this.target = null;
    }
  }
}
