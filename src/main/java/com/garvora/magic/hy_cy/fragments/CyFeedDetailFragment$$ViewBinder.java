/*
 * Binds the views of a CyFeedDetailFragment layout to the fragment's fields and attaches click
 * handlers that call its methods, on top of what the BasePullRecyclerFragment binder already
 * binds. bind hands the fragment, finder and source to a new FeedDetailBinder. Its constructor
 * first lets the base binder run, then looks up each view by id and keeps every view that gets a
 * click listener in a field of its own. unbind reverses this: it clears the fragment's fields and
 * detaches each listener, so a binder has to be built before it is unbound.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class CyFeedDetailFragment$$ViewBinder<T extends CyFeedDetailFragment>
    extends BasePullRecyclerFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a fresh FeedDetailBinder. The caller keeps the returned Unbinder to
    // release exactly these bindings later.
    return new FeedDetailBinder<>(target, finder, source);
  }

  /**
   * Keeps its own reference to every view it set a listener on, so unbind can still detach them
   * after the fragment's fields are nulled. Eight of these views are bound only to a method and
   * have no fragment field at all.
   */
  protected static class FeedDetailBinder<T extends CyFeedDetailFragment>
      extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {

    private View viewMenuLeft;
    private View viewMenuRight;
    private View viewAuthorSort;
    private View viewPicPick;
    private View viewPicDel;
    private View viewShowEt;
    private View viewShare;
    private View viewScollComment;
    private View viewAddAt;
    private View viewSubInfo;
    private View viewCollect;

    protected FeedDetailBinder(T target, Finder finder, Object source) {
      // super runs first so the base class binds its views before the fragment-specific ones. The
      // findRequired lookups fail when an id is missing from the layout, and the quoted text names
      // the field or method in that error.
      super(target, finder, source);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.cbAuthor = finder.findRequiredViewAsType(source, R.id.cbAuthor, "field 'cbAuthor'", CheckBox.class);
      target.ivCommentPic = finder.findRequiredViewAsType(source, R.id.ivCommentPic, "field 'ivCommentPic'", ImageView.class);
      target.viewCommentPic = finder.findRequiredView(source, R.id.viewCommentPic, "field 'viewCommentPic'");
      View view;
      view = finder.findRequiredView(source, R.id.btnAddAt, "field 'btnAddAt' and method 'insertAt'");
      target.btnAddAt = view;
      viewAddAt = view;
      // DebouncingOnClickListener drops a second click that comes in before the first one has been
      // handled, so a rapid double tap calls insertAt once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.insertAt(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btnCommentSend, "field 'btnCommentSend' and method 'doSubInfo'");
      target.btnCommentSend = view;
      viewSubInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doSubInfo(v);
        }
      });
      target.etComment = finder.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
      view = finder.findRequiredView(source, R.id.ivFeedCollect, "field 'ivFeedCollect' and method 'changeCollect'");
      // castView converts the view that was already found to the field's ImageView type, so one
      // lookup serves both the field and the changeCollect listener.
      target.ivFeedCollect = finder.castView(view, R.id.ivFeedCollect, "field 'ivFeedCollect'");
      viewCollect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.changeCollect();
        }
      });
      target.tvFeedCommentNum = finder.findRequiredViewAsType(source, R.id.tvFeedCommentNum, "field 'tvFeedCommentNum'", TextView.class);
      target.viewCommentHit = finder.findRequiredView(source, R.id.viewCommentHit, "field 'viewCommentHit'");
      target.viewPlayPadding = finder.findRequiredView(source, R.id.viewPlayPadding, "field 'viewPlayPadding'");
      target.viewRoot = finder.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
      // Views bound only to a method live only in binder fields. Without these fields unbind would
      // have no way to remove their listeners.
      viewMenuLeft = finder.findRequiredView(source, R.id.btnMenuLeft, "method 'onLeftMenuClick'");
      viewMenuLeft.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLeftMenuClick();
        }
      });
      viewMenuRight = finder.findRequiredView(source, R.id.btnMenuRight, "method 'onRightMenuClick'");
      viewMenuRight.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The clicked view is passed through to onRightMenuClick, which hands it to the popup.
          target.onRightMenuClick(v);
        }
      });
      viewAuthorSort = finder.findRequiredView(source, R.id.btnAuthorSort, "method 'doAuthorSort'");
      viewAuthorSort.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doAuthorSort();
        }
      });
      viewPicPick = finder.findRequiredView(source, R.id.btnAddPic, "method 'doSelectPic'");
      viewPicPick.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doSelectPic();
        }
      });
      viewPicDel = finder.findRequiredView(source, R.id.btnPicDel, "method 'doDelPic'");
      viewPicDel.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doDelPic();
        }
      });
      viewShowEt = finder.findRequiredView(source, R.id.btnShowEt, "method 'showEtCommentView'");
      viewShowEt.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showEtCommentView();
        }
      });
      viewShare = finder.findRequiredView(source, R.id.btnFeedShare, "method 'showPopShare'");
      viewShare.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showPopShare();
        }
      });
      viewScollComment = finder.findRequiredView(source, R.id.btnFeedComment, "method 'scollToComment'");
      viewScollComment.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.scollToComment();
        }
      });
    }

    @Override
    public void unbind() {
      // The cast target is held in a local before super.unbind() runs, so the clearing below does
      // not depend on what the base unbind does with this.target.
      CyFeedDetailFragment target = (CyFeedDetailFragment) this.target;

      super.unbind();
      target.tvTitle = null;
      target.cbAuthor = null;
      target.ivCommentPic = null;
      target.viewCommentPic = null;
      target.btnAddAt = null;
      target.btnCommentSend = null;
      target.etComment = null;
      target.ivFeedCollect = null;
      target.tvFeedCommentNum = null;
      target.viewCommentHit = null;
      target.viewPlayPadding = null;
      target.viewRoot = null;

      // Each listener is removed before its reference is dropped. unbind can run only once per
      // binder, because a second call reaches these already-null fields.
      viewAddAt.setOnClickListener(null);
      viewAddAt = null;
      viewSubInfo.setOnClickListener(null);
      viewSubInfo = null;
      viewCollect.setOnClickListener(null);
      viewCollect = null;
      viewMenuLeft.setOnClickListener(null);
      viewMenuLeft = null;
      viewMenuRight.setOnClickListener(null);
      viewMenuRight = null;
      viewAuthorSort.setOnClickListener(null);
      viewAuthorSort = null;
      viewPicPick.setOnClickListener(null);
      viewPicPick = null;
      viewPicDel.setOnClickListener(null);
      viewPicDel = null;
      viewShowEt.setOnClickListener(null);
      viewShowEt = null;
      viewShare.setOnClickListener(null);
      viewShare = null;
      viewScollComment.setOnClickListener(null);
      viewScollComment = null;
    }
  }
}
