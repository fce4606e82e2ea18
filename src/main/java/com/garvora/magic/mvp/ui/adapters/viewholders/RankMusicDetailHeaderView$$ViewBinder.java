/*
 * Connects RankMusicDetailHeaderView's three annotated fields to views looked up by id in a
 * source, and returns an Unbinder that later nulls them. bind builds a ViewUnbinder whose
 * constructor does every lookup at once; unbind must come after bind and only once.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;

public class RankMusicDetailHeaderView$$ViewBinder<T extends RankMusicDetailHeaderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends RankMusicDetailHeaderView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails on a missing id or a view of another type, so the layout must
      // contain all three views.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.viewPlayWithManage = finder.findRequiredViewAsType(source, R.id.viewPlayWithManage, "field 'viewPlayWithManage'", ComToolPlayWithManageView.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", ComEmptyViewToHeader.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.viewPlayWithManage = null;
      target.viewEmpty = null;

      this.target = null;
    }
  }
}
