/*
 * Connects a CySdMusicRdUserItemView to its two child views. bind creates a FieldBinder, whose
 * constructor looks up ivCover and tvItemTitle by id in source and stores them on the target;
 * unbind later clears them.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySdMusicRdUserItemView$$ViewBinder<T extends CySdMusicRdUserItemView> implements ViewBinder<T> {

  /**
   * Returns the Unbinder that releases the stored views; it can be used once.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CySdMusicRdUserItemView$$ViewBinder.FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends CySdMusicRdUserItemView> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already nulled and throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvItemTitle = null;

      this.target = null;
    }
  }
}
