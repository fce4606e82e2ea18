/*
 * Binds the name text and check mark of a selectable popup row for Butter Knife. No click handlers
 * are attached, and unbind nulls both fields once, throwing if called again.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyPopItemSelectItemView$$ViewBinder<T extends CyPopItemSelectItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PopItemSelectItemViewBinder<>(target, finder, source);
  }

  protected static class PopItemSelectItemViewBinder<T extends CyPopItemSelectItemView> implements Unbinder {
    protected T target;

    /**
     * Both ids are required; a missing one fails the bind immediately.
     */
    protected PopItemSelectItemViewBinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvItemName = finder.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
      target.ivChecked = finder.findRequiredView(source, R.id.ivChecked, "field 'ivChecked'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvItemName = null;
      target.ivChecked = null;

      // Marks the binder cleared, which is what the null check above tests.
      this.target = null;
    }
  }
}
