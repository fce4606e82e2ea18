/*
 * Connects the radio button and title fields of a PlayRateItemView to views found by id in a
 * source object. The Unbinder returned by bind nulls both fields and then its own target. Calling
 * unbind a second time throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlayRateItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlayRateItemView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlayRateItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if the id is missing or the view is not a RadioButton.
      target.rbCheck = finder.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops the fields from being cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbCheck = null;
      target.tvTitle = null;

      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
