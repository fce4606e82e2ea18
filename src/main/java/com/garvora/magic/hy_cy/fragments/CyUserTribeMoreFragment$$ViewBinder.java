/*
 * Binds the navBarBack view of a CyUserTribeMoreFragment on top of the views bound by the base
 * pull-recycler binder, and clears it again on unbind.
 */
package com.garvora.magic.hy_cy.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyUserTribeMoreFragment$$ViewBinder<T extends CyUserTribeMoreFragment>
        extends BasePullRecyclerFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewsBinder<>(target, finder, source);
  }

  protected static class ViewsBinder<T extends CyUserTribeMoreFragment>
          extends BasePullBinder<T> {

    protected ViewsBinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails the bind if the layout has no view with this id.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      // Dropping the reference stops the fragment from holding the old view after unbinding.
      target.navBarBack = null;
    }
  }
}
