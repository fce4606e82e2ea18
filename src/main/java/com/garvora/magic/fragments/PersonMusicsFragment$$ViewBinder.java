/*
 * Binds the four extra views of the personal-music page on top of the pull-recycler binder it
 * extends, and clears them again on unbind. bind creates a Bindings whose constructor first lets
 * the superclass bind its own views, then looks up each extra view by id and casts it to the
 * field's type. unbind reverses this in the same way, so the fragment must not use these fields
 * once unbind has run.
 */
package com.garvora.magic.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComToolPlayWithManageView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class PersonMusicsFragment$$ViewBinder<T extends PersonMusicsFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is what the caller later uses to release the references set up in the
    // constructor.
    return new Bindings<>(target, finder, source);
  }

  protected static class Bindings<T extends PersonMusicsFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected Bindings(final T target, Finder finder, Object source) {
      super(target, finder, source);
      // Each lookup is by resource id and type. The quoted description names the field in the
      // error that is raised if the view is absent or of another type.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.viewPlayWithManage = finder.findRequiredViewAsType(source, R.id.viewPlayWithManage, "field 'viewPlayWithManage'", ComToolPlayWithManageView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'toolbar'", Toolbar.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.abl_title, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
      // The local copy keeps the target reachable for the nulling below, whatever super.unbind()
      // does to this.target.
      final T target = this.target;
      super.unbind();
      target.navBarBack = null;
      target.viewPlayWithManage = null;
      target.toolbar = null;
      target.appBarLayout = null;
    }
  }
}
