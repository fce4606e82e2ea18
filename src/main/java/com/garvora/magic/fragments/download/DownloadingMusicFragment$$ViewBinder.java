/*
 * Connects DownloadingMusicFragment's size label and start/pause views, and sends clicks on the
 * start, pause and manage views to doStart, doPause and manager. This comes on top of the bindings
 * made by the base pull-recycler binder. unbind lets the base class clear its part first, then
 * nulls these fields and removes the click listeners.
 */
package com.garvora.magic.fragments.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class DownloadingMusicFragment$$ViewBinder<T extends com.garvora.magic.fragments.download.DownloadingMusicFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DownloadingMusicBinding<>(target, finder, source);
  }

  protected static class DownloadingMusicBinding<T extends com.garvora.magic.fragments.download.DownloadingMusicFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * Keep the clicked views so unbind can remove their listeners; the manage view has no field on
     * the target.
     */
    private View view2131689860;

    private View view2131689858;

    private View view2131689859;

    protected DownloadingMusicBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvLimitSize = finder.findRequiredViewAsType(source, R.id.tvLimitSize, "field 'tvLimitSize'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tvDownloadStart, "field 'tvDownloadStart' and method 'doStart'");
      target.tvDownloadStart = view;
      view2131689858 = view;
      // The debouncing listener turns rapid repeated taps into one doClick call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doStart();
        }
      });
      view = finder.findRequiredView(source, R.id.tvDownloadPause, "field 'tvDownloadPause' and method 'doPause'");
      target.tvDownloadPause = view;
      view2131689859 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doPause();
        }
      });
      view = finder.findRequiredView(source, R.id.tvManager, "method 'manager'");
      view2131689860 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.manager();
        }
      });
    }

    @Override
    public void unbind() {
      // Taken before super.unbind runs, so this local copy is what the field clearing below uses.
      T target = this.target;

      super.unbind();

      target.tvLimitSize = null;
      target.tvDownloadStart = null;
      target.tvDownloadPause = null;

      // Removing the listeners drops the anonymous classes' references to target.
      view2131689858.setOnClickListener(null);
      view2131689858 = null;
      view2131689859.setOnClickListener(null);
      view2131689859 = null;
      view2131689860.setOnClickListener(null);
      view2131689860 = null;
    }
  }
}
