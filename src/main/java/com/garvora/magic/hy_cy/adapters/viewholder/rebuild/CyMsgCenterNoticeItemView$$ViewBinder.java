/*
 * Extends the base binder for notice items, adding the title and description views after the
 * header binding and clearing them on unbind.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyMsgCenterNoticeItemView$$ViewBinder<T extends CyMsgCenterNoticeItemView> extends CyMsgCenterBaseItemView$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new NoticeItemViewBinder<>(target, finder, source);
  }

  protected static class NoticeItemViewBinder<T extends CyMsgCenterNoticeItemView> extends BaseItemViewBinder<T> {
    protected NoticeItemViewBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      target.tvItemDesc = finder.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      // Captured before super.unbind nulls this.target, so the two fields below can still be
      // cleared.
      T target = this.target;

      super.unbind();

      target.tvItemTitle = null;
      target.tvItemDesc = null;

    }
  }
}
