/*
 * Connects a CySelectTribeNewFooterView to its tips TextView and its RecyclerView. bind makes a
 * FieldBinder that fetches both by id from source and assigns them; unbind clears them and the
 * target.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySelectTribeNewFooterView$$ViewBinder<T extends CySelectTribeNewFooterView> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CySelectTribeNewFooterView$$ViewBinder.FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends CySelectTribeNewFooterView> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvRdTribeTips = finder.findRequiredViewAsType(source, R.id.tvRdTribeTips, "field 'tvRdTribeTips'", TextView.class);
      // The RecyclerView must be bound before the footer's setTribes runs, because that method
      // installs the layout manager and adapter on it.
      target.rvRdTribe = finder.findRequiredViewAsType(source, R.id.rvRdTribe, "field 'rvRdTribe'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvRdTribeTips = null;
      target.rvRdTribe = null;

      this.target = null;
    }
  }
}
