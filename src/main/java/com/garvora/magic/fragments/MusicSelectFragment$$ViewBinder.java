/*
 * Wires the music selection layout to its fragment. bind() builds a binder that, after the
 * inherited pull-recycler bindings, looks up the title, check, delete, add, download and cancel
 * views. It stores the text views in the fragment's fields and attaches debounced click listeners
 * that forward to the fragment's handlers. The binder keeps each clickable view in its own field
 * so that unbind() can detach the listeners and drop the references. unbind() also nulls the
 * fragment's view fields after the superclass has unbound.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class MusicSelectFragment$$ViewBinder<T extends com.garvora.magic.fragments.MusicSelectFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MusicSelectFragmentBinder<>(target, finder, source);
  }

  protected static class MusicSelectFragmentBinder<T extends com.garvora.magic.fragments.MusicSelectFragment> extends BasePullBinder<T> {
    /**
     * These clickable views are held only so unbind() can remove their listeners. The cancel view
     * has no field on the fragment, so viewCancel is the binder's only reference to it.
     */
    private View viewCheck;

    private View viewDelete;

    private View viewAdd;

    private View viewDownload;

    private View viewCancel;

    protected MusicSelectFragmentBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      View view;
      // One lookup serves both the field and the click handler. The quoted description is the text
      // the Finder reports if the id is missing from the layout.
      view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
      target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
      viewCheck = view;
      // The check, add and cancel listeners call their handlers with no arguments. The delete and
      // download listeners pass the clicked view so the fragment can anchor its popup to it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onCheck();
        }
      });
      view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
      target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
      viewDelete = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onDelete(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onAdd'");
      target.tvAdd = (TextView) finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
      viewAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onAdd();
        }
      });
      view = finder.findRequiredView(source, R.id.tvDownload, "field 'tvDownload' and method 'onDownload'");
      target.tvDownload = (TextView) finder.castView(view, R.id.tvDownload, "field 'tvDownload'");
      viewDownload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onDownload(clicked);
        }
      });
      // tvCancel is bound only for its click method, which is why no cast or field assignment
      // follows, and why unbind() clears no tvCancel field.
      view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
      viewCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onCancel();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind(), so the field clearing below does
      // not depend on the inherited state after the superclass has unbound.
      T target = this.target;
      super.unbind();
      target.tvTitle = null;
      target.tvCheck = null;
      target.tvDelete = null;
      target.tvAdd = null;
      target.tvDownload = null;

      // Every listener set in the constructor is removed here. Each view reference is then
      // dropped, so views and fragment are no longer linked through this binder.
      viewCheck.setOnClickListener(null);
      viewCheck = null;
      viewDelete.setOnClickListener(null);
      viewDelete = null;
      viewAdd.setOnClickListener(null);
      viewAdd = null;
      viewDownload.setOnClickListener(null);
      viewDownload = null;
      viewCancel.setOnClickListener(null);
      viewCancel = null;
    }
  }
}
