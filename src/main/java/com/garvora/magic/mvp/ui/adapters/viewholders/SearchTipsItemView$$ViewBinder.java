/*
 * Connects a SearchTipsItemView to its title TextView for ButterKnife. bind builds a binding
 * object that finds the view in the source and writes it into the target's field. unbind later
 * clears that field and the binding's own reference to the target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SearchTipsItemView$$ViewBinder<T extends SearchTipsItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new SearchTipsItemBinding<T>(target, finder, source);
  }

  protected static class SearchTipsItemBinding<T extends SearchTipsItemView> implements Unbinder {
    protected T target;

    protected SearchTipsItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    }

    @Override public void unbind() {
      final T target = this.target;
      // A second unbind call ends up here, because the first call set target to null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.tvTitle = null;
      this.target = null;
    }
  }
}
