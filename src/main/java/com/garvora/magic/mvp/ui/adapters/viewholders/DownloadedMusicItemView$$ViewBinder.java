/*
 * Connects the five views of a downloaded-song row to DownloadedMusicItemView and later
 * disconnects them: bind returns a ViewUnbinder that looks up cover, title, state label,
 * downloaded mark and description in the source, and its unbind sets all five fields and its own
 * target back to null.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DownloadedMusicItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.DownloadedMusicItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new DownloadedMusicItemView$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.DownloadedMusicItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, so a layout missing any of these ids stops construction with an
      // error naming that field; the lookups do not depend on each other's order.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvState = finder.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
      target.ivDownloaded = finder.findRequiredViewAsType(source, R.id.ivDownloaded, "field 'ivDownloaded'", ImageView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice: after the first call target is null, so a repeat call
      // throws instead of touching a released row.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;
      target.tvState = null;
      target.ivDownloaded = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
