/*
 * Connects a CySelectCustomMusicItemView to four child views. bind creates a FieldBinder whose
 * constructor fetches the cover and play-button ImageViews and the title and description TextViews
 * from source by id. unbind sets those fields and the stored target to null.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CySelectCustomMusicItemView$$ViewBinder<T extends CySelectCustomMusicItemView> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CySelectCustomMusicItemView$$ViewBinder.FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends CySelectCustomMusicItemView> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      // btnPlay is bound as an ImageView because the row swaps the button's image resource; a
      // layout with another view class at this id fails here.
      target.btnPlay = finder.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.btnPlay = null;
      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
