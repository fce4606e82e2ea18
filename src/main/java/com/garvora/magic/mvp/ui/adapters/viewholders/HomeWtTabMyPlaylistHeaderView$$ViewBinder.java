/*
 * Connects a HomeWtTabMyPlaylistHeaderView to its layout. It looks up five views, and three of
 * them get click listeners: the create text calls openCreate, the manage text calls openManage and
 * the wider create area calls openCreateToo. The Binding keeps its own references to those three
 * views so that unbind can detach their listeners. Unbind then nulls the target's fields and
 * finally its own target, after which another unbind throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeWtTabMyPlaylistHeaderView$$ViewBinder<T extends HomeWtTabMyPlaylistHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends HomeWtTabMyPlaylistHeaderView> implements Unbinder {
    protected T target;

    private View viewOpenCreate;

    private View viewOpenManage;

    private View viewOpenCreateToo;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvHomeWtHeadCount = finder.findRequiredViewAsType(source, R.id.tvHomeWtHeadCount, "field 'tvHomeWtHeadCount'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tvHomeWtHeadCreate, "field 'tvHomeWtHeadCreate' and method 'openCreate'");
      target.tvHomeWtHeadCreate = finder.castView(view, R.id.tvHomeWtHeadCreate, "field 'tvHomeWtHeadCreate'");
      viewOpenCreate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openCreate();
        }
      });
      view = finder.findRequiredView(source, R.id.tvHomeWtHeadManage, "field 'tvHomeWtHeadManage' and method 'openManage'");
      target.tvHomeWtHeadManage = finder.castView(view, R.id.tvHomeWtHeadManage, "field 'tvHomeWtHeadManage'");
      viewOpenManage = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openManage();
        }
      });
      // viewHomeWtHeadCreate is kept as a plain View, so it needs no castView step; it serves only
      // as a second click target.
      view = finder.findRequiredView(source, R.id.viewHomeWtHeadCreate, "field 'viewHomeWtHeadCreate' and method 'openCreateToo'");
      target.viewHomeWtHeadCreate = view;
      viewOpenCreateToo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openCreateToo();
        }
      });
      // tvHomeWtHeadItemCreate takes no listener, so a typed lookup is enough and nothing is kept
      // for it at unbind.
      target.tvHomeWtHeadItemCreate = finder.findRequiredViewAsType(source, R.id.tvHomeWtHeadItemCreate, "field 'tvHomeWtHeadItemCreate'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvHomeWtHeadCount = null;
      target.tvHomeWtHeadCreate = null;
      target.tvHomeWtHeadManage = null;
      target.viewHomeWtHeadCreate = null;
      target.tvHomeWtHeadItemCreate = null;

      // Each listener is set to null before its stored reference is dropped. Clearing the
      // reference first would leave the listener attached with no way to reach the view.
      viewOpenCreate.setOnClickListener(null);
      viewOpenCreate = null;
      viewOpenManage.setOnClickListener(null);
      viewOpenManage = null;
      viewOpenCreateToo.setOnClickListener(null);
      viewOpenCreateToo = null;

      this.target = null;
    }
  }
}
