/*
 * Binds the three views of the play-rate page by id and clears them on unbind. Bindings keeps the
 * target until unbind nulls its fields and then drops the target itself, so a second unbind call
 * throws IllegalStateException.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class PlayRateChangeFragment$$ViewBinder<T extends PlayRateChangeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Bindings<>(target, finder, source);
  }

  protected static class Bindings<T extends PlayRateChangeFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; it being null is how a repeated
     * unbind is detected.
     */
    protected T target;

    protected Bindings(T target, Finder finder, Object source) {
      this.target = target;

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
      target.tvTips = finder.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Fails fast on a second unbind instead of writing to a target that has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.rvList = null;
      target.tvTips = null;

      this.target = null;
    }
  }
}
