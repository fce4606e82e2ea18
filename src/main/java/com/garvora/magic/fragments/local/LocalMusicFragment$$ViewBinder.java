/*
 * Connects LocalMusicFragment to its layout through ButterKnife: the binding fills four view
 * fields and wires the manage, play-all and scan buttons to manager, playAll and scan. Those three
 * buttons are bound only as click targets and have no fragment field, so the binding keeps them
 * privately for unbind to remove their listeners after it clears the fields. A second unbind
 * throws because target is already null.
 */
package com.garvora.magic.fragments.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class LocalMusicFragment$$ViewBinder<T extends LocalMusicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LocalMusicBinding<>(target, finder, source);
  }

  protected static class LocalMusicBinding<T extends LocalMusicFragment> implements Unbinder {
    protected T target;

    private View viewScan;

    private View viewManager;

    private View viewPlayAll;

    protected LocalMusicBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws, naming the quoted field or method, when the id is missing from the
      // layout.
      target.tvMusicCount = finder.findRequiredViewAsType(source, R.id.tvMusicCount, "field 'tvMusicCount'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.layoutData = finder.findRequiredView(source, R.id.layoutData, "field 'layoutData'");
      target.layoutEmpty = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
      view = finder.findRequiredView(source, R.id.tvManager, "method 'manager'");
      viewManager = view;
      // Debounced: repeat taps before the main thread's next frame are dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.manager();
        }
      });
      view = finder.findRequiredView(source, R.id.tvPlayAll, "method 'playAll'");
      viewPlayAll = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.playAll();
        }
      });
      view = finder.findRequiredView(source, R.id.btnScan, "method 'scan'");
      viewScan = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.scan();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMusicCount = null;
      target.recyclerView = null;
      target.layoutData = null;
      target.layoutEmpty = null;

      // Clearing the listeners lets the views drop the anonymous listeners, which capture the
      // fragment.
      viewManager.setOnClickListener(null);
      viewManager = null;
      viewPlayAll.setOnClickListener(null);
      viewPlayAll = null;
      viewScan.setOnClickListener(null);
      viewScan = null;

      this.target = null;
    }
  }
}
