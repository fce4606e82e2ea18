/*
 * Looks up the recycler view, the load-more container and the pull-to-refresh frame by id in a
 * source view. It stores them in a PullRecyclerView's package-visible fields, which its initViews
 * then uses. The unbinder it returns clears those fields again and may be used only once.
 */
package com.garvora.magic.mvp.views.widgets.pullview;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.loadmore.LoadMoreRecyclerViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PullRecyclerView$$ViewBinder<T extends com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PullRecyclerViewUnbinder<>(target, finder, source);
  }

  protected static class PullRecyclerViewUnbinder<T extends com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView> implements Unbinder {
    protected T target;

    protected PullRecyclerViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type fails here instead of
      // leaving the field null.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mLoadMoreContainer = finder.findRequiredViewAsType(source, R.id.load_more_container, "field 'mLoadMoreContainer'", LoadMoreRecyclerViewContainer.class);
      target.mPtrFrameLayout = finder.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mLoadMoreContainer = null;
      target.mPtrFrameLayout = null;

      this.target = null;
    }
  }
}
