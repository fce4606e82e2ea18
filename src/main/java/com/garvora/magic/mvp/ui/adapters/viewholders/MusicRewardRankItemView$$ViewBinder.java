/*
 * Connects the rank, cover, title and description fields of a MusicRewardRankItemView to views
 * found by id in a source object. The InnerUnbinder constructor performs the four lookups, and its
 * unbind nulls the same fields. A second unbind throws, so unbind must be called once per bind.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class MusicRewardRankItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.MusicRewardRankItemView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.MusicRewardRankItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or wrong view type makes the lookup throw, and the quoted field name appears
      // in the message.
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is already null after one unbind, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvNum = null;
      target.ivCover = null;
      target.tvTitle = null;
      target.tvDesc = null;

      // Clearing target is what marks this unbinder as used.
      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
