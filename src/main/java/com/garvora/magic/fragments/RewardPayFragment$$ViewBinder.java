/*
 * Binds the reward-payment fragment's avatar, name, seven amount radio buttons, message field and
 * two pay views to its fields, and routes taps on viewWxPay to doWxPay. The PayBinding constructor
 * fills the target's fields from source and keeps the clickable view so that unbind can remove its
 * listener. Unbind may run only once per binding.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class RewardPayFragment$$ViewBinder<T extends RewardPayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PayBinding<>(target, finder, source);
  }

  protected static class PayBinding<T extends RewardPayFragment> implements Unbinder {
    protected T target;

    private View view2131689948;

    protected PayBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
      target.rbMoneyOne = finder.findRequiredViewAsType(source, R.id.rbMoneyOne, "field 'rbMoneyOne'", RadioButton.class);
      target.rbMoneyTwo = finder.findRequiredViewAsType(source, R.id.rbMoneyTwo, "field 'rbMoneyTwo'", RadioButton.class);
      target.rbMoneyThree = finder.findRequiredViewAsType(source, R.id.rbMoneyThree, "field 'rbMoneyThree'", RadioButton.class);
      target.rbMoneyFour = finder.findRequiredViewAsType(source, R.id.rbMoneyFour, "field 'rbMoneyFour'", RadioButton.class);
      target.rbMoneyFive = finder.findRequiredViewAsType(source, R.id.rbMoneyFive, "field 'rbMoneyFive'", RadioButton.class);
      target.rbMoneySix = finder.findRequiredViewAsType(source, R.id.rbMoneySix, "field 'rbMoneySix'", RadioButton.class);
      target.rbMoneyOther = finder.findRequiredViewAsType(source, R.id.rbMoneyOther, "field 'rbMoneyOther'", RadioButton.class);
      target.etMessage = finder.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
      // btnWxPay gets no click handler; doWxPay reads only its enabled state.
      target.btnWxPay = finder.findRequiredView(source, R.id.btnWxPay, "field 'btnWxPay'");
      // viewWxPay is both a field and the click target, so one lookup serves both.
      view = finder.findRequiredView(source, R.id.viewWxPay, "field 'viewWxPay' and method 'doWxPay'");
      target.viewWxPay = view;
      // Kept so the listener can still be removed after unbind nulls target.viewWxPay.
      view2131689948 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Taps on viewWxPay call doWxPay through the debouncing listener, which drops a second
          // tap that arrives before the first has been handled.
          target.doWxPay();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this binding was already unbound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.ivHead = null;
      target.tvUserName = null;
      target.rbMoneyOne = null;
      target.rbMoneyTwo = null;
      target.rbMoneyThree = null;
      target.rbMoneyFour = null;
      target.rbMoneyFive = null;
      target.rbMoneySix = null;
      target.rbMoneyOther = null;
      target.etMessage = null;
      target.btnWxPay = null;
      target.viewWxPay = null;

      // The stored view is used because the target's field was cleared a few lines above.
      view2131689948.setOnClickListener(null);
      view2131689948 = null;
      this.target = null;
    }
  }
}
