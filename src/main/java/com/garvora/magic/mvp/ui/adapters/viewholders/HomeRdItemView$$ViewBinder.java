/*
 * Looks up the cover image and two text views of a HomeRdItemView by resource id and stores them
 * in its fields, then clears them again on unbind. bind creates one Binding per target, and that
 * Binding holds the target until unbind, which may run only once.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeRdItemView$$ViewBinder<T extends HomeRdItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends HomeRdItemView> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view has another type, and the quoted text
      // names the field in that error.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvPopularityNum = finder.findRequiredViewAsType(source, R.id.tvPopularityNum, "field 'tvPopularityNum'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvPopularityNum = null;
      target.tvName = null;

      this.target = null;
    }
  }
}
