/*
 * Vote content block of type 11 that wraps a CyVoteInfo.
 */
package com.garvora.magic.hy_cy.models;

public class CyArticleInfoContentVote extends CyArticleInfoContent {
    private CyVoteInfo vote;

    public CyArticleInfoContentVote(CyVoteInfo vote) {
        this.type = 11;
        this.vote = vote;
    }
}
