/*
 * Connects the download screen fragment to its layout. bind returns an unbinder whose constructor
 * fills the fragment's tab strip and pager fields and attaches debounced click listeners to three
 * header views, which call the fragment's back, search and history handlers. unbind undoes this
 * work: it nulls the two fields, detaches each listener and finally drops the target. A second
 * unbind finds the target already null and throws.
 */
package com.garvora.magic.fragments.download;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DownloadMainFragment$$ViewBinder<T extends DownloadMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DownloadMainUnbinder<>(target, finder, source);
  }

  protected static class DownloadMainUnbinder<T extends DownloadMainFragment> implements Unbinder {
    protected T target;

    /**
     * Each clicked view is kept so unbind can detach its listener without looking the view up
     * again.
     */
    private View menuLeftView;

    private View searchView;

    private View downloadCloudView;

    protected DownloadMainUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the id is missing or the view is not of the
      // given class, so layout changes surface immediately.
      target.tabs = finder.findRequiredViewAsType(source, R.id.download_tabs, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      View view;
      view = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'menuLeftClick'");
      menuLeftView = view;
      // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps triggers at most
      // one navigation.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.menuLeftClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btnSearch, "method 'openDownloadedSearch'");
      searchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openDownloadedSearch();
        }
      });
      view = finder.findRequiredView(source, R.id.btnDownloadCloud, "method 'openDownloadHistory'");
      downloadCloudView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openDownloadHistory();
        }
      });

    }

    @Override
    public void unbind() {
      // The target field doubles as the "still bound" flag, so a repeated unbind is rejected here
      // instead of hitting the already nulled views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tabs = null;
      target.viewPager = null;
      menuLeftView.setOnClickListener(null);
      menuLeftView = null;
      searchView.setOnClickListener(null);
      searchView = null;
      downloadCloudView.setOnClickListener(null);
      downloadCloudView = null;

      // Cleared last so the guard above only trips after every field and listener has been
      // released.
      this.target = null;
    }
  }
}
