/*
 * Adapts CyMsgCenterTabNoticeFragment to the adapter's raw item-click callback; each click goes to
 * handleItemClick with the view, item and position unchanged.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyMsgNoticeResult;


final class MsgCenterNoticeListener implements ClickableListAdapter.ItemClickListener {
  private final CyMsgCenterTabNoticeFragment fragment;

  private MsgCenterNoticeListener(CyMsgCenterTabNoticeFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CyMsgCenterTabNoticeFragment fragment) {
    return new MsgCenterNoticeListener(fragment);
  }

  private static ClickableListAdapter.ItemClickListener newInstance(CyMsgCenterTabNoticeFragment fragment) {
    return new MsgCenterNoticeListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    // The item is cast to CyMsgNoticeResult, so the adapter must hold only that type or the cast
    // throws ClassCastException.
    fragment.handleItemClick(view, (CyMsgNoticeResult) o, position);
  }
}
