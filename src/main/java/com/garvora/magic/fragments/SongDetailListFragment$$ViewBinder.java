/*
 * Binds the song-list fragment's two own views on top of the pull-recycler views that the parent
 * binder binds, and clears them again on unbind.
 */
package com.garvora.magic.fragments;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SongDetailListFragment$$ViewBinder<T extends SongDetailListFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ListFragmentBinding<>(target, finder, source);
  }

  protected static class ListFragmentBinding<T extends SongDetailListFragment> extends BasePullBinder<T> {
    protected ListFragmentBinding(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails with an error naming the quoted field if the layout lacks the
      // id or the view has another type, so the layout must define both ids.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.ivCoverBg = finder.findRequiredViewAsType(source, R.id.ivCoverBg, "field 'ivCoverBg'", ImageView.class);
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind() so the two fields below can still be
      // cleared, whatever the parent does with this.target.
      T target = this.target;

      super.unbind();
      target.navBarBack = null;
      target.ivCoverBg = null;
    }
  }
}
