/*
 * Extends the base pull-recycler binder with the category list screen's title bar and its
 * empty-state view, both of which are required ids in the layout.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class PlaylistTypeFragment$$ViewBinder<T extends PlaylistTypeFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PlaylistTypeBinding<T>(target, finder, source);
  }

  protected static class PlaylistTypeBinding<T extends PlaylistTypeFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected PlaylistTypeBinding(T target, Finder finder, Object source) {
      // Base views are bound first; a missing navBarBack or viewEmpty id fails here.
      super(target, finder, source);

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", ComEmptyViewToHeader.class);
    }

    @Override
    public void unbind() {
      // Captured before super.unbind() so both extra fields can be nulled afterwards; once they
      // are null, the fragment's updateEmptyView sees a null viewEmpty and does nothing.
      T target = this.target;

      super.unbind();

      target.navBarBack = null;
      target.viewEmpty = null;
    }
  }
}
