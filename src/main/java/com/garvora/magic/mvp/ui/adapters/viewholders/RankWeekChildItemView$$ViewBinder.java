/*
 * Binds RankWeekChildItemView's single title TextView by id and clears it on unbind; the lookup
 * fails if the id is absent from the source.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RankWeekChildItemView$$ViewBinder<T extends RankWeekChildItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends RankWeekChildItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a repeated unbind: after the first call target is null, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvItemTitle = null;

      this.target = null;
    }
  }
}
