/*
 * Binds the playlist picker's cancel view onto the fragment as a plain View and routes its clicks
 * through a debounced listener to onCancel. unbind clears that field and detaches the listener
 * after the base binder has unbound its own views.
 */
package com.garvora.magic.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class PlaylistSelectFragment$$ViewBinder<T extends PlaylistSelectFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends PlaylistSelectFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    private View tvCancelView;

    protected Binding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
      // The view is stored both on the target, which uses it to post the delayed finish, and in
      // this binding, so unbind can still remove the listener after clearing the target's field.
      target.tvCancel = view;
      tvCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancel();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.tvCancel = null;

      // Removing the listener drops the anonymous listener, which captures the target fragment.
      tvCancelView.setOnClickListener(null);
      tvCancelView = null;
    }
  }
}
