/*
 * Binds MyPlaylistFragment's navigation bar and empty view from the layout after the inherited
 * pull-recycler bindings, and nulls both fields in unbind() after the superclass has unbound. No
 * click handlers are bound, so the binder keeps no views of its own.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class MyPlaylistFragment$$ViewBinder<T extends com.garvora.magic.fragments.MyPlaylistFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MyPlaylistFragmentBinder<>(target, finder, source);
  }

  protected static class MyPlaylistFragmentBinder<T extends com.garvora.magic.fragments.MyPlaylistFragment> extends BasePullBinder<T> {
    protected MyPlaylistFragmentBinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails with the quoted description if the id is missing from the layout or is
      // not of the requested type.
      target.navBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBar'", NavBarBack.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();
      target.navBar = null;
      target.viewEmpty = null;
    }
  }
}
