/*
 * Binds the music-tab header's views and click handlers to its fields, and undoes that on unbind.
 * bind creates an unbinder whose constructor looks up each view in source through the Finder,
 * assigns it to the target and attaches click handlers. unbind clears the same fields and
 * listeners. Between the two calls the unbinder holds the target and both clickable views.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class UserZoneTabMusicHeaderView$$ViewBinder<T extends UserZoneTabMusicHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookup work happens in the unbinder's constructor, so the Unbinder that comes back
    // already holds a fully bound target.
    return new UserZoneTabMusicHeaderView$$ViewBinder.ViewBindingUnbinder<>(target, finder, source);
  }

  protected static class ViewBindingUnbinder<T extends UserZoneTabMusicHeaderView> implements Unbinder {
    protected T target;

    /**
     * This is the same view as target.viewMyShareRanking. It is kept here so its listener can
     * still be cleared once the target field is nulled.
     */
    private View viewShareRanking;

    /**
     * The ranking row has no field on the target, so this is the only reference unbind can use to
     * detach its listener.
     */
    private View viewRanking;

    protected ViewBindingUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws with a message naming the field when the id is absent, so a
      // layout missing any of these ids cannot be bound.
      target.tvCollectName = finder.findRequiredViewAsType(source, R.id.tvCollectName, "field 'tvCollectName'", TextView.class);
      target.tvCollectCount = finder.findRequiredViewAsType(source, R.id.tvCollectCount, "field 'tvCollectCount'", TextView.class);
      target.rlMyCollect = finder.findRequiredView(source, R.id.rlMyCollect, "field 'rlMyCollect'");
      target.tvRankingName = finder.findRequiredViewAsType(source, R.id.tvRankingName, "field 'tvRankingName'", TextView.class);
      target.tvListenNum = finder.findRequiredViewAsType(source, R.id.tvListenNum, "field 'tvListenNum'", TextView.class);
      target.tvShareRankingName = finder.findRequiredViewAsType(source, R.id.tvShareRankingName, "field 'tvShareRankingName'", TextView.class);
      target.tvShareNum = finder.findRequiredViewAsType(source, R.id.tvShareNum, "field 'tvShareNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.viewMyShareRanking, "field 'viewMyShareRanking' and method 'openShareRanking'");
      target.viewMyShareRanking = view;
      viewShareRanking = view;
      // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
      // double tap leads to a single openShareRanking call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openShareRanking();
        }
      });
      target.tvPlaylistCount = finder.findRequiredViewAsType(source, R.id.tvPlaylistCount, "field 'tvPlaylistCount'", TextView.class);
      // rlMyRanking is bound only for its click method, so it is not stored on the target.
      view = finder.findRequiredView(source, R.id.rlMyRanking, "method 'openRanking'");
      viewRanking = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openRanking();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCollectName = null;
      target.tvCollectCount = null;
      target.rlMyCollect = null;
      target.tvRankingName = null;
      target.tvListenNum = null;
      target.tvShareRankingName = null;
      target.tvShareNum = null;
      target.viewMyShareRanking = null;
      target.tvPlaylistCount = null;

      // Listeners are cleared before the references are dropped, so these views no longer call
      // back into a released target.
      viewShareRanking.setOnClickListener(null);
      viewShareRanking = null;

      viewRanking.setOnClickListener(null);
      viewRanking = null;

      this.target = null;
    }
  }
}
