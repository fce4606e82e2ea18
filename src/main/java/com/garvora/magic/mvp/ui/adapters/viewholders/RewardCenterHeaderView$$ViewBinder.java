/*
 * Binds the balance text, the cash button and the empty-tips text of a RewardCenterHeaderView, and
 * routes clicks on the cash button to the target's btnGetCash method. The unbinder keeps its own
 * reference to the button view, so unbind can still remove the listener after the target's fields
 * are cleared.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RewardCenterHeaderView$$ViewBinder<T extends RewardCenterHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new RewardCenterHeaderUnbinder<>(target, finder, source);
  }

  protected static class RewardCenterHeaderUnbinder<T extends RewardCenterHeaderView> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.btnGetCash so the click listener can be removed during unbind.
     */
    private View btnGetCashView;

    /**
     * target is final because the anonymous click listener below captures it.
     */
    protected RewardCenterHeaderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvBalanceValue = finder.findRequiredViewAsType(source, R.id.tvBalanceValue, "field 'tvBalanceValue'", TextView.class);
      // A plain lookup followed by castView, because this one view serves both the field and the
      // click handler; castView throws if it is not a TextView.
      btnGetCashView = finder.findRequiredView(source, R.id.btnGetCash, "field 'btnGetCash' and method 'btnGetCash'");
      target.btnGetCash = (TextView) finder.castView(btnGetCashView, R.id.btnGetCash, "field 'btnGetCash'");
      // The debouncing listener suppresses rapid repeated clicks before it calls into the target.
      btnGetCashView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.btnGetCash(clicked);
        }
      });
      target.tvEmptyTips = finder.findRequiredViewAsType(source, R.id.tvEmptyTips, "field 'tvEmptyTips'", TextView.class);
    }

    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvBalanceValue = null;
      target.btnGetCash = null;
      target.tvEmptyTips = null;

      // Removing the listener drops the click handler's captured reference to the target.
      btnGetCashView.setOnClickListener(null);
      btnGetCashView = null;

      this.target = null;
    }
  }
}
