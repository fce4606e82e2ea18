package com.garvora.magic.hy_cy.listener;

/**
 * Callbacks of the feed detail header: the author tapped, the author followed, the tribe opened and
 * the comment sort changed.
 */
public interface ActionListener {
    void onUserClick(String userId);

    void onFocusUser(String userId);

    void onOpenTribe();

    void onCommentSortChanged(int sortType);

}
