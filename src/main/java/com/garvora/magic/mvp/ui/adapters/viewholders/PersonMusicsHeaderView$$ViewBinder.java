/*
 * Connects the cover, play button, day and tips fields of a PersonMusicsHeaderView, and routes
 * play-button clicks to the target's btnPlaylistPlay method. The constructor keeps the raw button
 * view so unbind can detach the click listener later. unbind nulls every field, removes that
 * listener and clears its own references. A second call throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class PersonMusicsHeaderView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PersonMusicsHeaderView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.PersonMusicsHeaderView> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View playButtonView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      // Uses findRequiredView and castView, not the typed lookup, because the untyped View is also
      // needed to attach the click listener.
      View view = finder.findRequiredView(source, R.id.btnPlaylistPlay, "field 'btnPlaylistPlay' and method 'btnPlaylistPlay'");
      target.btnPlaylistPlay = (ImageView) finder.castView(view, R.id.btnPlaylistPlay, "field 'btnPlaylistPlay'");
      playButtonView = view;
      // The debouncing listener drops rapid repeat taps before they reach btnPlaylistPlay.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnPlaylistPlay(v);
        }
      });
      target.tvDay = finder.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
      target.tvRandomTips = finder.findRequiredViewAsType(source, R.id.tvRandomTips, "field 'tvRandomTips'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.btnPlaylistPlay = null;
      target.tvDay = null;
      target.tvRandomTips = null;

      // The anonymous listener captures target, so removing it releases the view from this
      // binding.
      playButtonView.setOnClickListener(null);
      playButtonView = null;
      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
