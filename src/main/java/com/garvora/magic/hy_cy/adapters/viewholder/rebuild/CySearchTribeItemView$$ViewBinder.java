/*
 * Connects a CySearchTribeItemView to its four child views. bind returns a FieldBinder whose
 * constructor fetches the cover image and three text views by id from source and writes them into
 * the target's fields. unbind nulls those fields and then its own target reference.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySearchTribeItemView$$ViewBinder<T extends CySearchTribeItemView> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CySearchTribeItemView$$ViewBinder.FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends CySearchTribeItemView> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing id or a view of another class fails
      // binding here rather than leaving a null field.
      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      target.tvItemInfo = finder.findRequiredViewAsType(source, R.id.tvItemInfo, "field 'tvItemInfo'", TextView.class);
      target.tvItemDesc = finder.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;
      target.tvItemTitle = null;
      target.tvItemInfo = null;
      target.tvItemDesc = null;

      this.target = null;
    }
  }
}
