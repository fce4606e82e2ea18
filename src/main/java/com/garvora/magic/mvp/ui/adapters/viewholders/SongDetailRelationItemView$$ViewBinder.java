/*
 * Assigns the cover, title and description fields of a SongDetailRelationItemView from views found
 * by id, and nulls them on unbind. Each lookup is a required one, so binding fails if an id is
 * missing or the view has a different type. No listeners are attached.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SongDetailRelationItemView$$ViewBinder<T extends SongDetailRelationItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SongDetailRelationItemViewUnbinder<>(target, finder, source);
  }

  /**
   * The target stays referenced until unbind, which uses a null target to detect a repeated call.
   */
  protected static class SongDetailRelationItemViewUnbinder<T extends SongDetailRelationItemView> implements Unbinder {
    protected T target;

    protected SongDetailRelationItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;
      target.tvDesc = null;

      // Dropping the reference here marks the bindings as cleared.
      this.target = null;
    }
  }
}
