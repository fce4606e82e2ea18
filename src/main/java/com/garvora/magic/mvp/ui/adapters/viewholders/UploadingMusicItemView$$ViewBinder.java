/*
 * Binds the title and state labels of a local-upload row into the target and clears both on
 * unbind. The binding keeps the target only between construction and unbind, and each bind call
 * returns a new binding object.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class UploadingMusicItemView$$ViewBinder<T extends UploadingMusicItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UploadingMusicItemBinding<T>(target, finder, source);
  }

  protected static class UploadingMusicItemBinding<T extends UploadingMusicItemView> implements Unbinder {
    protected T target;

    protected UploadingMusicItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups throw if the id is absent or the view is not a TextView.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvState = finder.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvState = null;

      this.target = null;
    }
  }
}
