/*
 * Binds the header views and click handlers of a message-centre item view for Butter Knife. The
 * binder's constructor looks up five required views in source and stores them on the target. It
 * attaches debouncing click listeners to the head image and the user name, which forward to
 * onHeadClick and onUserNameClick. unbind reverses this once, nulling the fields and detaching
 * both listeners.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyMsgCenterBaseItemView$$ViewBinder<T extends CyMsgCenterBaseItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BaseItemViewBinder<>(target, finder, source);
  }

  /**
   * Protected and non-final so the comment and notice binders can extend it and bind their own
   * views after calling this constructor.
   */
  protected static class BaseItemViewBinder<T extends CyMsgCenterBaseItemView> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the head listener; the target's field is cleared separately.
     */
    private View headClickView;

    private View userNameClickView;

    protected BaseItemViewBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used in the error raised when the id is absent from source.
      view = finder.findRequiredView(source, R.id.ivItemHead, "field 'ivItemHead' and method 'onHeadClick'");
      target.ivItemHead = finder.castView(view, R.id.ivItemHead, "field 'ivItemHead'");
      headClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHeadClick();
        }
      });
      target.ivShopHead = finder.findRequiredViewAsType(source, R.id.ivShopHead, "field 'ivShopHead'", ImageView.class);
      target.ivIcV = finder.findRequiredViewAsType(source, R.id.ivIcV, "field 'ivIcV'", ImageView.class);
      target.tvItemDate = finder.findRequiredViewAsType(source, R.id.tvItemDate, "field 'tvItemDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvItemUserName, "field 'tvItemUserName' and method 'onUserNameClick'");
      target.tvItemUserName = finder.castView(view, R.id.tvItemUserName, "field 'tvItemUserName'");
      userNameClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUserNameClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemHead = null;
      target.ivShopHead = null;
      target.ivIcV = null;
      target.tvItemDate = null;
      target.tvItemUserName = null;

      // Detaching the listeners drops the anonymous classes' references to target.
      headClickView.setOnClickListener(null);
      headClickView = null;
      userNameClickView.setOnClickListener(null);
      userNameClickView = null;

      this.target = null;
    }
  }
}
