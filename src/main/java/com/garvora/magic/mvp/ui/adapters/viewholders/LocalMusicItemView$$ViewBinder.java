/*
 * Fills the title and description text fields of a LocalMusicItemView by id and nulls them on
 * unbind. A lookup throws if either id is missing from the layout or refers to a view that is not
 * a TextView, and a second unbind throws IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class LocalMusicItemView$$ViewBinder<T extends LocalMusicItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends LocalMusicItemView> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    /**
     * Reading target into a local first lets the null check and the clearing work on one snapshot
     * of the field.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
