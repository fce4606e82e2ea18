/*
 * Connects a CyTribeFeedsHeaderView to its nine required child views and routes clicks on
 * tvMoreBestFeed to target.openMoreBestFeed. The clickable view is held only by the unbinder,
 * because the target has no field for it. unbind nulls the target's fields, removes that click
 * listener and then drops the target, in that order.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyTribeFeedsHeaderView$$ViewBinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeFeedsHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeFeedsHeaderView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener it set; the target itself never stores this view.
     */
    private View moreBestFeedView;

    /**
     * target is final because the anonymous click listener below captures it.
     */
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivCoverBg = finder.findRequiredViewAsType(source, R.id.ivCoverBg, "field 'ivCoverBg'", ImageView.class);
      target.ivCoverSmall = finder.findRequiredViewAsType(source, R.id.ivCoverSmall, "field 'ivCoverSmall'", ImageView.class);
      target.tvItemTribeName = finder.findRequiredViewAsType(source, R.id.tvItemTribeName, "field 'tvItemTribeName'", TextView.class);
      target.tvItemMemberNum = finder.findRequiredViewAsType(source, R.id.tvItemMemberNum, "field 'tvItemMemberNum'", TextView.class);
      target.tvItemFeedNum = finder.findRequiredViewAsType(source, R.id.tvItemFeedNum, "field 'tvItemFeedNum'", TextView.class);
      target.btnTribeJoin = finder.findRequiredViewAsType(source, R.id.btnTribeJoin, "field 'btnTribeJoin'", TextView.class);
      // Looked up without a type because the target declares tvRemoveTips as a plain View.
      target.tvRemoveTips = finder.findRequiredView(source, R.id.tvRemoveTips, "field 'tvRemoveTips'");
      target.rvFeeTop = finder.findRequiredViewAsType(source, R.id.rvFeeTop, "field 'rvFeeTop'", RecyclerView.class);
      target.tvTagFilter = finder.findRequiredViewAsType(source, R.id.tvTagFilter, "field 'tvTagFilter'", TextView.class);
      View view = finder.findRequiredView(source, R.id.tvMoreBestFeed, "method 'openMoreBestFeed'");
      moreBestFeedView = view;
      // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
      // a fast double tap opens the best-feed page once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openMoreBestFeed();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCoverBg = null;
      target.ivCoverSmall = null;
      target.tvItemTribeName = null;
      target.tvItemMemberNum = null;
      target.tvItemFeedNum = null;
      target.btnTribeJoin = null;
      target.tvRemoveTips = null;
      target.rvFeeTop = null;
      target.tvTagFilter = null;

      // Detaching the listener stops later clicks from calling into a target whose fields are
      // already null.
      moreBestFeedView.setOnClickListener(null);
      moreBestFeedView = null;

      this.target = null;
    }
  }
}
