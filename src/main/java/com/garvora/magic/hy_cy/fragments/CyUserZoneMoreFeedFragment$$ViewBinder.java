/*
 * Binds the navBarBack and viewEmpty views of a CyUserZoneMoreFeedFragment after the base
 * pull-recycler binder has bound its own, and clears both on unbind.
 */
package com.garvora.magic.hy_cy.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyUserZoneMoreFeedFragment$$ViewBinder<T extends CyUserZoneMoreFeedFragment>
        extends BasePullRecyclerFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewsBinder<>(target, finder, source);
  }

  protected static class ViewsBinder<T extends CyUserZoneMoreFeedFragment>
          extends BasePullBinder<T> {

    protected ViewsBinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails the bind if the layout lacks a view with that id.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
    }

    @Override
    public void unbind() {
      // The target is kept in a local so both fields can still be cleared after super.unbind has
      // run.
      T target = this.target;

      super.unbind();

      target.navBarBack = null;
      target.viewEmpty = null;
    }
  }
}
