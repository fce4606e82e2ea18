/*
 * Wires the playlist batch-management screen's views to its fragment. bind creates a Binding,
 * which first lets the base pull-recycler binder attach its own views, then finds the title,
 * select-all, delete and cancel views. It stores the first three on the target and routes clicks
 * to onCheck, onDelete and onCancel. unbind reverses this: it clears the target's fields and
 * detaches every listener, so the views no longer reach the fragment.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class PlaylistManagerFragment$$ViewBinder<T extends PlaylistManagerFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends PlaylistManagerFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * These view references exist so unbind can remove the click listeners; tvCancel has no
     * matching field on the target, so tvCancelView is the only handle to that view.
     */
    private View tvCheckView;

    private View tvDeleteView;

    private View tvCancelView;

    protected Binding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      View view;
      // findRequiredView fails if the id is absent from the inflated layout, and the description
      // string names the field and method in that failure message.
      view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
      target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
      tvCheckView = view;
      // A debounced listener ignores a click that arrives right after another, so a quick double
      // tap calls onCheck only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCheck();
        }
      });
      view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
      target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
      tvDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed through because onDelete uses it as the anchor for the
          // confirm popup.
          target.onDelete(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
      tvCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancel();
        }
      });
    }

    @Override
    public void unbind() {
      // Held in a local so the field clearing below does not depend on what super.unbind does with
      // the stored target.
      T target = this.target;

      super.unbind();

      target.tvTitle = null;
      target.tvCheck = null;
      target.tvDelete = null;

      // Clearing each listener drops the anonymous listener objects, each of which captures the
      // target fragment.
      tvCheckView.setOnClickListener(null);
      tvCheckView = null;
      tvDeleteView.setOnClickListener(null);
      tvDeleteView = null;
      tvCancelView.setOnClickListener(null);
      tvCancelView = null;
    }
  }
}
