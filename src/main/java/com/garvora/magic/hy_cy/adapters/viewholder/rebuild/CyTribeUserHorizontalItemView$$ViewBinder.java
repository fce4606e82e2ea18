/*
 * Connects a CyTribeUserHorizontalItemView to its avatar and badge image views. The constructor
 * assigns both fields, and unbind nulls them and drops the target. unbind may be called only once.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyTribeUserHorizontalItemView$$ViewBinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeUserHorizontalItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeUserHorizontalItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required; a missing id or a non-ImageView view throws while binding.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.ivBoss = finder.findRequiredViewAsType(source, R.id.ivBoss, "field 'ivBoss'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The null target marks a binding that has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.ivBoss = null;

      this.target = null;
    }
  }
}
