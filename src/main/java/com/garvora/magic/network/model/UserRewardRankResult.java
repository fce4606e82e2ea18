/*
 * Reward ranking response: a list of ranked users and a type code.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.RewardUser;

import java.util.List;

public class UserRewardRankResult extends Result {

    @SerializedName("user_ranks")
    List<RewardUser> userRanks;
    /**
     * With no annotation, Gson reads this from the key "type". It stays 0 if that key is absent.
     */
    int type;

    /**
     * Only type value 5 counts as super V. Any other value, including the default 0, returns
     * false.
     */
    public boolean isSuperV() {
        return type == 5;
    }

    public List<RewardUser> getUserRanks() {
        return userRanks;
    }
}
