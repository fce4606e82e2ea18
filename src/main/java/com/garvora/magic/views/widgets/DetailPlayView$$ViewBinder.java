/*
 * Wires DetailPlayView's five control buttons to its fields and click methods, and undoes that
 * wiring on request. bind creates a bindings object whose constructor finds each view in the
 * source, stores three of them on the target and gives all five a debouncing click listener. The
 * returned Unbinder later clears those fields and listeners, and it can be used once only.
 */
package com.garvora.magic.views.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DetailPlayView$$ViewBinder<T extends com.garvora.magic.views.widgets.DetailPlayView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DetailPlayViewBindings<>(target, finder, source);
  }

  /**
   * Keeps the target and every view it gave a listener, so unbind can remove the listeners again,
   * including those on the two buttons that have no field on the target.
   */
  protected static class DetailPlayViewBindings<T extends com.garvora.magic.views.widgets.DetailPlayView> implements Unbinder {
    protected T target;

    private View btnPlayModeView;

    private View btnPlayQueueView;

    private View btnPlayControlView;

    private View btnPlayPreviousView;

    private View btnPlayNextView;

    protected DetailPlayViewBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent, so a layout missing any of these buttons
      // fails at bind time. The quoted text names the field and method in that error.
      view = finder.findRequiredView(source, R.id.btnPlayMode, "field 'btnPlayMode' and method 'btnPlayMode'");
      target.btnPlayMode = finder.castView(view, R.id.btnPlayMode, "field 'btnPlayMode'");
      btnPlayModeView = view;
      // Butter Knife's debouncing listener drops further clicks until its reset, posted on the
      // main thread, has run, so a quick double tap reaches the target once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayMode();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlayQueue, "field 'btnPlayQueue' and method 'btnPlayQueue'");
      target.btnPlayQueue = finder.castView(view, R.id.btnPlayQueue, "field 'btnPlayQueue'");
      btnPlayQueueView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayQueue(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlayControl, "field 'btnPlayControl' and method 'btnPlayControl'");
      target.btnPlayControl = finder.castView(view, R.id.btnPlayControl, "field 'btnPlayControl'");
      btnPlayControlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayControl();
        }
      });
      // Previous and next have no field on the target, only a click method, so the view is looked
      // up without a cast.
      view = finder.findRequiredView(source, R.id.btnPlayPrevious, "method 'btnPlayPrevious'");
      btnPlayPreviousView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayPrevious();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlayNext, "method 'btnPlayNext'");
      btnPlayNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnPlayNext();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind fails here instead of calling into views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnPlayMode = null;
      target.btnPlayQueue = null;
      target.btnPlayControl = null;

      btnPlayModeView.setOnClickListener(null);
      btnPlayModeView = null;
      btnPlayQueueView.setOnClickListener(null);
      btnPlayQueueView = null;
      btnPlayControlView.setOnClickListener(null);
      btnPlayControlView = null;
      btnPlayPreviousView.setOnClickListener(null);
      btnPlayPreviousView = null;
      btnPlayNextView.setOnClickListener(null);
      btnPlayNextView = null;

      // Clearing the target last marks these bindings as spent for the check at the top.
      this.target = null;
    }
  }
}
