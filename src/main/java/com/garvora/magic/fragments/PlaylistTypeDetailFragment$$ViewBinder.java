/*
 * Binds the detail fragment's title bar on top of the views its base pull-recycler binder already
 * binds, and clears it again on unbind.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class PlaylistTypeDetailFragment$$ViewBinder<T extends PlaylistTypeDetailFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PlaylistTypeDetailBinding<T>(target, finder, source);
  }

  protected static class PlaylistTypeDetailBinding<T extends PlaylistTypeDetailFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected PlaylistTypeDetailBinding(T target, Finder finder, Object source) {
      // The base binder binds its shared views first; navBarBack is a required view, so a layout
      // without that id fails at bind time.
      super(target, finder, source);

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
    }

    @Override
    public void unbind() {
      // Kept in a local so the field can still be cleared after the base unbind has run.
      T target = this.target;

      super.unbind();

      target.navBarBack = null;
    }
  }
}
