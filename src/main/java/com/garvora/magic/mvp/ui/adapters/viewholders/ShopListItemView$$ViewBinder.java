/*
 * Binds the five views of a ShopListItemView: cover image, name, score, expiry and buy button.
 * Each is looked up in the source by id with a required type, and unbind clears them all along
 * with the target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ShopListItemView$$ViewBinder<T extends ShopListItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ShopListItemBinding<T>(target, finder, source);
  }

  protected static class ShopListItemBinding<T extends ShopListItemView> implements Unbinder {
    protected T target;

    protected ShopListItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.tvScore = finder.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
      target.tvExpire = finder.findRequiredViewAsType(source, R.id.tvExpire, "field 'tvExpire'", TextView.class);
      // btnShopBuy is bound as a TextView, so the buy button in the layout must be a TextView or a
      // subclass of it.
      target.btnShopBuy = finder.findRequiredViewAsType(source, R.id.btnShopBuy, "field 'btnShopBuy'", TextView.class);

    }

    @Override public void unbind() {
      final T target = this.target;
      // unbind throws if called again after the first call has cleared target.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.ivCover = null;
      target.tvName = null;
      target.tvScore = null;
      target.tvExpire = null;
      target.btnShopBuy = null;
      this.target = null;
    }
  }
}
