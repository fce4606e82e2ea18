/*
 * Looks up the cover, title, description and more-button views of a SearchOtherPlatMusicItemView
 * and stores them in its fields; unbind nulls all four and then the target. btnMore is fetched as
 * a plain View to match its field type, while the others are checked against ImageView or
 * TextView.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SearchOtherPlatMusicItemView$$ViewBinder<T extends SearchOtherPlatMusicItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchOtherPlatMusicUnbinder<>(target, finder, source);
  }

  protected static class SearchOtherPlatMusicUnbinder<T extends SearchOtherPlatMusicItemView> implements Unbinder {
    protected T target;

    protected SearchOtherPlatMusicUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an exception naming the field if the id is missing or the type
      // differs.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.btnMore = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override public void unbind() {
      // Refuses a second unbind, because the first one has already nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.btnMore = null;
      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
