/*
 * Score totals read from JSON. The current score is shown as no less than zero, and the total
 * falls back to it when the total is 0.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

public class UserScoreInfo extends BaseModel {

    @SerializedName("score_total")
    private int totalScore;
    private int score;

    public int getTotalScore() {
        return totalScore == 0 ? getCurScore() : totalScore;
    }

    public int getCurScore() {
        return score < 0 ? 0 : score;
    }

    public void updateCurScore(int score) {
        // Subtracts the amount spent. For example, 30 minus 50 stores -20, but getCurScore returns
        // 0.
        this.score -= score;
    }
}
