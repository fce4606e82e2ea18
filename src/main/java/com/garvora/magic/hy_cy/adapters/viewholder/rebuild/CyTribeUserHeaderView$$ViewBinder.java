/*
 * Connects a CyTribeUserHeaderView to its avatar, name, description, admin area and subtitle
 * views. The constructor fills the five fields, and unbind clears them and releases the target. A
 * second unbind call throws.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyTribeUserHeaderView$$ViewBinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeUserHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target so unbind can clear the same fields the constructor set.
   */
  protected static class ViewUnbinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeUserHeaderView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
      // Looked up without a type because the target declares viewAdmin as a plain View; it is only
      // clicked and shown.
      target.viewAdmin = finder.findRequiredView(source, R.id.viewAdmin, "field 'viewAdmin'");
      target.tvItemSubTitle = finder.findRequiredViewAsType(source, R.id.tvItemSubTitle, "field 'tvItemSubTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Thrown on a repeated unbind, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvUserName = null;
      target.tvDesc = null;
      target.viewAdmin = null;
      target.tvItemSubTitle = null;

      this.target = null;
    }
  }
}
