/*
 * Adds CollectMusicsManagerFragment's title, check and delete views and three click handlers to
 * the pull-recycler binding. The constructor lets the base binding bind its own views first, then
 * stores each view in the target and attaches a debouncing listener that calls onCheck, onDelete
 * or onCancel. The clicked views are also kept in fields, so unbind can detach their listeners
 * after the base unbind has run.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class CollectMusicsManagerFragment$$ViewBinder<T extends CollectMusicsManagerFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CollectMusicsManagerBinding<>(target, finder, source);
  }

  protected static class CollectMusicsManagerBinding<T extends CollectMusicsManagerFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * Held only so unbind can remove this view's click listener and release it.
     */
    private View view2131689836;
    private View view2131689846;
    private View view2131689950;

    protected CollectMusicsManagerBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      View view;
      // One lookup serves both the field and the click handler; castView then gives it the field's
      // type.
      view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
      target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
      view2131689836 = view;
      // The debouncing listener ignores a click that follows another too closely, so a quick
      // double tap runs onCheck only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCheck();
        }
      });
      view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
      target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
      view2131689846 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDelete(p0);
        }
      });
      // tvCancel has no field in the target; it is looked up only to attach its click handler.
      view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
      view2131689950 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancel();
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind runs, so the clearing below does not depend on
      // this.target afterwards.
      T target = this.target;

      super.unbind();

      target.tvTitle = null;
      target.tvCheck = null;
      target.tvDelete = null;

      // Listeners are removed before the view references are dropped, so the views no longer call
      // into the target.
      view2131689836.setOnClickListener(null);
      view2131689836 = null;
      view2131689846.setOnClickListener(null);
      view2131689846 = null;
      view2131689950.setOnClickListener(null);
      view2131689950 = null;
    }
  }
}
