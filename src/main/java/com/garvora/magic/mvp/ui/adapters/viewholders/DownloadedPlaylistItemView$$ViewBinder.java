/*
 * Ties the cover, title and description views of a downloaded-playlist row to
 * DownloadedPlaylistItemView: bind creates a ViewUnbinder that fills the three fields from the
 * source, and that unbinder's unbind clears them and drops its reference to the row.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DownloadedPlaylistItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.DownloadedPlaylistItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new DownloadedPlaylistItemView$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.DownloadedPlaylistItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // All three lookups are required; a layout without one of these ids makes the finder throw
      // with the quoted field name in its message.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind works once per bind; calling it again throws because target has already been
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
