/*
 * Binds the search fragment's keyword box and three clickable views on top of the base
 * pull-recycler binding, and undoes all of it on unbind. bind returns a binding object. Its
 * constructor first lets the superclass bind its own views, then looks up each required view,
 * stores it on the fragment where a field exists, and attaches a debounced click listener that
 * calls the matching fragment method. unbind runs the superclass cleanup first, then nulls the
 * fragment fields and detaches each listener.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class SearchOtherPlatMusicsFragment$$ViewBinder<T extends SearchOtherPlatMusicsFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SearchOtherPlatMusicsFragmentBinding<>(target, finder, source);
  }

  protected static class SearchOtherPlatMusicsFragmentBinding<T extends SearchOtherPlatMusicsFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * Each of these three fields keeps a view that received a click listener, so unbind can still
     * detach that listener after the fragment's own fields are nulled.
     */
    private View view2131689848;

    private View view2131689840;

    private View view2131689850;

    protected SearchOtherPlatMusicsFragmentBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
      // The clear button is both stored on the fragment and wired to onClear. If the view is
      // missing, the bind fails instead of leaving the field null.
      View view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClear'");
      target.btnClear = view;
      view2131689848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClear();
        }
      });
      // The left menu view is only wired to a method, so it is kept here and not on the fragment.
      view = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onClose'");
      view2131689840 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose();
        }
      });
      view = finder.findRequiredView(source, R.id.tvMenuRight, "method 'onSearch'");
      view2131689850 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSearch();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.etKeyWord = null;
      target.btnClear = null;

      view2131689848.setOnClickListener(null);
      view2131689848 = null;
      view2131689840.setOnClickListener(null);
      view2131689840 = null;
      view2131689850.setOnClickListener(null);
      view2131689850 = null;
    }
  }
}
