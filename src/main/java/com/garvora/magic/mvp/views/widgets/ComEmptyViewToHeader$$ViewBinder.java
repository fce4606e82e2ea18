/*
 * Sets the tvEmptyTips text view of a ComEmptyViewToHeader to the view with that id during
 * ButterKnife's bind step, and clears it again on unbind. The returned Binding keeps the target
 * until unbind, which can run only once.
 */
package com.garvora.magic.mvp.views.widgets;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ComEmptyViewToHeader$$ViewBinder<T extends ComEmptyViewToHeader> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends ComEmptyViewToHeader> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvEmptyTips = finder.findRequiredViewAsType(source, R.id.tvEmptyTips, "field 'tvEmptyTips'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvEmptyTips = null;

      this.target = null;
    }
  }
}
