/*
 * Binds the about page's two views into an AboutFragment and clears them again. bind creates a
 * Binding whose constructor looks up navBarBack and tvVersionName in the source; each lookup fails
 * if the view is missing. unbind sets both fields back to null, and calling it a second time
 * throws.
 */
package com.garvora.magic.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AboutFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends AboutFragment> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the view cannot be found.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.tvVersionName = finder.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.tvVersionName = null;

      // Clearing target marks the binding as released, which makes the null check above throw on a
      // repeated unbind.
      this.target = null;
    }
  }
}
