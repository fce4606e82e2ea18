/*
 * Binds the four playlist-specific views of a playlist feed item onto its fields, on top of the
 * bindings the base feed-item binder sets up, and clears them again. bind creates the unbinder.
 * Its constructor lets the base unbinder bind the shared views first, then looks up each view here
 * by id. unbind releases the base bindings first and then nulls these four fields.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyFeedCommPlaylistItemView$$ViewBinder<T extends CyFeedCommPlaylistItemView> extends CyFeedCommBaseItemView$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CyFeedCommPlaylistItemViewUnbinder<>(target, finder, source);
  }

  protected static class CyFeedCommPlaylistItemViewUnbinder<T extends CyFeedCommPlaylistItemView> extends CyFeedCommBaseItemView$$ViewBinder.CyFeedCommBaseItemViewUnbinder<T> {
    protected CyFeedCommPlaylistItemViewUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
      target.viewCustom = finder.findRequiredView(source, R.id.viewCustom, "field 'viewCustom'");
    }

    @Override
    public void unbind() {
      // Kept in a local so the four fields can still be reached after the base unbind has run.
      T target = this.target;
      super.unbind();
      target.ivItemCover = null;
      target.tvTitle = null;
      target.tvDesc = null;
      target.viewCustom = null;
    }
  }
}
