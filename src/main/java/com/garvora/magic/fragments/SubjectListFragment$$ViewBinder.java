/*
 * Extends the pull-to-refresh base binder with the navigation bar of the subject list fragment.
 * Through super, the base binder does its lookups first, then mNavBar is found. unbind runs the
 * base cleanup before clearing mNavBar.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SubjectListFragment$$ViewBinder<T extends SubjectListFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {

  protected static class InnerUnbinder<T extends SubjectListFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      target.mNavBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'mNavBar'", NavBarBack.class);
    }

    @Override
    public void unbind() {
      // The cast copy is taken before super.unbind(), so mNavBar is cleared through a reference
      // this method holds itself.
      SubjectListFragment target = (SubjectListFragment) this.target;
      super.unbind();
      target.mNavBar = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
