/*
 * Lists users to mention with "@" as clickable rows: each row is a new CySelectAtUserItemView made
 * from the parent's context, and binding passes it only the User.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectAtUserItemView;
import com.garvora.magic.models.User;

/**
 * Users to name with "@".
 */
public class SelectAtUserAdapter extends ClickableListAdapter<User, CySelectAtUserItemView> {
    @Override
    protected CySelectAtUserItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySelectAtUserItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySelectAtUserItemView itemView, User item, int position) {
        itemView.showUser(item);
    }
}
