/*
 * Vote block of type 11 carrying a CyVoteInfo; isVoiceOrVote is true for it.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import com.garvora.magic.hy_cy.models.CyVoteInfo;

// 投票
public class EditItemVote extends EditItem {

    private CyVoteInfo vote;

    public EditItemVote(CyVoteInfo voteInfo) {
        this.type = 11;
        this.vote = voteInfo;
    }

    public CyVoteInfo getVote() {
        return vote;
    }
}
