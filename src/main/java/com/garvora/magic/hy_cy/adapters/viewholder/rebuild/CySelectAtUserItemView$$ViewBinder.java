/*
 * Connects a CySelectAtUserItemView to its avatar ImageView and title TextView. bind returns a
 * FieldBinder that looks both up by id in source and assigns them, failing if either is absent or
 * of another type.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySelectAtUserItemView$$ViewBinder<T extends CySelectAtUserItemView> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CySelectAtUserItemView$$ViewBinder.FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends CySelectAtUserItemView> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    /**
     * Nulls the two view fields and the stored target; a second call throws IllegalStateException
     * because target is already null.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;

      this.target = null;
    }
  }
}
