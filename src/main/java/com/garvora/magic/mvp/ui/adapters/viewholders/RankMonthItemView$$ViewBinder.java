/*
 * Fills the ivItemCover and tvItemTitle fields of a RankMonthItemView from its layout and later
 * clears them. Both lookups are required and type-checked, so a missing or wrongly typed view
 * fails during construction. unbind sets both fields to null and then the target, so a second
 * unbind throws IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RankMonthItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.RankMonthItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RankMonthItemView$$ViewBinder.RankMonthItemViewBinding<>(target, finder, source);
  }

  protected static class RankMonthItemViewBinding<T extends com.garvora.magic.mvp.ui.adapters.viewholders.RankMonthItemView> implements Unbinder {
    protected T target;

    protected RankMonthItemViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      // The null target is the sign that this binding is already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;
      target.tvItemTitle = null;

      this.target = null;
    }
  }
}
