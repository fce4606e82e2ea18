/*
 * Connects a CySelectTribeNewItemView to the three child views its layout must contain, and
 * disconnects them again. bind hands the work to a ViewUnbinder. Its constructor fills the
 * target's fields. Its unbind method sets them back to null and releases the target.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySelectTribeNewItemView$$ViewBinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectTribeNewItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target so unbind can clear the same object the constructor filled.
   */
  protected static class ViewUnbinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectTribeNewItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so ButterKnife throws if the id is missing from source or the
      // view has another type.
      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      target.rbCheck = finder.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing only works once, because this.target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;
      target.tvItemTitle = null;
      target.rbCheck = null;

      this.target = null;
    }
  }
}
