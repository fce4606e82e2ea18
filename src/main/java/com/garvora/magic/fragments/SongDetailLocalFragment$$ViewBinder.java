/*
 * Binds the six views of the local song detail page and clears them on unbind. It does not extend
 * a parent binder, so the binding keeps its own target reference, and that reference decides
 * whether unbind may still run.
 */
package com.garvora.magic.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.CircleSeekBar;
import com.garvora.magic.views.widgets.DetailPlayView;

public class SongDetailLocalFragment$$ViewBinder<T extends SongDetailLocalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LocalFragmentBinding<>(target, finder, source);
  }

  protected static class LocalFragmentBinding<T extends SongDetailLocalFragment> implements Unbinder {
    protected T target;

    protected LocalFragmentBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the quoted field if the layout lacks that id or the
      // view has another type.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.tvSinger = finder.findRequiredViewAsType(source, R.id.tvSinger, "field 'tvSinger'", TextView.class);
      target.progressPlay = finder.findRequiredViewAsType(source, R.id.progressPlay, "field 'progressPlay'", CircleSeekBar.class);
      target.tvPlayTime = finder.findRequiredViewAsType(source, R.id.tvPlayTime, "field 'tvPlayTime'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
      target.viewPlay = finder.findRequiredViewAsType(source, R.id.viewPlay, "field 'viewPlay'", DetailPlayView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target null and throws, instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.tvSinger = null;
      target.progressPlay = null;
      target.tvPlayTime = null;
      target.tvTime = null;
      target.viewPlay = null;

      // The reference is cleared last, after every field, and that is what makes the check above
      // catch a repeated unbind.
      this.target = null;
    }
  }
}
