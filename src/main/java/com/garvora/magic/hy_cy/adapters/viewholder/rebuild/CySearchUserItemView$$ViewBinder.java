/*
 * Connects a CySearchUserItemView to five child views. bind builds a FieldBinder that looks each
 * one up by id in source and stores it on the target; unbind clears all five and drops the target.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySearchUserItemView$$ViewBinder<T extends CySearchUserItemView> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CySearchUserItemView$$ViewBinder.FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends CySearchUserItemView> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      // ivIcV and btnMore use the untyped lookup because the target declares them as plain View;
      // the other three are checked against ImageView or TextView.
      target.ivIcV = finder.findRequiredView(source, R.id.ivIcV, "field 'ivIcV'");
      target.btnMore = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind twice reaches this check with a null target and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.ivIcV = null;
      target.btnMore = null;
      target.tvUserName = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
