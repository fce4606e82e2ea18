/*
 * Binds the avatar image, radio button and name text of a ShareToHxFansItemView for ButterKnife.
 * Each view is looked up in the source by id and required type when the binding is built.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ShareToHxFansItemView$$ViewBinder<T extends ShareToHxFansItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ShareToHxFansItemBinding<T>(target, finder, source);
  }

  protected static class ShareToHxFansItemBinding<T extends ShareToHxFansItemView> implements Unbinder {
    protected T target;

    protected ShareToHxFansItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      // rbCheck is converted to RadioButton, so a view of another type under this id makes binding
      // fail here.
      target.rbCheck = finder.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    }

    @Override public void unbind() {
      final T target = this.target;
      // unbind may run once per binding; after it, all three fields on the row are null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.ivCover = null;
      target.rbCheck = null;
      target.tvTitle = null;
      this.target = null;
    }
  }
}
