/*
 * Adapts CyMsgCenterTabAtFragment to the adapter's raw item-click callback; each click goes to
 * handleItemClick with the view, item and position unchanged.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyMsgAtResult;


final class MsgCenterAtListener implements ClickableListAdapter.ItemClickListener {
  private final CyMsgCenterTabAtFragment fragment;

  private MsgCenterAtListener(CyMsgCenterTabAtFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CyMsgCenterTabAtFragment fragment) {
    return new MsgCenterAtListener(fragment);
  }

  private static ClickableListAdapter.ItemClickListener newInstance(CyMsgCenterTabAtFragment fragment) {
    return new MsgCenterAtListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    // The item is cast to CyMsgAtResult, so another item type throws ClassCastException.
    fragment.handleItemClick(view, (CyMsgAtResult) o, position);
  }
}
