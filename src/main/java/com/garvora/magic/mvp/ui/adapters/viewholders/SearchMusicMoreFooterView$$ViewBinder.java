/*
 * Finds the more-results button of a SearchMusicMoreFooterView as a plain View, with no type cast,
 * and clears it on unbind. No click handler is wired here; the footer's own setMoreClickListener
 * attaches it.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SearchMusicMoreFooterView$$ViewBinder<T extends SearchMusicMoreFooterView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchMusicMoreFooterUnbinder<>(target, finder, source);
  }

  protected static class SearchMusicMoreFooterUnbinder<T extends SearchMusicMoreFooterView> implements Unbinder {
    protected T target;

    protected SearchMusicMoreFooterUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView throws if the id is missing from source, naming the field.
      target.btnSearchMore = finder.findRequiredView(source, R.id.btnSearchMore, "field 'btnSearchMore'");
    }

    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnSearchMore = null;

      this.target = null;
    }
  }
}
