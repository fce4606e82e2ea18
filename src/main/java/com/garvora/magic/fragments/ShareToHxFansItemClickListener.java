/*
 * Turns a ClickableListAdapter item click into ShareToHxFansFragment.updateSelected, passing the
 * tapped item as a User with its view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.User;

final class ShareToHxFansItemClickListener implements ItemClickListener {
    /**
     * Receives every tap from the user list.
     */
    private final ShareToHxFansFragment fragment;

    private ShareToHxFansItemClickListener(ShareToHxFansFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(ShareToHxFansFragment fragment) {
        return new ShareToHxFansItemClickListener(fragment);
    }

    private static ItemClickListener create(ShareToHxFansFragment fragment) {
        return new ShareToHxFansItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast to User throws ClassCastException for other item types, and a null item arrives
        // as null.
        fragment.updateSelected(view, (User) item, position);
    }
}
