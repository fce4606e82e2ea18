/*
 * Connects DownloadedTabFragment's tab strip and pager fields to views found in the source, and
 * clears them again later. bind creates a DownloadedTabBinding, whose constructor does the
 * lookups. unbind nulls the fields and can run only once.
 */
package com.garvora.magic.fragments.download;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DownloadedTabFragment$$ViewBinder<T extends com.garvora.magic.fragments.download.DownloadedTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DownloadedTabBinding<>(target, finder, source);
  }

  protected static class DownloadedTabBinding<T extends com.garvora.magic.fragments.download.DownloadedTabFragment> implements Unbinder {
    protected T target;

    protected DownloadedTabBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The description string is used in the error that findRequiredViewAsType raises when the
      // view is missing or has another type.
      target.viewTab = finder.findRequiredViewAsType(source, R.id.viewTab, "field 'viewTab'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewTab = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
