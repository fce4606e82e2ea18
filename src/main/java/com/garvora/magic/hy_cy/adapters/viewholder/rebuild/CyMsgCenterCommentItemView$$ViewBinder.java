/*
 * Extends the base binder for comment items. After the superclass constructor binds the header
 * views, it also binds the reply button, title and description, and clears them again on unbind.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyMsgCenterCommentItemView$$ViewBinder<T extends CyMsgCenterCommentItemView> extends CyMsgCenterBaseItemView$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CommentItemViewBinder<>(target, finder, source);
  }

  protected static class CommentItemViewBinder<T extends CyMsgCenterCommentItemView> extends BaseItemViewBinder<T> {
    protected CommentItemViewBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.btnItemReply = finder.findRequiredView(source, R.id.btnItemReply, "field 'btnItemReply'");
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      target.tvItemDesc = finder.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      // Read before super.unbind, which sets this.target to null; without it the nulling below
      // would fail.
      T target = this.target;

      super.unbind();

      target.btnItemReply = null;
      target.tvItemTitle = null;
      target.tvItemDesc = null;

    }
  }
}
