/*
 * Binds the nav bar and the empty view of the more-feeds page on top of the views that the
 * pull-recycler parent binder binds, and clears them on unbind.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SongDetailMoreFeedsFragment$$ViewBinder<T extends SongDetailMoreFeedsFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MoreFeedsFragmentBinding<>(target, finder, source);
  }

  protected static class MoreFeedsFragmentBinding<T extends SongDetailMoreFeedsFragment> extends BasePullBinder<T> {
    protected MoreFeedsFragmentBinding(T target, Finder finder, Object source) {
      super(target, finder, source);

      // A missing id or a wrong view type fails here with an error naming the quoted field.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
    }

    @Override
    public void unbind() {
      // The target is read before super.unbind() so the two fields below can still be cleared,
      // whatever the parent does with this.target.
      T target = this.target;

      super.unbind();
      target.navBarBack = null;
      target.viewEmpty = null;
    }
  }
}
