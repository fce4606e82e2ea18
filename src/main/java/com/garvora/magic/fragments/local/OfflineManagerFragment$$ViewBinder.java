/*
 * Butter Knife binding for OfflineManagerFragment: it fills the tabs and viewPager fields and
 * routes debounced clicks on the left and right menu views to menuLeftClick and menuRightClick.
 * unbind clears both fields, detaches the two listeners and throws if called twice.
 */
package com.garvora.magic.fragments.local;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

// Generated code from Butter Knife. Do not modify!
public class OfflineManagerFragment$$ViewBinder<T extends com.garvora.magic.fragments.local.OfflineManagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OfflineManagerBinding<>(target, finder, source);
  }

  protected static class OfflineManagerBinding<T extends com.garvora.magic.fragments.local.OfflineManagerFragment> implements Unbinder {
    protected T target;

    private View menuLeftView;

    private View menuRightView;

    protected OfflineManagerBinding(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Both typed lookups throw IllegalStateException if the id is missing from the source or the
      // view has another class.
      target.tabs = finder.findRequiredViewAsType(source, R.id.offline_tabs, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      // The menu views have no field on the fragment, so this reference is the only handle unbind
      // has to remove the listener.
      view = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'menuLeftClick'");
      menuLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.menuLeftClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvMenuRight, "method 'menuRightClick'");
      menuRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.menuRightClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabs = null;
      target.viewPager = null;

      menuLeftView.setOnClickListener(null);
      menuLeftView = null;
      menuRightView.setOnClickListener(null);
      menuRightView = null;

      this.target = null;
    }
  }
}
