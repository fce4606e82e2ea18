/*
 * Binds a CyHomeRdFragment's views with ButterKnife, on top of the pull-recycler base binder. bind
 * returns a FragmentBinder whose constructor looks up each required view and stores it on the
 * fragment. It also attaches debounced click listeners that call openLogin and doUpToTop. unbind
 * undoes this: it lets the base class unbind its part, then nulls the fragment's fields and
 * detaches both listeners.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class CyHomeRdFragment$$ViewBinder<T extends CyHomeRdFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentBinder<>(target, finder, source);
  }

  protected static class FragmentBinder<T extends CyHomeRdFragment> extends BasePullBinder<T> {

    /**
     * Kept apart from the fragment's field, so unbind can still remove the listener after that
     * field is set to null.
     */
    private View btnLoginView;
    private View fastToTopView;

    protected FragmentBinder(final T target, Finder finder, Object source) {
      // The base binder runs first, so the inherited views are bound before this fragment's own
      // views.
      super(target, finder, source);
      target.tvFocusTips = finder.findRequiredViewAsType(source, R.id.tvFocusTips, "field 'tvFocusTips'", TextView.class);
      View view;
      // findRequiredView fails when the id is missing from the inflated layout, and the
      // description string names the field and method in that failure.
      view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'openLogin'");
      target.btnLogin = view;
      btnLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.openLogin();
        }
      });
      target.viewFocusTips = finder.findRequiredView(source, R.id.viewFocusTips, "field 'viewFocusTips'");
      target.tvRefreshTips = finder.findRequiredViewAsType(source, R.id.tvRefreshTips, "field 'tvRefreshTips'", TextView.class);
      view = finder.findRequiredView(source, R.id.fastToTop, "field 'fastToTop' and method 'doUpToTop'");
      target.fastToTop = view;
      fastToTopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.doUpToTop();
        }
      });
    }

    @Override public void unbind() {
      // Read before super.unbind runs, so the fragment is still at hand for clearing its fields.
      T target = this.target;
      super.unbind();

      target.tvFocusTips = null;
      target.btnLogin = null;
      target.viewFocusTips = null;
      target.tvRefreshTips = null;
      target.fastToTop = null;

      btnLoginView.setOnClickListener(null);
      btnLoginView = null;
      fastToTopView.setOnClickListener(null);
      fastToTopView = null;
    }
  }
}
