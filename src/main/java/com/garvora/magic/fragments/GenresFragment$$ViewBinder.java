/*
 * Binds the genre list fragment's background, blurred background, navigation bar and empty view on
 * top of the base pull-recycler bindings, and clears them on unbind.
 */
package com.garvora.magic.fragments;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class GenresFragment$$ViewBinder<T extends GenresFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GenresListBinder<>(target, finder, source);
  }

  protected static class GenresListBinder<T extends GenresFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected GenresListBinder(T target, Finder finder, Object source) {
      // Base views are bound first; each findRequiredViewAsType fails if its id is not in the
      // layout.
      super(target, finder, source);
      target.bg = finder.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
      target.bgBlur = finder.findRequiredViewAsType(source, R.id.bgBlur, "field 'bgBlur'", ImageView.class);
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
    }

    @Override public void unbind() {
      // Kept in a local so the four fields can be nulled after super.unbind.
      GenresFragment target = (GenresFragment) this.target;
      super.unbind();

      target.bg = null;
      target.bgBlur = null;
      target.navBarBack = null;
      target.viewEmpty = null;
    }
  }
}
