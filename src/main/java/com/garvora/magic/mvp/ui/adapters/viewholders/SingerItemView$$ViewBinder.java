/*
 * Binds a SingerItemView's cover image and title text for ButterKnife. The binding finds both
 * required views in the source by id and type, and unbind nulls them along with its own target
 * reference.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SingerItemView$$ViewBinder<T extends SingerItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new SingerItemBinding<T>(target, finder, source);
  }

  protected static class SingerItemBinding<T extends SingerItemView> implements Unbinder {
    protected T target;

    protected SingerItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      // A missing view, or one of the wrong type, makes binding fail here rather than later when
      // the field is used.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    }

    @Override public void unbind() {
      final T target = this.target;
      // A second unbind throws because the first one has already cleared target.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.ivCover = null;
      target.tvTitle = null;
      this.target = null;
    }
  }
}
