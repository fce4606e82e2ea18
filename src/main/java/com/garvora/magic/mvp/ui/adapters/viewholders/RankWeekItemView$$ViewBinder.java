/*
 * Attaches RankWeekItemView's cover, title and nested RecyclerView fields to views found by id in
 * the source, returning a ViewUnbinder that nulls them again. All three lookups happen in the
 * constructor, so bind either fills every field or throws before returning.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RankWeekItemView$$ViewBinder<T extends RankWeekItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends RankWeekItemView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      // rvRankChild must exist in the layout before RankWeekItemView.bind runs, because that
      // method sets its layout manager and adapter.
      target.rvRankChild = finder.findRequiredViewAsType(source, R.id.rvRankChild, "field 'rvRankChild'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemCover = null;
      target.tvItemTitle = null;
      target.rvRankChild = null;

      this.target = null;
    }
  }
}
