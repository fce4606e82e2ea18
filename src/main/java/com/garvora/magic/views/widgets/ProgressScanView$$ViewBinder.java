/*
 * Butter Knife binder for ProgressScanView. On bind it writes the inner and outer ring ImageViews
 * and the progress TextView into the target, and its Unbinder nulls them again. The view's methods
 * rely on these fields being bound before they run.
 */
package com.garvora.magic.views.widgets;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ProgressScanView$$ViewBinder<T extends ProgressScanView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ScanViewUnbinder<>(target, finder, source);
  }

  protected static class ScanViewUnbinder<T extends ProgressScanView> implements Unbinder {
    protected T target;

    protected ScanViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws with the quoted field name if its id is absent from the source or the
      // view has a different type.
      target.ivProgressInner = finder.findRequiredViewAsType(source, R.id.ivProgressInner, "field 'ivProgressInner'", ImageView.class);
      target.ivProgressOuter = finder.findRequiredViewAsType(source, R.id.ivProgressOuter, "field 'ivProgressOuter'", ImageView.class);
      target.tvProgress = finder.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivProgressInner = null;
      target.ivProgressOuter = null;
      target.tvProgress = null;

      this.target = null;
    }
  }
}
