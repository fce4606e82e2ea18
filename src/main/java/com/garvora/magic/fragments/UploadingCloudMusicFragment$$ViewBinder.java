/*
 * Binds UploadingCloudMusicFragment's view fields and click handlers from a layout source, and
 * later releases them. bind hands off to a nested Unbinder. Its constructor looks up each required
 * view through the Finder, assigns it to the fragment, and attaches debounced listeners for start,
 * pause and clear. unbind reverses this and works once per instance.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class UploadingCloudMusicFragment$$ViewBinder<T extends UploadingCloudMusicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UploadingCloudMusicUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so unbind can detach their listeners. The clear
   * button has no fragment field, so btnClearView is the only handle to it.
   */
  protected static class UploadingCloudMusicUnbinder<T extends UploadingCloudMusicFragment> implements Unbinder {
    protected T target;

    private View btnStartView;

    private View btnPauseView;

    private View btnClearView;

    protected UploadingCloudMusicUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      View view;
      // Required lookups fail with this description when the id is absent, so the text names both
      // the field and the click method that depend on the view.
      view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'doStart'");
      target.btnStart = finder.castView(view, R.id.btnStart, "field 'btnStart'");
      btnStartView = view;
      // DebouncingOnClickListener ignores repeat clicks that land before its re-enable runs on the
      // main thread, so one quick double tap calls doStart once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doStart();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'doPause'");
      target.btnPause = finder.castView(view, R.id.btnPause, "field 'btnPause'");
      btnPauseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doPause();
        }
      });
      target.rvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
      target.viewContent = finder.findRequiredView(source, R.id.viewContent, "field 'viewContent'");
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
      // btnClear is looked up only to attach its listener.
      view = finder.findRequiredView(source, R.id.btnClear, "method 'clearList'");
      btnClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Unlike the other two handlers, clearList receives the clicked view, which it uses to
          // anchor the confirm popup.
          target.clearList(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of returning
      // quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.btnStart = null;
      target.btnPause = null;
      target.rvList = null;
      target.viewContent = null;
      target.viewEmpty = null;

      // The listeners capture the target, so detaching them stops the views from keeping the
      // fragment reachable.
      btnStartView.setOnClickListener(null);
      btnStartView = null;
      btnPauseView.setOnClickListener(null);
      btnPauseView = null;
      btnClearView.setOnClickListener(null);
      btnClearView = null;

      this.target = null;
    }
  }
}
