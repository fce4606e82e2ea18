/*
 * Assigns the comment fragment's navigation bar and send box from the layout after the base
 * pull-recycler binder has bound its own views, and nulls both on unbind. bind returns a
 * FragmentBinder whose constructor does the lookups; findRequiredViewAsType throws if an id is
 * missing from the source or the view has another type.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.DetailSendView;

public class SongDetailCommentFragment$$ViewBinder<T extends SongDetailCommentFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentBinder<T>(target, finder, source);
  }

  protected static class FragmentBinder<T extends SongDetailCommentFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected FragmentBinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.viewSend = finder.findRequiredViewAsType(source, R.id.viewSend, "field 'viewSend'", DetailSendView.class);
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind() so the fields below are cleared on the same bound
      // fragment.
      T target = this.target;

      super.unbind();

      target.navBarBack = null;
      target.viewSend = null;
    }
  }
}
