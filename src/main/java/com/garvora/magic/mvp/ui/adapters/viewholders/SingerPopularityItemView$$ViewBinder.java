/*
 * Binds the six view fields of a SingerPopularityItemView to views found by id in a source object,
 * and clears them again on unbind. bind hands all the work to a new unbinder, whose constructor
 * does every lookup, so each bind call returns its own unbinder holding that target. Each lookup
 * is a required one, so binding fails if a view id is missing from the layout or the view has a
 * different type.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SingerPopularityItemView$$ViewBinder<T extends SingerPopularityItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SingerPopularityItemViewUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between bind and unbind. A null target marks the bindings as already cleared.
   */
  protected static class SingerPopularityItemViewUnbinder<T extends SingerPopularityItemView> implements Unbinder {
    protected T target;

    protected SingerPopularityItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.btnFocus = finder.findRequiredViewAsType(source, R.id.btnFocus, "field 'btnFocus'", TextView.class);
      target.tvSingerPopularity = finder.findRequiredViewAsType(source, R.id.tvSingerPopularity, "field 'tvSingerPopularity'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.tvLastMusic = finder.findRequiredViewAsType(source, R.id.tvLastMusic, "field 'tvLastMusic'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call stops here with an exception instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.btnFocus = null;
      target.tvSingerPopularity = null;
      target.tvName = null;
      target.tvLastMusic = null;
      target.tvDesc = null;

      // Dropping the reference last lets a later unbind detect the cleared state, and the unbinder
      // no longer holds the view.
      this.target = null;
    }
  }
}
