/*
 * Fills the ivCover and ivPlay fields of a RandomItemView from its layout and later clears them.
 * Both views are required ImageViews, so a layout lacking either fails during construction. unbind
 * sets both to null and then drops the target, after which another unbind throws
 * IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RandomItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.RandomItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RandomItemView$$ViewBinder.RandomItemViewBinding<>(target, finder, source);
  }

  protected static class RandomItemViewBinding<T extends com.garvora.magic.mvp.ui.adapters.viewholders.RandomItemView> implements Unbinder {
    protected T target;

    protected RandomItemViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.ivPlay = finder.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
      // The null target shows that this binding has already been cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.ivPlay = null;

      this.target = null;
    }
  }
}
