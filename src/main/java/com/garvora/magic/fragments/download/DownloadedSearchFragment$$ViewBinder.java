/*
 * Connects DownloadedSearchFragment's keyword field, empty view and three click actions (close,
 * search, clear) to the views in its layout, after the base pull binder has done its own binding.
 * unbind undoes this: it clears the two fragment fields and detaches and drops the three listener
 * views.
 */
package com.garvora.magic.fragments.download;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;

public class DownloadedSearchFragment$$ViewBinder<T extends DownloadedSearchFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned binding is the Unbinder the caller must later call to release the views.
    return new SearchViewBinding<>(target, finder, source);
  }

  protected static class SearchViewBinding<T extends DownloadedSearchFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View closeView;

    private View searchView;

    private View clearView;

    protected SearchViewBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each required lookup throws if the id is missing from the layout; the quoted text names
      // the field or method in that error.
      target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onClose'");
      closeView = view;
      // ButterKnife's debouncing listener ignores a second click posted before the first has been
      // handled, so a double tap does not close the screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvMenuRight, "method 'onSearch'");
      searchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSearch();
        }
      });
      view = finder.findRequiredView(source, R.id.btnClear, "method 'onClear'");
      clearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClear();
        }
      });
    }

    @Override public void unbind() {
      // The target is read before super.unbind so the fragment fields can still be cleared after
      // the base binding is released.
      T target = this.target;
      super.unbind();

      target.etKeyWord = null;
      target.viewEmpty = null;

      // unbind must run only once; a second call would find these views already null.
      closeView.setOnClickListener(null);
      closeView = null;
      searchView.setOnClickListener(null);
      searchView = null;
      clearView.setOnClickListener(null);
      clearView = null;
    }
  }
}
