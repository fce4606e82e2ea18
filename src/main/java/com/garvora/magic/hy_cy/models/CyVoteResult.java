/*
 * Result wrapper whose only field is the CyVoteInfo read from "vote".
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.network.model.Result;

/**
 * 投票结果
 */

public class CyVoteResult extends Result {

    private CyVoteInfo vote;

    public CyVoteInfo getVote() {
        return vote;
    }

}
