/*
 * Fills ErrorView's tvError and root fields from the source views and clears them again on unbind.
 * tvError is checked to be a TextView, while root stays a plain View. No listeners are set here,
 * so unbind only nulls the two fields; a second unbind throws.
 */
package com.garvora.magic.views.widgets;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ErrorView$$ViewBinder<T extends com.garvora.magic.views.widgets.ErrorView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ErrorViewBindings<>(target, finder, source);
  }

  protected static class ErrorViewBindings<T extends com.garvora.magic.views.widgets.ErrorView> implements Unbinder {
    protected T target;

    protected ErrorViewBindings(T target, Finder finder, Object source) {
      this.target = target;

      target.tvError = finder.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
      target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvError = null;
      target.root = null;

      this.target = null;
    }
  }
}
