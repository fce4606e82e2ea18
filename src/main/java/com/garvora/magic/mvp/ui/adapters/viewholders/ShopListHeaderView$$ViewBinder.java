/*
 * Binds a ShopListHeaderView's banner image and score text, and routes clicks on the order button
 * to its openMyShopOrder method. The button is not a field on the target, so the binding keeps it
 * in btnShopOrderView. unbind uses that reference to remove the listener again.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ShopListHeaderView$$ViewBinder<T extends ShopListHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ShopListHeaderBinding<T>(target, finder, source);
  }

  protected static class ShopListHeaderBinding<T extends ShopListHeaderView> implements Unbinder {
    protected T target;

    private View btnShopOrderView;

    protected ShopListHeaderBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivShopTopBanner = finder.findRequiredViewAsType(source, R.id.ivShopTopBanner, "field 'ivShopTopBanner'", ImageView.class);
      target.tvUserScoreInfo = finder.findRequiredViewAsType(source, R.id.tvUserScoreInfo, "field 'tvUserScoreInfo'", TextView.class);
      btnShopOrderView = finder.findRequiredView(source, R.id.btnShopOrder, "method 'openMyShopOrder'");
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // handled, so rapid taps do not call openMyShopOrder several times.
      btnShopOrderView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.openMyShopOrder(clicked);
        }
      });
    }

    @Override public void unbind() {
      final T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.ivShopTopBanner = null;
      target.tvUserScoreInfo = null;
      // Clearing the listener drops the anonymous listener's reference to target, so the button no
      // longer points back at the header.
      btnShopOrderView.setOnClickListener(null);
      btnShopOrderView = null;

      this.target = null;
    }
  }
}
