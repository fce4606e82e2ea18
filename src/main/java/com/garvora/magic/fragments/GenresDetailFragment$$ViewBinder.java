/*
 * Binds the genre detail fragment's navigation bar and background image after the base
 * pull-recycler binder has bound its own views, and clears both fields again on unbind.
 */
package com.garvora.magic.fragments;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class GenresDetailFragment$$ViewBinder<T extends GenresDetailFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GenresDetailBinder<>(target, finder, source);
  }

  protected static class GenresDetailBinder<T extends GenresDetailFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected GenresDetailBinder(T target, Finder finder, Object source) {
      // The base binder runs first; findRequiredViewAsType fails if the layout lacks navBarBack or
      // bg.
      super(target, finder, source);
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.bg = finder.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    }

    @Override public void unbind() {
      // Held in a local so these fields can still be cleared after super.unbind runs.
      GenresDetailFragment target = (GenresDetailFragment) this.target;
      super.unbind();

      target.navBarBack = null;
      target.bg = null;
    }
  }
}
