/*
 * Butter Knife binder for NavBarBackWithSend. bind creates a Binding that finds views in source,
 * assigns the title and right-menu fields on the target and attaches click listeners that call the
 * target's menu handlers. unbind reverses all of this and may run only once for each Binding.
 */
package com.garvora.magic.views.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class NavBarBackWithSend$$ViewBinder<T extends NavBarBackWithSend> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new NavBarBackWithSend$$ViewBinder.Binding<T>(target, finder, source);
  }

  /**
   * Holds the target and both clickable views so that unbind can detach their listeners;
   * tvMenuLeft has no field on the target, so leftMenuView is the only reference to it.
   */
  protected static class Binding<T extends NavBarBackWithSend> implements Unbinder {
    protected T target;

    private View rightMenuView;

    private View leftMenuView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookup; the description string names the field and method in the failure message
      // when the id is missing.
      view = finder.findRequiredView(source, R.id.tvMenuRight, "field 'tvMenuRight' and method 'onRightMenuClick'");
      target.tvMenuRight = finder.castView(view, R.id.tvMenuRight, "field 'tvMenuRight'");
      rightMenuView = view;
      // The debouncing listener ignores rapid repeated clicks before it forwards one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onRightMenuClick(clickedView);
        }
      });
      target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTextView'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onLeftMenuClick'");
      leftMenuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onLeftMenuClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binding that is already cleared, so a second unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMenuRight = null;
      target.mTitleTextView = null;

      // Removing the listeners releases the anonymous classes that capture target.
      rightMenuView.setOnClickListener(null);
      rightMenuView = null;
      leftMenuView.setOnClickListener(null);
      leftMenuView = null;

      this.target = null;
    }
  }
}
