/*
 * Butter Knife binder for ProgressScanNewView. bind finds the two ring ImageViews and the percent
 * TextView in the source and stores them in the target's fields. The returned Unbinder sets those
 * fields back to null.
 */
package com.garvora.magic.views.widgets;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ProgressScanNewView$$ViewBinder<T extends ProgressScanNewView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ScanNewViewUnbinder<>(target, finder, source);
  }

  protected static class ScanNewViewUnbinder<T extends ProgressScanNewView> implements Unbinder {
    protected T target;

    protected ScanNewViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
      // another type, so the layout must hold all three ids.
      target.ivProgressInner = finder.findRequiredViewAsType(source, R.id.ivProgressInner, "field 'ivProgressInner'", ImageView.class);
      target.ivProgressOuter = finder.findRequiredViewAsType(source, R.id.ivProgressOuter, "field 'ivProgressOuter'", ImageView.class);
      target.tvProgress = finder.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivProgressInner = null;
      target.ivProgressOuter = null;
      target.tvProgress = null;

      this.target = null;
    }
  }
}
