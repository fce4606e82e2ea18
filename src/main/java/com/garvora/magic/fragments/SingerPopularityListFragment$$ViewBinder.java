/*
 * Assigns the singer list fragment's navigation bar and empty-state view from the layout once the
 * base pull-recycler binder has bound its own views, and nulls them again on unbind. bind hands
 * back a FragmentBinder whose constructor does the lookups; findRequiredViewAsType throws if an id
 * is absent from the source or the view has another type.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SingerPopularityListFragment$$ViewBinder<T extends SingerPopularityListFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentBinder<T>(target, finder, source);
  }

  protected static class FragmentBinder<T extends SingerPopularityListFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected FragmentBinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.navBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBar'", NavBarBack.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind() so the fields below are cleared on the same bound
      // fragment.
      T target = this.target;

      super.unbind();

      target.navBar = null;
      target.viewEmpty = null;
    }
  }
}
