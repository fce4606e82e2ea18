/*
 * Holds one label with its score and a user id. Gson reads and writes the label under the JSON key
 * "value". The score is a boxed Long, but both factories give it a value.
 */
package com.garvora.magic.db.models;

import com.google.gson.annotations.SerializedName;

public class LabelScore {
    private LabelScore(String uid, String label, long score) {
        this.uid = uid;
        this.label = label;
        this.score = score;
    }

    private LabelScore(String label, long score) {
        this.label = label;
        this.score = score;
    }

    public static LabelScore newLabel(String label, long score) {
        return new LabelScore(label, score);
    }

    public static LabelScore newLabel(String label) {
        return new LabelScore(label, null, 0);
    }

    public String uid;
    @SerializedName("value")
    public String label;
    public Long score;
}
