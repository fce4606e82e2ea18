/*
 * Connects the four playlist tool buttons in a PlaylistToolView's layout to the view's click
 * methods, and can disconnect them once. bind creates a PlaylistToolViewBinding. Its constructor
 * looks up each button by id, keeps the button in a private field and attaches a
 * DebouncingOnClickListener that forwards the click to the matching target method. unbind removes
 * each listener and then drops the target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PlaylistToolView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistToolView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding is returned as the Unbinder so the caller can later detach every listener. All
    // lookups and listener setup finish inside the constructor.
    return new PlaylistToolView$$ViewBinder.PlaylistToolViewBinding<>(target, finder, source);
  }

  protected static class PlaylistToolViewBinding<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistToolView> implements Unbinder {
    protected T target;

    /**
     * These button fields exist only so unbind can reach the buttons again, because the target
     * keeps no fields for them.
     */
    private View shareView;

    private View managerView;

    private View downloadView;

    private View shareCommunityView;

    protected PlaylistToolViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description if the layout has no view with that id, so a
      // missing button stops binding here rather than at click time.
      view = finder.findRequiredView(source, R.id.btnPlaylistShare, "method 'btnPlaylistShare'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The share handlers get the clicked view, while the manager and download handlers take
          // no argument.
          target.btnPlaylistShare(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlaylistManager, "method 'btnPlaylistManager'");
      managerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnPlaylistManager();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlaylistDownload, "method 'btnPlaylistDownload'");
      downloadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnPlaylistDownload();
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlaylistShareCommunity, "method 'btnPlaylistShareCommunity'");
      shareCommunityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnPlaylistShareCommunity(v);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks a binding that has already been cleared, so a second unbind throws
      // instead of touching the nulled button fields.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      // Removing the listener drops the anonymous class's reference to the target, so the buttons
      // no longer call into it.
      shareView.setOnClickListener(null);
      shareView = null;
      managerView.setOnClickListener(null);
      managerView = null;
      downloadView.setOnClickListener(null);
      downloadView = null;
      shareCommunityView.setOnClickListener(null);
      shareCommunityView = null;

      this.target = null;
    }
  }
}
