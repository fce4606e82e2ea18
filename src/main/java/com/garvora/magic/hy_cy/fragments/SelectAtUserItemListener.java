/*
 * Adapts CySelectAtUserFragment to the adapter's raw item-click callback, forwarding each click to
 * onUserSelected with the clicked view and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.User;


final class SelectAtUserItemListener implements ClickableListAdapter.ItemClickListener {
  private final CySelectAtUserFragment fragment;

  private SelectAtUserItemListener(CySelectAtUserFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(CySelectAtUserFragment fragment) {
    return new SelectAtUserItemListener(fragment);
  }

  private static ClickableListAdapter.ItemClickListener newInstance(CySelectAtUserFragment fragment) {
    return new SelectAtUserItemListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    // Items must be User objects; any other type throws ClassCastException on this cast.
    fragment.onUserSelected(view, (User) o, position);
  }
}
