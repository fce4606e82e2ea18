/*
 * Binds the pull-down and loading image views by id into a RefreshHeaderView's fields. The
 * unbinder nulls them again and throws if it is called a second time.
 */
package com.garvora.magic.mvp.views.widgets.pullview;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RefreshHeaderView$$ViewBinder<T extends com.garvora.magic.mvp.views.widgets.pullview.RefreshHeaderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RefreshHeaderViewUnbinder<>(target, finder, source);
  }

  protected static class RefreshHeaderViewUnbinder<T extends com.garvora.magic.mvp.views.widgets.pullview.RefreshHeaderView> implements Unbinder {
    protected T target;

    protected RefreshHeaderViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required, so a missing id or a view that is not an ImageView fails at bind
      // time, and the header's callbacks can use them without null checks.
      target.ivPullDown = finder.findRequiredViewAsType(source, R.id.ivPullDown, "field 'ivPullDown'", ImageView.class);
      target.ivLoading = finder.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivPullDown = null;
      target.ivLoading = null;

      // Clearing target is what makes a later unbind throw.
      this.target = null;
    }
  }
}
