/*
 * Fills the tvRandomTips field of a RandomMusicsHeaderView from its layout and later clears it.
 * The lookup is required and checked as a TextView. unbind nulls the field and then the target, so
 * calling it twice throws IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RandomMusicsHeaderView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.RandomMusicsHeaderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RandomMusicsHeaderView$$ViewBinder.RandomMusicsHeaderViewBinding<>(target, finder, source);
  }

  protected static class RandomMusicsHeaderViewBinding<T extends com.garvora.magic.mvp.ui.adapters.viewholders.RandomMusicsHeaderView> implements Unbinder {
    protected T target;

    protected RandomMusicsHeaderViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // A layout without this id, or with a view there that is not a TextView, fails binding at
      // this point.
      target.tvRandomTips = finder.findRequiredViewAsType(source, R.id.tvRandomTips, "field 'tvRandomTips'", TextView.class);
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvRandomTips = null;

      this.target = null;
    }
  }
}
