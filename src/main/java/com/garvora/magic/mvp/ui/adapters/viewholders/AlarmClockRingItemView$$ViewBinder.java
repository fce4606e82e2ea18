/*
 * Looks up AlarmClockRingItemView's radio button, title, downloaded marker and description by id
 * in source; unbind clears the same four fields.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class AlarmClockRingItemView$$ViewBinder<T extends AlarmClockRingItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends AlarmClockRingItemView> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups throw when an id is absent or the view is of the wrong class, naming the
      // field from the quoted string.
      target.rbCheck = finder.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      // Uses findRequiredView without a type check, because ivDownloaded is declared as a plain
      // View.
      target.ivDownloaded = finder.findRequiredView(source, R.id.ivDownloaded, "field 'ivDownloaded'");
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbCheck = null;
      target.tvTitle = null;
      target.ivDownloaded = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
