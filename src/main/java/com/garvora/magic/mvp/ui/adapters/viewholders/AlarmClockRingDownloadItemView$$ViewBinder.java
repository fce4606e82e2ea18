/*
 * Binds the radio button and two text fields of AlarmClockRingDownloadItemView by id inside
 * source, and unbind sets all three back to null.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class AlarmClockRingDownloadItemView$$ViewBinder<T extends AlarmClockRingDownloadItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends AlarmClockRingDownloadItemView> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is missing or has another view type, so the layout must hold
      // rbCheck, tvTitle and tvDesc.
      target.rbCheck = finder.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Throws on a second unbind, because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbCheck = null;
      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
