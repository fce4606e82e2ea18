/*
 * Binds the cover image and title of a tribe row for Butter Knife. unbind nulls both fields and
 * refuses a second call with an IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySdMusicRdTribeItemView$$ViewBinder<T extends CySdMusicRdTribeItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SdMusicRdTribeItemViewBinder<>(target, finder, source);
  }

  protected static class SdMusicRdTribeItemViewBinder<T extends CySdMusicRdTribeItemView> implements Unbinder {
    protected T target;

    protected SdMusicRdTribeItemViewBinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Typed lookups: a view of another class under these ids fails the bind here, not at a later
      // cast.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvItemTitle = null;

      // Cleared last, so a repeated unbind hits the check above.
      this.target = null;
    }
  }
}
