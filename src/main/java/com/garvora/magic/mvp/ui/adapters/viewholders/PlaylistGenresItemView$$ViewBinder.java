/*
 * Connects the check box and title fields of a PlaylistGenresItemView to views found by id in a
 * source object. bind builds an InnerUnbinder that does both lookups, and its unbind nulls them
 * and then its target. A second unbind throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistGenresItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistGenresItemView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistGenresItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or wrong view type makes this lookup throw.
      target.cbCheck = finder.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cbCheck = null;
      target.tvTitle = null;

      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
