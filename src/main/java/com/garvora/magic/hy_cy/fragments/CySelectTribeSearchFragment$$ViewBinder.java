/*
 * Binds the tribe search fragment's views and click handlers through ButterKnife's Finder, on top
 * of the pull-list binding done by the base binder. bind returns a SearchFragmentBinder; its
 * constructor assigns three view fields on the target and wires three debounced click listeners,
 * and its unbind reverses both steps.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class CySelectTribeSearchFragment$$ViewBinder<T extends CySelectTribeSearchFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is what the fragment later calls to release the views; the binding
    // itself happens in the constructor.
    return new SearchFragmentBinder<>(target, finder, source);
  }

  protected static class SearchFragmentBinder<T extends CySelectTribeSearchFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * The clickable views are held here, not on the target, so unbind can detach their listeners
     * later.
     */
    private View viewMenuLeft;

    private View viewMenuRight;

    private View viewClear;

    protected SearchFragmentBinder(final T target, Finder finder, Object source) {
      // The base binder runs first, binding the shared pull-list views before the search-specific
      // ones.
      super(target, finder, source);

      // Each description string names the field or method in the error ButterKnife raises when the
      // id is missing from the layout.
      target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
      target.tvEmptyTips = finder.findRequiredViewAsType(source, R.id.tvEmptyTips, "field 'tvEmptyTips'", TextView.class);
      target.viewTips = finder.findRequiredViewAsType(source, R.id.viewTips, "field 'viewTips'", LinearLayout.class);
      viewMenuLeft = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onClose'");
      // DebouncingOnClickListener drops a rapid repeat tap, so onClose runs once per tap burst.
      viewMenuLeft.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClose();
        }
      });
      viewMenuRight = finder.findRequiredView(source, R.id.tvMenuRight, "method 'onSearch'");
      viewMenuRight.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onSearch();
        }
      });
      viewClear = finder.findRequiredView(source, R.id.btnClear, "method 'onClear'");
      viewClear.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClear();
        }
      });
    }

    @Override public void unbind() {
      // The target is captured before super.unbind() so the fields can still be cleared after the
      // base class has done its own unbinding.
      CySelectTribeSearchFragment target = (CySelectTribeSearchFragment) this.target;
      super.unbind();

      target.etKeyWord = null;
      target.tvEmptyTips = null;
      target.viewTips = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the fragment.
      viewMenuLeft.setOnClickListener(null);
      viewMenuLeft = null;
      viewMenuRight.setOnClickListener(null);
      viewMenuRight = null;
      viewClear.setOnClickListener(null);
      viewClear = null;
    }
  }
}
