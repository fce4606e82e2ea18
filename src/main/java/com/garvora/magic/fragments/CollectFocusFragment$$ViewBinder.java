/*
 * Binds CollectFocusFragment's nav bar, tab strip and pager from a source found through a Finder,
 * and clears them again. bind returns a CollectFocusBinding whose constructor writes the three
 * views into the target. Its unbind nulls the same fields and drops the target, so a second unbind
 * throws.
 */
package com.garvora.magic.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CollectFocusFragment$$ViewBinder<T extends CollectFocusFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CollectFocusBinding<>(target, finder, source);
  }

  protected static class CollectFocusBinding<T extends CollectFocusFragment> implements Unbinder {
    protected T target;

    protected CollectFocusBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the Finder fails if the id is missing or the view has another
      // type, and the quoted text names the field in that error.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
      target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.tabs = null;
      target.mViewpager = null;

      this.target = null;
    }
  }
}
