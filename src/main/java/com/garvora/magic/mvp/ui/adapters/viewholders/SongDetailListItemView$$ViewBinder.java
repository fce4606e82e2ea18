/*
 * Assigns the four view fields of a SongDetailListItemView from views found by id in a source, and
 * nulls them on unbind. No click listeners are attached. Each lookup is a required one, so binding
 * fails if an id is missing or the view has a different type.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SongDetailListItemView$$ViewBinder<T extends SongDetailListItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SongDetailListItemViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target from construction until unbind. A null target means the bindings are cleared.
   */
  protected static class SongDetailListItemViewUnbinder<T extends SongDetailListItemView> implements Unbinder {
    protected T target;

    protected SongDetailListItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.btnMore = finder.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.btnMore = null;
      target.tvTitle = null;
      target.tvDesc = null;

      // Clearing this reference last lets a later unbind detect the cleared state.
      this.target = null;
    }
  }
}
