/*
 * Fills the view fields of a CyFeedDetailHeaderView from a source through a Butter Knife Finder
 * and wires a debounced click on the sort label to showSortPd. bind hands all the work to a
 * FieldBinder, whose constructor looks up every view at once. Its unbind reverses this by nulling
 * each field and detaching the click listener. The FieldBinder keeps the target and the sort view
 * between the two calls, and a second unbind throws.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

// Generated code from Butter Knife. Do not modify!
public class CyFeedDetailHeaderView$$ViewBinder<T extends CyFeedDetailHeaderView> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle that can later clear these fields and remove the
   * click listener.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable view so that unbind can undo exactly what the constructor
   * set.
   */
  protected static class FieldBinder<T extends CyFeedDetailHeaderView> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tvItemSort because unbind nulls that field before it removes the
     * listener.
     */
    private View sortView;

    protected FieldBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails at once if the id is missing from the source, so a layout
      // without one of these views cannot bind at all.
      target.ivItemHead = finder.findRequiredViewAsType(source, R.id.ivItemHead, "field 'ivItemHead'", ImageView.class);
      target.btnItemFocus = finder.findRequiredViewAsType(source, R.id.btnItemFocus, "field 'btnItemFocus'", TextView.class);
      target.tvItemUserName = finder.findRequiredViewAsType(source, R.id.tvItemUserName, "field 'tvItemUserName'", TextView.class);
      target.tvItemAdmin = finder.findRequiredViewAsType(source, R.id.tvItemAdmin, "field 'tvItemAdmin'", TextView.class);
      // viewHead is used only as a plain View, so it needs no cast.
      target.viewHead = finder.findRequiredView(source, R.id.viewHead, "field 'viewHead'");
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      target.tvItemTime = finder.findRequiredViewAsType(source, R.id.tvItemTime, "field 'tvItemTime'", TextView.class);
      target.tvItemOpenNum = finder.findRequiredViewAsType(source, R.id.tvItemOpenNum, "field 'tvItemOpenNum'", TextView.class);
      target.tvItemTribeName = finder.findRequiredViewAsType(source, R.id.tvItemTribeName, "field 'tvItemTribeName'", TextView.class);
      target.viewLoading = finder.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
      target.ivBottomTribeCover = finder.findRequiredViewAsType(source, R.id.ivBottomTribeCover, "field 'ivBottomTribeCover'", ImageView.class);
      target.tvBottomTribeName = finder.findRequiredViewAsType(source, R.id.tvBottomTribeName, "field 'tvBottomTribeName'", TextView.class);
      target.tvBottomTribeDesc = finder.findRequiredViewAsType(source, R.id.tvBottomTribeDesc, "field 'tvBottomTribeDesc'", TextView.class);
      target.viewBottomOpenTribe = finder.findRequiredView(source, R.id.viewBottomOpenTribe, "field 'viewBottomOpenTribe'");
      target.tvItemCommentNum = finder.findRequiredViewAsType(source, R.id.tvItemCommentNum, "field 'tvItemCommentNum'", TextView.class);
      // The description names both the field and the click method, so a lookup failure points at
      // both uses of this id.
      view = finder.findRequiredView(source, R.id.tvItemSort, "field 'tvItemSort' and method 'showSortPd'");
      target.tvItemSort = finder.castView(view, R.id.tvItemSort, "field 'tvItemSort'");
      sortView = view;
      // The debouncing listener drops clicks that come too soon after the previous one, so a
      // double tap does not open the sort popup twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.showSortPd(clickedView);
        }
      });
      target.tvEmptyTips = finder.findRequiredView(source, R.id.tvEmptyTips, "field 'tvEmptyTips'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call is rejected instead of
      // silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivItemHead = null;
      target.btnItemFocus = null;
      target.tvItemUserName = null;
      target.tvItemAdmin = null;
      target.viewHead = null;
      target.tvItemTitle = null;
      target.tvItemTime = null;
      target.tvItemOpenNum = null;
      target.tvItemTribeName = null;
      target.viewLoading = null;
      target.mWebView = null;
      target.ivBottomTribeCover = null;
      target.tvBottomTribeName = null;
      target.tvBottomTribeDesc = null;
      target.viewBottomOpenTribe = null;
      target.tvItemCommentNum = null;
      target.tvItemSort = null;
      target.tvEmptyTips = null;

      // The listener is removed through sortView because target.tvItemSort was nulled a few lines
      // above.
      sortView.setOnClickListener(null);
      sortView = null;

      // Clearing the target is what makes a later unbind throw.
      this.target = null;
    }
  }
}
