/*
 * Binds the downloaded-songs manager fragment on top of the pull-recycler base binder. The base
 * constructor binds the inherited list first. This binder then binds the check-all text view,
 * which is both a field and a click target, and attaches debounced listeners for back, delete and
 * add-to-playlist. Only the delete listener forwards the clicked view, which the fragment uses to
 * anchor its confirm popup. unbind lets the base clear its part, then nulls tvCheck and detaches
 * all four listeners.
 */
package com.garvora.magic.fragments.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class DownloadedMusicManagerFragment$$ViewBinder<T extends DownloadedMusicManagerFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Returning the subclass unbinder gives both the inherited bindings and the ones declared
    // here.
    return new DownloadedMusicManagerUnbinder<>(target, finder, source);
  }

  protected static class DownloadedMusicManagerUnbinder<T extends DownloadedMusicManagerFragment> extends BasePullBinder<T> {
    private View checkView;

    private View backView;

    private View deleteView;

    private View addPlaylistView;

    protected DownloadedMusicManagerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // A single lookup serves both purposes: the view is cast into the tvCheck field and also
      // receives the onCheck listener.
      view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
      target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
      checkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCheck();
        }
      });
      view = finder.findRequiredView(source, R.id.ivBack, "method 'onCancel'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancel();
        }
      });
      view = finder.findRequiredView(source, R.id.tvDelete, "method 'onDelete'");
      deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped delete view is passed through and later becomes the anchor for the confirm
          // popup.
          target.onDelete(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvAddPlaylist, "method 'addPlaylist'");
      addPlaylistView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addPlaylist();
        }
      });

    }

    @Override
    public void unbind() {
      // Kept in a local before super.unbind runs, so tvCheck can still be cleared whatever the
      // base does with its own target reference.
      T target = this.target;
      super.unbind();
      target.tvCheck = null;

      // The listeners hold the target, so detaching them lets the fragment be released after
      // unbinding.
      checkView.setOnClickListener(null);
      checkView = null;
      backView.setOnClickListener(null);
      backView = null;
      deleteView.setOnClickListener(null);
      deleteView = null;
      addPlaylistView.setOnClickListener(null);
      addPlaylistView = null;
    }
  }
}
