package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;

/**
 * Base fields and clicks are bound first by the super constructor, then the reply and more
 * buttons.
 */
public class CyFeedDetailCommentDetailHeaderView$$ViewBinder<T extends CyFeedDetailCommentDetailHeaderView> extends CyFeedDetailCommentBaseItemView$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CyFeedDetailCommentDetailHeaderViewUnbinder<>(target, finder, source);
  }

  protected static class CyFeedDetailCommentDetailHeaderViewUnbinder<T extends CyFeedDetailCommentDetailHeaderView> extends CyFeedDetailCommentBaseItemView$$ViewBinder.CyFeedDetailCommentBaseItemViewUnbinder<T> {
    private View replyClickView;

    private View moreClickView;

    protected CyFeedDetailCommentDetailHeaderViewUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Required view, so the header layout must contain btnItemReply and btnItemMore as well as
      // every base id.
      view = finder.findRequiredView(source, R.id.btnItemReply, "field 'btnItemReply' and method 'onReplyClick'");
      target.btnItemReply = finder.castView(view, R.id.btnItemReply, "field 'btnItemReply'");
      replyClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onReplyClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btnItemMore, "field 'btnItemMore' and method 'onMoreActClick'");
      target.btnItemMore = finder.castView(view, R.id.btnItemMore, "field 'btnItemMore'");
      moreClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMoreActClick();
        }
      });
      target.tvItemCommentMore = finder.findRequiredViewAsType(source, R.id.tvItemCommentMore, "field 'tvItemCommentMore'", TextView.class);
    }

    @Override
    public void unbind() {
      // Must be captured before super.unbind(), which sets this.target to null. Reading it
      // afterwards would fail on the next line.
      T target = this.target;
      super.unbind();
      target.btnItemReply = null;
      target.btnItemMore = null;
      target.tvItemCommentMore = null;

      // Detaching the debounced listeners drops their reference to the target.
      replyClickView.setOnClickListener(null);
      replyClickView = null;
      moreClickView.setOnClickListener(null);
      moreClickView = null;
    }
  }
}
