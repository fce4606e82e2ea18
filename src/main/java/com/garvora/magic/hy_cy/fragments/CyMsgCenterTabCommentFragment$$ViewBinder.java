/*
 * Binds the comment fragment's views and click handlers on top of the pull-list binding the base
 * binder does. The constructor looks up each required view by id, stores it in the fragment's
 * fields, and wires three buttons to fragment methods through debouncing listeners. unbind()
 * reverses this, nulling the fragment fields and detaching the listeners from the three views the
 * holder keeps for that purpose.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class CyMsgCenterTabCommentFragment$$ViewBinder<T extends CyMsgCenterTabCommentFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call creates a new holder, and the returned Unbinder is what later releases these
    // views.
    return new ViewBinderHolder<>(target, finder, source);
  }

  protected static class ViewBinderHolder<T extends CyMsgCenterTabCommentFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * The three clickable views are kept here only so unbind() can remove their listeners; the
     * fragment has no fields for the add-picture and delete-picture buttons.
     */
    private View addPicView;

    private View picDelView;

    private View commentSendView;

    protected ViewBinderHolder(final T target, Finder finder, Object source) {
      // The base holder binds its own views first; a required view missing from the layout makes
      // findRequiredView fail with the quoted description.
      super(target, finder, source);

      View view;
      target.ivCommentPic = finder.findRequiredViewAsType(source, R.id.ivCommentPic, "field 'ivCommentPic'", ImageView.class);
      target.viewCommentPic = finder.findRequiredView(source, R.id.viewCommentPic, "field 'viewCommentPic'");
      // The send button both fills a fragment field and gets a click handler, so the same view is
      // stored in the fragment and in the holder.
      view = finder.findRequiredView(source, R.id.btnCommentSend, "field 'btnCommentSend' and method 'doSubInfo'");
      target.btnCommentSend = view;
      commentSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doSubInfo(v);
        }
      });
      target.viewReply = finder.findRequiredView(source, R.id.viewReply, "field 'viewReply'");
      target.viewPlayPadding = finder.findRequiredView(source, R.id.viewPlayPadding, "field 'viewPlayPadding'");
      target.etComment = finder.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
      // The delete and add buttons are bound only for their click handlers, so their views live
      // only in this holder.
      view = finder.findRequiredView(source, R.id.btnPicDel, "method 'doDelPic'");
      picDelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doDelPic();
        }
      });
      view = finder.findRequiredView(source, R.id.btnAddPic, "method 'doSelectPic'");
      addPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doSelectPic();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();

      target.ivCommentPic = null;
      target.viewCommentPic = null;
      target.btnCommentSend = null;
      target.viewReply = null;
      target.viewPlayPadding = null;
      target.etComment = null;
      target.tvEmpty = null;

      // Listeners are removed so the views no longer hold the fragment through the anonymous
      // handlers that capture target.
      commentSendView.setOnClickListener(null);
      commentSendView = null;
      picDelView.setOnClickListener(null);
      picDelView = null;
      addPicView.setOnClickListener(null);
      addPicView = null;
    }
  }
}
