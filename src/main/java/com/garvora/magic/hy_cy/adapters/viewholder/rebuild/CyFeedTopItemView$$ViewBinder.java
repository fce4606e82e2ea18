/*
 * Binds the single title TextView of CyFeedTopItemView, stored in ivItemTitle, and clears it on
 * unbind. The unbinder forgets its target after the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyFeedTopItemView$$ViewBinder<T extends CyFeedTopItemView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new CyFeedTopItemViewUnbinder<>(target, finder, source);
  }

  protected static class CyFeedTopItemViewUnbinder<T extends CyFeedTopItemView> implements Unbinder {
    protected T target;

    protected CyFeedTopItemViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      target.ivItemTitle = finder.findRequiredViewAsType(source, R.id.ivItemTitle, "field 'ivItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      final T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivItemTitle = null;

      this.target = null;
    }
  }
}
