/*
 * Fills the month-day and week text fields of a HomeRdPersonDateItemView from the view tree and
 * nulls them on unbind. A second unbind on the same Binding throws IllegalStateException because
 * the first one clears the target reference.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeRdPersonDateItemView$$ViewBinder<T extends HomeRdPersonDateItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends HomeRdPersonDateItemView> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvItemMonthDay = finder.findRequiredViewAsType(source, R.id.tvItemMonthDay, "field 'tvItemMonthDay'", TextView.class);
      target.tvItemWeek = finder.findRequiredViewAsType(source, R.id.tvItemWeek, "field 'tvItemWeek'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvItemMonthDay = null;
      target.tvItemWeek = null;

      // Clearing target here is what lets the null check above detect a repeated unbind.
      this.target = null;
    }
  }
}
