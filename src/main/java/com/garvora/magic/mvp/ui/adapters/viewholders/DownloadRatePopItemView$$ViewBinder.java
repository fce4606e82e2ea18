/*
 * Links a DownloadRatePopItemView to its single title view: bind returns a ViewUnbinder whose
 * constructor looks up tvTitle in the source, and whose unbind clears that field and the
 * unbinder's own target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DownloadRatePopItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.DownloadRatePopItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new DownloadRatePopItemView$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.DownloadRatePopItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name goes into the finder's error when the layout has no tvTitle, so a
      // missing id fails here instead of later inside setRate.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once per bind; a second call throws because target was nulled by the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;

      this.target = null;
    }
  }
}
