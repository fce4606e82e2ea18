/*
 * Assigns the cover, title and date fields of a SubjectItemView from views found by id, and nulls
 * them on unbind. Each lookup is a required one, so binding fails if an id is missing or the view
 * has a different type. No listeners are attached.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SubjectItemView$$ViewBinder<T extends SubjectItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SubjectItemViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind. A null value means the bindings were already cleared.
   */
  protected static class SubjectItemViewUnbinder<T extends SubjectItemView> implements Unbinder {
    protected T target;

    protected SubjectItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws here, because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;
      target.tvDate = null;

      // Clearing this reference last lets any later unbind detect the cleared state.
      this.target = null;
    }
  }
}
