/*
 * Fills LyricCopyFragment's navBar and tvLyric from the layout, failing if either view is missing
 * or of another type, and clears both again on unbind.
 */
package com.garvora.magic.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class LyricCopyFragment$$ViewBinder< T extends LyricCopyFragment> implements ViewBinder< T > {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned binding is what the caller later unbinds.
    return new LyricCopyFragmentBinding<>(target, finder, source);
  }

  protected static class LyricCopyFragmentBinding< T extends LyricCopyFragment> implements Unbinder {
    protected T target;

    protected LyricCopyFragmentBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.navBar = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBar'", NavBarBack.class);
      target.tvLyric = finder.findRequiredViewAsType(source, R.id.tvLyric, "field 'tvLyric'", TextView.class);
    }

    @Override
    public void unbind() {
      // A binding can be cleared only once; a second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.navBar = null;
      target.tvLyric = null;

      this.target = null;
    }
  }
}
