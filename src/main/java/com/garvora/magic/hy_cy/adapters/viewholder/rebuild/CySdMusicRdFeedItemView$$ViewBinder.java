/*
 * Binds the five views of a feed row for Butter Knife: cover image, content title, summary, user
 * name and tribe name. No click handlers are attached. unbind nulls the fields once and throws on
 * a second call.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySdMusicRdFeedItemView$$ViewBinder<T extends CySdMusicRdFeedItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SdMusicRdFeedItemViewBinder<>(target, finder, source);
  }

  protected static class SdMusicRdFeedItemViewBinder<T extends CySdMusicRdFeedItemView> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed, so a missing id or a view of another class fails the
     * whole bind.
     */
    protected SdMusicRdFeedItemViewBinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvItemContentTitle = finder.findRequiredViewAsType(source, R.id.tvItemContentTitle, "field 'tvItemContentTitle'", TextView.class);
      target.tvItemContentSummary = finder.findRequiredViewAsType(source, R.id.tvItemContentSummary, "field 'tvItemContentSummary'", TextView.class);
      target.tvItemUserName = finder.findRequiredViewAsType(source, R.id.tvItemUserName, "field 'tvItemUserName'", TextView.class);
      target.tvTribeName = finder.findRequiredViewAsType(source, R.id.tvTribeName, "field 'tvTribeName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This check stops a second unbind from running.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;
      target.tvItemContentTitle = null;
      target.tvItemContentSummary = null;
      target.tvItemUserName = null;
      target.tvTribeName = null;

      // Setting target to null is what makes a later unbind throw.
      this.target = null;
    }
  }
}
