/*
 * Binds NavBarBack's two menu text views, its title and its root view by id, and routes clicks on
 * the two menus to onLeftMenuClick and onRightMenuClick. The Binding keeps its own references to
 * the two clickable views so that unbind can detach their listeners after clearing the target's
 * fields.
 */
package com.garvora.magic.mvp.views.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class NavBarBack$$ViewBinder<T extends NavBarBack> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends NavBarBack> implements Unbinder {
    protected T target;

    private View leftMenuView;

    private View rightMenuView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Looked up as a plain View first so the same reference serves both the typed field and the
      // click listener. castView then checks it against the field's type.
      view = finder.findRequiredView(source, R.id.tvMenuLeft, "field 'tvMenuLeft' and method 'onLeftMenuClick'");
      target.tvMenuLeft = finder.castView(view, R.id.tvMenuLeft, "field 'tvMenuLeft'");
      leftMenuView = view;
      // DebouncingOnClickListener ignores further clicks until a task it posts to the main thread
      // enables clicks again, so a very fast double tap calls onLeftMenuClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View p0) {
          target.onLeftMenuClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvMenuRight, "field 'tvMenuRight' and method 'onRightMenuClick'");
      target.tvMenuRight = finder.castView(view, R.id.tvMenuRight, "field 'tvMenuRight'");
      rightMenuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View p0) {
          target.onRightMenuClick(p0);
        }
      });
      // tvTitle and root get no click handling, so they need no saved reference here.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMenuLeft = null;
      target.tvMenuRight = null;
      target.tvTitle = null;
      target.root = null;

      // Clearing the listeners stops later clicks from reaching onLeftMenuClick or
      // onRightMenuClick on a target that is no longer bound.
      leftMenuView.setOnClickListener(null);
      leftMenuView = null;

      rightMenuView.setOnClickListener(null);
      rightMenuView = null;

      this.target = null;
    }
  }
}
