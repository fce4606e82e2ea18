/*
 * Binds the ranking screen's nav bar and background image onto the fragment after the base
 * pull-recycler views, and clears both fields on unbind. No click listeners are set here; the nav
 * bar's back action is attached in the fragment itself.
 */
package com.garvora.magic.fragments;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class PlaylistRankFragment$$ViewBinder<T extends PlaylistRankFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends PlaylistRankFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected Binding(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails if the id is missing or the found view is not of the given
      // class.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.bg = finder.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.navBarBack = null;
      target.bg = null;
    }
  }
}
