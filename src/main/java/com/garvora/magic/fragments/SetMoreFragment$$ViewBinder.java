/*
 * Binds the settings page's navigation bar, two switch images and seven clickable views, and
 * undoes the binding on unbind. bind returns a binding object. Its constructor looks up each
 * required view, stores it on the fragment where a field exists, and attaches a debounced click
 * listener that calls the matching fragment method, passing the clicked view where that method
 * takes one. unbind nulls the fragment fields, detaches every listener, and drops the target, so a
 * second unbind fails.
 */
package com.garvora.magic.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SetMoreFragment$$ViewBinder<T extends SetMoreFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SetMoreFragmentBinding<>(target, finder, source);
  }

  protected static class SetMoreFragmentBinding<T extends SetMoreFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it to detect a repeated call.
     */
    protected T target;

    /**
     * Each of the seven view fields keeps a view that received a listener, so unbind can detach
     * that listener after the fragment fields are nulled.
     */
    private View view2131690034;

    private View view2131690032;

    private View view2131690033;

    private View view2131690036;

    private View view2131690037;

    private View view2131690038;

    private View view2131690035;

    protected SetMoreFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      View view = finder.findRequiredView(source, R.id.ivOfflineSwitch, "field 'ivOfflineSwitch' and method 'switchOfflineState'");
      // The view found above is cast to the field's image type and kept as the click target. A
      // missing view fails the whole bind.
      target.ivOfflineSwitch = finder.castView(view, R.id.ivOfflineSwitch, "field 'ivOfflineSwitch'");
      view2131690034 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchOfflineState();
        }
      });
      view = finder.findRequiredView(source, R.id.ivLockSwitch, "field 'ivLockSwitch' and method 'switchLockState'");
      // The lock switch follows the same pattern: stored on the fragment and wired to
      // switchLockState.
      target.ivLockSwitch = finder.castView(view, R.id.ivLockSwitch, "field 'ivLockSwitch'");
      view2131690032 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchLockState();
        }
      });
      view = finder.findRequiredView(source, R.id.btnMusicSavePath, "method 'showSavePath'");
      view2131690033 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, and the fragment uses it as the anchor for the
          // save-path popup.
          target.showSavePath(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btnAbout, "method 'openAbout'");
      view2131690036 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openAbout();
        }
      });
      view = finder.findRequiredView(source, R.id.btnCheckUpdate, "method 'checkUpdate'");
      view2131690037 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.checkUpdate();
        }
      });
      view = finder.findRequiredView(source, R.id.btnExit, "method 'showExitPwp'");
      view2131690038 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on as the anchor for the exit popup, and the same is done
          // for the clear-cache popup below.
          target.showExitPwp(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btnClearCache, "method 'doClearCache'");
      view2131690035 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doClearCache(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this with target already null and throws, instead of failing later
      // on the nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.ivOfflineSwitch = null;
      target.ivLockSwitch = null;

      view2131690034.setOnClickListener(null);
      view2131690034 = null;
      view2131690032.setOnClickListener(null);
      view2131690032 = null;
      view2131690033.setOnClickListener(null);
      view2131690033 = null;
      view2131690036.setOnClickListener(null);
      view2131690036 = null;
      view2131690037.setOnClickListener(null);
      view2131690037 = null;
      view2131690038.setOnClickListener(null);
      view2131690038 = null;
      view2131690035.setOnClickListener(null);
      view2131690035 = null;

      // Clearing target last marks this binding as used, which the check above relies on.
      this.target = null;
    }
  }
}
