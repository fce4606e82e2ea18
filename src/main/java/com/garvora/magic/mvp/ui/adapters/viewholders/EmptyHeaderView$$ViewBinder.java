/*
 * Connects the single message view of an EmptyHeaderView: bind returns a ViewUnbinder that looks
 * up tvError in the source, and its unbind clears that field and the unbinder's target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class EmptyHeaderView$$ViewBinder<T extends EmptyHeaderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new EmptyHeaderView$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends EmptyHeaderView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookup; a layout without tvError makes the finder throw with the quoted field
      // name.
      target.tvError = finder.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target was already cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvError = null;

      this.target = null;
    }
  }
}
