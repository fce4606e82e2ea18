/*
 * Connects a CySelectTribeItemView to its cover image and title. bind returns a FieldBinder that
 * finds R.id.ivItemCover and R.id.tvItemTitle in source and writes them to the target; unbind
 * nulls them.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySelectTribeItemView$$ViewBinder<T extends CySelectTribeItemView> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CySelectTribeItemView$$ViewBinder.FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends CySelectTribeItemView> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required, so the view passed as source must contain these ids with these
      // view classes, or binding stops with an exception.
      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;
      target.tvItemTitle = null;

      this.target = null;
    }
  }
}
