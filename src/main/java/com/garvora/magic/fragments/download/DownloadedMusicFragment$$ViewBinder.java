/*
 * Binds the downloaded-songs fragment by extending the pull-recycler base binder. The base
 * constructor runs first and binds the inherited list views. This binder then fills the song-count
 * text field and attaches debounced listeners to the play-all and manage views. unbind lets the
 * base clear its part first, then nulls the count field and detaches both listeners.
 */
package com.garvora.magic.fragments.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class DownloadedMusicFragment$$ViewBinder<T extends DownloadedMusicFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Returning the subclass unbinder gives both the inherited bindings and the ones declared
    // here.
    return new DownloadedMusicUnbinder<>(target, finder, source);
  }

  protected static class DownloadedMusicUnbinder<T extends DownloadedMusicFragment> extends BasePullBinder<T> {
    private View playAllView;

    private View managerView;

    protected DownloadedMusicUnbinder(T target, Finder finder, Object source) {
      // The base bindings are set before the fields of this class, so they are already in place
      // when the click listeners below are attached.
      super(target, finder, source);

      target.tvMusicCount = finder.findRequiredViewAsType(source, R.id.tvMusicCount, "field 'tvMusicCount'", TextView.class);

      View view;
      view = finder.findRequiredView(source, R.id.tvPlayAll, "method 'playAll'");
      playAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.playAll();
        }
      });
      view = finder.findRequiredView(source, R.id.tvManager, "method 'manager'");
      managerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.manager();
        }
      });

    }

    @Override
    public void unbind() {
      // Kept in a local before super.unbind runs, so tvMusicCount can still be cleared whatever
      // the base does with its own target reference.
      T target = this.target;
      super.unbind();
      target.tvMusicCount = null;

      // The listeners hold the target, so detaching them lets the fragment be released after
      // unbinding.
      playAllView.setOnClickListener(null);
      playAllView = null;
      managerView.setOnClickListener(null);
      managerView = null;
    }
  }
}
