/*
 * Wires a SharePopItemView's cover image and title text to their views. The binding's constructor
 * finds each required view in the source by id and type and stores it on the target. unbind nulls
 * both fields and the target, so the row no longer holds them.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SharePopItemView$$ViewBinder<T extends SharePopItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new SharePopItemBinding<T>(target, finder, source);
  }

  protected static class SharePopItemBinding<T extends SharePopItemView> implements Unbinder {
    protected T target;

    protected SharePopItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    }

    @Override public void unbind() {
      final T target = this.target;
      // Calling unbind twice is treated as an error rather than ignored.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.ivCover = null;
      target.tvTitle = null;
      this.target = null;
    }
  }
}
