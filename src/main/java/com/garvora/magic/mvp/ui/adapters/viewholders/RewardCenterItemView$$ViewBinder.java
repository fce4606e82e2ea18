/*
 * Looks up the six child views of a RewardCenterItemView (avatar, title, description, amount,
 * payment state and date) and assigns them to its fields, then clears them on unbind. The
 * constructor performs every lookup, so a missing id or a wrong view type fails during binding
 * rather than when bindOrder runs.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RewardCenterItemView$$ViewBinder<T extends RewardCenterItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new RewardCenterItemUnbinder<>(target, finder, source);
  }

  protected static class RewardCenterItemUnbinder<T extends RewardCenterItemView> implements Unbinder {
    protected T target;

    protected RewardCenterItemUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view is not of the requested class; the
      // string names the field in that message.
      target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
      target.tvPayMoney = finder.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
      target.tvPayState = finder.findRequiredViewAsType(source, R.id.tvPayState, "field 'tvPayState'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    }

    @Override public void unbind() {
      // unbind may run once per unbinder; target is nulled at the end, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.tvTitle = null;
      target.tvDesc = null;
      target.tvPayMoney = null;
      target.tvPayState = null;
      target.tvDate = null;

      this.target = null;
    }
  }
}
