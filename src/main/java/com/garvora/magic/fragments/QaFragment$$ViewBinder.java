/*
 * Binds the help fragment's title bar, question list and channel label with no base binder; all
 * three ids are required in the layout.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class QaFragment$$ViewBinder<T extends QaFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new QaBinding<T>(target, finder, source);
  }

  protected static class QaBinding<T extends QaFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind clears it; a null here means the bindings are gone.
     */
    protected T target;

    protected QaBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.tvChannel = finder.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target was set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.recyclerView = null;
      target.tvChannel = null;

      this.target = null;
    }
  }
}
