/*
 * Binds the cash-out fragment's views to its fields, wires the cash button's click to the
 * fragment's btnGetCash method, and clears all of it again on unbind. bind returns a
 * GetCashBinding whose constructor looks up each required view in source and assigns it to the
 * target. It also keeps the button view, so unbind can detach the listener after the target's
 * fields are nulled. One binding supports one unbind; a second call throws.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class RewardGetCashFragment$$ViewBinder<T extends RewardGetCashFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new GetCashBinding<>(target, finder, source);
  }

  protected static class GetCashBinding<T extends RewardGetCashFragment> implements Unbinder {
    protected T target;

    private View view2131689978;

    protected GetCashBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.etMoney = finder.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
      target.tvBalanceValue = finder.findRequiredViewAsType(source, R.id.tvBalanceValue, "field 'tvBalanceValue'", TextView.class);
      // A single lookup serves both the field and the click handler, so the view is found once and
      // then cast for the field.
      view = finder.findRequiredView(source, R.id.btnGetCash, "field 'btnGetCash' and method 'btnGetCash'");
      target.btnGetCash = finder.castView(view, R.id.btnGetCash, "field 'btnGetCash'");
      // The view is kept here because unbind nulls target.btnGetCash before it removes the
      // listener.
      view2131689978 = view;
      // The debouncing listener from Butter Knife drops a second tap that arrives before the first
      // has been dispatched.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnGetCash();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.etMoney = null;
      target.tvBalanceValue = null;
      target.btnGetCash = null;

      view2131689978.setOnClickListener(null);
      view2131689978 = null;
      this.target = null;
    }
  }
}
