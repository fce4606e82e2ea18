/*
 * Butter Knife binder for QuickPlayController. It fills the progress bar, cover, song and singer
 * labels and play button fields. It attaches click listeners that call play,
 * openSongDetailFragment and next on the target. The Unbinder nulls the fields and removes the
 * three listeners, using the view references it kept for that purpose.
 */
package com.garvora.magic.views.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuickPlayController$$ViewBinder<T extends QuickPlayController> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new QuickPlayUnbinder<>(target, finder, source);
  }

  protected static class QuickPlayUnbinder<T extends QuickPlayController> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept here only so unbind can detach their listeners.
     */
    private View playView;

    private View detailView;

    private View nextView;

    protected QuickPlayUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.progressPlay = finder.findRequiredViewAsType(source, R.id.progressPlay, "field 'progressPlay'", ProgressBar.class);
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", CircleImageView.class);
      target.tvSongName = finder.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", CustomMarqueeTextView.class);
      target.tvSingerName = finder.findRequiredViewAsType(source, R.id.tvSingerName, "field 'tvSingerName'", CustomMarqueeTextView.class);
      // One lookup serves both the btnPlayControl field and its click handler. The description
      // string names both, so an error message shows every binding that needs this id.
      view = finder.findRequiredView(source, R.id.btnPlayControl, "field 'btnPlayControl' and method 'play'");
      target.btnPlayControl = finder.castView(view, R.id.btnPlayControl, "field 'btnPlayControl'");
      playView = view;
      // DebouncingOnClickListener drops clicks that arrive before the previous one has been
      // handled, so a double tap calls play once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.play();
        }
      });
      // The whole controller id opens the detail screen. The clicked view is passed on so
      // openSongDetailFragment can hide the soft keyboard from it.
      view = finder.findRequiredView(source, R.id.controller, "method 'openSongDetailFragment'");
      detailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.openSongDetailFragment(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.btnPlayNext, "method 'next'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.next();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.progressPlay = null;
      target.ivCover = null;
      target.tvSongName = null;
      target.tvSingerName = null;
      target.btnPlayControl = null;

      // Removing the listeners ends the references from the views back to the target before the
      // view fields themselves are dropped.
      playView.setOnClickListener(null);
      playView = null;
      detailView.setOnClickListener(null);
      detailView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
