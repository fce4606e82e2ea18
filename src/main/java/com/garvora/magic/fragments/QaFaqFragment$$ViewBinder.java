/*
 * Binds the FAQ fragment's title bar and list view directly, with no base binder, and clears them
 * on unbind.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class QaFaqFragment$$ViewBinder<T extends QaFaqFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new QaFaqBinding<T>(target, finder, source);
  }

  protected static class QaFaqBinding<T extends QaFaqFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
     */
    protected T target;

    protected QaFaqBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so unbind may run at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
