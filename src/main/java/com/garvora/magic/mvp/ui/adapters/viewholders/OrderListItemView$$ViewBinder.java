/*
 * Connects the date, amount and payment result fields of an OrderListItemView to views found by id
 * in a source object. The InnerUnbinder constructor does the three lookups, and unbind nulls them
 * and then its target. A second unbind throws, so unbind runs exactly once per bind.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class OrderListItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.OrderListItemView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.OrderListItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is missing or the view has another type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
      target.tvPayResult = finder.findRequiredViewAsType(source, R.id.tvPayResult, "field 'tvPayResult'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a repeat unbind once the target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvMoney = null;
      target.tvPayResult = null;

      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
