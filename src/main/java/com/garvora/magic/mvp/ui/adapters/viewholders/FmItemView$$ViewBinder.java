/*
 * Connects the single cover view of an FmItemView: bind returns a ViewUnbinder that looks up
 * ivItemCover in the source, and its unbind clears that field and drops the target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class FmItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.FmItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FmItemView$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.FmItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookup; the id here is ivItemCover, not the ivCover the other rows use, so the
      // item_fm layout must declare that name.
      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;

      this.target = null;
    }
  }
}
