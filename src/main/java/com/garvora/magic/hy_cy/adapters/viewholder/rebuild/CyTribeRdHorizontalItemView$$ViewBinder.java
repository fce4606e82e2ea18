/*
 * Connects a CyTribeRdHorizontalItemView to its required cover image and title text. The
 * ViewUnbinder constructor fills both fields, and unbind clears them and releases the target.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyTribeRdHorizontalItemView$$ViewBinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeRdHorizontalItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeRdHorizontalItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required, so a missing id or a wrong view type in the inflated layout
      // throws during binding.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, since the first one has already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvItemTitle = null;

      this.target = null;
    }
  }
}
