/*
 * Connects the icon and title fields of a MorePopItemView to views found by id in a source object.
 * The Unbinder returned by bind nulls both fields and its own target. A second unbind call throws,
 * so each bind allows exactly one unbind.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class MorePopItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.MorePopItemView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.MorePopItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if either id is missing or the view is not of the stated type.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;

      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
