/*
 * Connects a HomeWtTabCollectPlaylistHeaderView to its layout. It looks up the count, manage and
 * empty-item text views, and wires the manage and empty-item views to the target's openManage and
 * openRd. The Binding keeps its own references to the two clickable views so that unbind can
 * remove their listeners as well as clear the target's fields. Unbind may run only once.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeWtTabCollectPlaylistHeaderView$$ViewBinder<T extends HomeWtTabCollectPlaylistHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends HomeWtTabCollectPlaylistHeaderView> implements Unbinder {
    protected T target;

    private View viewOpenManage;

    private View viewOpenRd;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvHomeWtHeadCount = finder.findRequiredViewAsType(source, R.id.tvHomeWtHeadCount, "field 'tvHomeWtHeadCount'", TextView.class);
      View view;
      // findRequiredView plus castView is used here instead of a typed lookup because the same
      // View object also receives a click listener and is stored for unbind.
      view = finder.findRequiredView(source, R.id.tvHomeWtHeadManage, "field 'tvHomeWtHeadManage' and method 'openManage'");
      target.tvHomeWtHeadManage = finder.castView(view, R.id.tvHomeWtHeadManage, "field 'tvHomeWtHeadManage'");
      viewOpenManage = view;
      // DebouncingOnClickListener filters repeat clicks that arrive in quick succession before it
      // calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openManage();
        }
      });
      view = finder.findRequiredView(source, R.id.tvHomeWtHeadItemEmpty, "field 'tvHomeWtHeadItemEmpty' and method 'openRd'");
      target.tvHomeWtHeadItemEmpty = finder.castView(view, R.id.tvHomeWtHeadItemEmpty, "field 'tvHomeWtHeadItemEmpty'");
      viewOpenRd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openRd();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvHomeWtHeadCount = null;
      target.tvHomeWtHeadManage = null;
      target.tvHomeWtHeadItemEmpty = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks into the target.
      viewOpenManage.setOnClickListener(null);
      viewOpenManage = null;
      viewOpenRd.setOnClickListener(null);
      viewOpenRd = null;

      this.target = null;
    }
  }
}
