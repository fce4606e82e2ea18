/*
 * Connects a CyTribeRdItemView to its cover, title and info views. The constructor assigns all
 * three fields from source, and unbind nulls the same three and releases the target.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyTribeRdItemView$$ViewBinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeRdItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target between construction and the single allowed unbind call.
   */
  protected static class ViewUnbinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeRdItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required: ButterKnife throws if the layout lacks the id or holds a different
      // view type.
      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      target.tvItemInfo = finder.findRequiredViewAsType(source, R.id.tvItemInfo, "field 'tvItemInfo'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against clearing twice; the first unbind leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;
      target.tvItemTitle = null;
      target.tvItemInfo = null;

      this.target = null;
    }
  }
}
