/*
 * Binds the single title TextView of a SearchHistoryItemView and nulls it on unbind. The lookup
 * throws if tvTitle is missing or is not a TextView, so a layout mismatch shows up while binding.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SearchHistoryItemView$$ViewBinder<T extends SearchHistoryItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchHistoryUnbinder<>(target, finder, source);
  }

  protected static class SearchHistoryUnbinder<T extends SearchHistoryItemView> implements Unbinder {
    protected T target;

    protected SearchHistoryUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override public void unbind() {
      // Only one unbind per unbinder; target is cleared afterwards, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;

      this.target = null;
    }
  }
}
