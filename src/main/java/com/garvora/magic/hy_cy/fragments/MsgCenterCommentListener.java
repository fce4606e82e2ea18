/*
 * Adapts CyMsgCenterTabCommentFragment to the adapter's raw item-click callback; each click goes
 * to handleResultClick with the view, item and position unchanged.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyMsgCommentResult;


final class MsgCenterCommentListener implements ClickableListAdapter.ItemClickListener {
  private final CyMsgCenterTabCommentFragment fragment;

  private MsgCenterCommentListener(CyMsgCenterTabCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CyMsgCenterTabCommentFragment fragment) {
    return new MsgCenterCommentListener(fragment);
  }

  private static ClickableListAdapter.ItemClickListener newInstance(CyMsgCenterTabCommentFragment fragment) {
    return new MsgCenterCommentListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    // The item is cast to CyMsgCommentResult, so the adapter must hold only that type or the cast
    // throws ClassCastException.
    fragment.handleResultClick(view, (CyMsgCommentResult) o, position);
  }
}
