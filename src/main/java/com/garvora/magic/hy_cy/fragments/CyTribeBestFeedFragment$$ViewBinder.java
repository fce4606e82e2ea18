/*
 * Binds the featured-feed fragment's navigation bar and empty view after the base pull-list
 * binding, and nulls both fields again in unbind.
 */
package com.garvora.magic.hy_cy.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyTribeBestFeedFragment$$ViewBinder<T extends CyTribeBestFeedFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The binding happens in the constructor; the returned object is the Unbinder.
    return new BestFeedFragmentBinder<>(target, finder, source);
  }

  protected static class BestFeedFragmentBinder<T extends CyTribeBestFeedFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected BestFeedFragmentBinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
    }

    @Override public void unbind() {
      // Captured before super.unbind() so the fields can be cleared after the base unbinding.
      CyTribeBestFeedFragment target = (CyTribeBestFeedFragment) this.target;
      super.unbind();

      target.navBarBack = null;
      target.viewEmpty = null;
    }
  }
}
