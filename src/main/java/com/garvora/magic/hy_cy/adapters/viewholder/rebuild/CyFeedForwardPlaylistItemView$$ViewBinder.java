/*
 * Adds the playlist card to the forward-item binding. After the base unbinder binds the shared
 * forward views, it finds the cover image, title, description and card container by id and stores
 * them in the target's fields. unbind clears the four fields after the parent's unbind. Each
 * lookup is required, so the playlist layout must contain these four ids as well as those the
 * parent needs.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyFeedForwardPlaylistItemView$$ViewBinder<T extends CyFeedForwardPlaylistItemView> extends CyFeedForwardBaseItemView$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new CyFeedForwardPlaylistItemViewUnbinder<>(target, finder, source);
  }

  protected static class CyFeedForwardPlaylistItemViewUnbinder<T extends CyFeedForwardPlaylistItemView>
      extends CyFeedForwardBaseItemViewUnbinder<T> {
    protected CyFeedForwardPlaylistItemViewUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      // A view of another type under this id makes the cast fail at bind time.
      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
      target.viewCustom = finder.findRequiredView(source, R.id.viewCustom, "field 'viewCustom'");
    }

    @Override
    public void unbind() {
      final T target = this.target;

      super.unbind();
      target.ivItemCover = null;
      target.tvTitle = null;
      target.tvDesc = null;
      target.viewCustom = null;
    }
  }
}
