/*
 * Ranking result with a total and rank text.
 */
package com.garvora.magic.models;

import com.garvora.magic.network.model.Result;

public class RankInfo extends Result {
    public int total ;
    public String rank ;

    /**
     * Negative totals are reported as 0.
     */
    public int getTotal() {
        return total < 0 ? 0 : total;
    }

    public String getRank() {
        return rank;
    }

}
