/*
 * Fills the tvIndex, tvQ and tvA fields of a QaItemView from its layout and later clears them.
 * Each lookup is required and checked as a TextView, so a missing or wrongly typed view fails
 * during construction. unbind nulls all three fields and then the target, so calling it twice
 * throws IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class QaItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.QaItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new QaItemView$$ViewBinder.QaItemViewBinding<>(target, finder, source);
  }

  protected static class QaItemViewBinding<T extends com.garvora.magic.mvp.ui.adapters.viewholders.QaItemView> implements Unbinder {
    protected T target;

    protected QaItemViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvIndex = finder.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
      target.tvQ = finder.findRequiredViewAsType(source, R.id.tvQ, "field 'tvQ'", TextView.class);
      target.tvA = finder.findRequiredViewAsType(source, R.id.tvA, "field 'tvA'", TextView.class);
    }

    @Override
    public void unbind() {
      // A null target means the fields were already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvIndex = null;
      target.tvQ = null;
      target.tvA = null;

      this.target = null;
    }
  }
}
