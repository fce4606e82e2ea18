/*
 * Connects the five views of a downloading-song row to DownloadingMusicItemView: bind returns a
 * ViewUnbinder that looks up cover, title, state icon, progress ring and description in the
 * source, and its unbind nulls all five fields and its own target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class DownloadingMusicItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.DownloadingMusicItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new DownloadingMusicItemView$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.DownloadingMusicItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.ivState = finder.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
      // The ring is fetched as the library's CircularProgressBar type, so the layout must declare
      // that widget under pbDownload or the typed lookup fails.
      target.pbDownload = finder.findRequiredViewAsType(source, R.id.pbDownload, "field 'pbDownload'", CircularProgressBar.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding a second time throws, because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;
      target.ivState = null;
      target.pbDownload = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
