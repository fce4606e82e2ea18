/*
 * Binds the create-playlist form on top of the pull-recycler binder it extends: the name field
 * plus debounced click handlers for the cancel and finish buttons. The two button views are kept
 * in fields so that unbind can detach their listeners as well as clear the target's field.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class PlaylistCreateFragment$$ViewBinder<T extends PlaylistCreateFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Bindings<>(target, finder, source);
  }

  protected static class Bindings<T extends PlaylistCreateFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * Held only so that unbind can remove the click listener it was given.
     */
    private View cancelView;

    private View finishView;

    protected Bindings(final T target, Finder finder, Object source) {
      super(target, finder, source);
      target.etPlaylistName = finder.findRequiredViewAsType(source, R.id.etPlaylistName, "field 'etPlaylistName'", EditText.class);
      View view;
      // The description names the target method in the error raised if the view is missing from
      // the layout.
      view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The listener calls through the final constructor parameter, so it keeps working even
          // after the base class drops its own reference to the target.
          target.onCancel();
        }
      });
      view = finder.findRequiredView(source, R.id.tvFinish, "method 'onFinish'");
      finishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onFinish();
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy keeps the target usable after super.unbind(), whatever that call does to
      // this.target.
      final T target = this.target;
      super.unbind();
      target.etPlaylistName = null;

      // Detaching the listeners releases their references to the target before the view fields are
      // cleared.
      cancelView.setOnClickListener(null);
      cancelView = null;
      finishView.setOnClickListener(null);
      finishView = null;
    }
  }
}
