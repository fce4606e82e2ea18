/*
 * Fills RecentMusicItemView's cover, more-button, title and description fields from views found by
 * id in the source, and returns a ViewUnbinder that nulls them again on unbind.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RecentMusicItemView$$ViewBinder<T extends RecentMusicItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends RecentMusicItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      // btnMore is looked up as a plain View with no type check, matching its field type; only its
      // presence is required.
      target.btnMore = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because target is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.btnMore = null;
      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
