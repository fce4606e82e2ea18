/*
 * One audio file of a song, as deserialized by Gson and kept Serializable. Equality and hash
 * combine id, name, key and size. getbitRate and getDuration parse the string fields of the nested
 * MediaChild and return 0 or -1 when the value is missing or malformed.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Media implements Serializable {

    @SerializedName("_id")
    public String id;
    public String name;
    public String key;
    @SerializedName("fsize")
    public long size;
    public MediaChild avInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Media media = (Media) o;

        if (size != media.size) return false;
        // Compares id directly, so equal objects need a non-null id. name and key may be null and
        // match only another null.
        if (!id.equals(media.id)) return false;
        if (name != null ? !name.equals(media.name) : media.name != null) return false;
        return !(key != null ? !key.equals(media.key) : media.key != null);

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal instances hash the same.
        int result = id.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        // Folds the 64-bit size into an int by XOR-ing its high and low halves, the usual
        // Long.hashCode scheme.
        result = 31 * result + (int) (size ^ (size >>> 32));
        return result;
    }


    /**
     * Returns the bit rate as a long, or 0 when avInfo or its bitRate is missing or not a number.
     * Music sorts a 0 into its lowest quality bucket.
     */
    public long getbitRate() {
        if (avInfo != null && avInfo.bitRate != null) {
            try {
                return Long.parseLong(avInfo.bitRate);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Returns seconds as a double, with -1 meaning unknown (no avInfo, an empty string, or a parse
     * failure). Music.isPassedDuration relies on that -1.
     */
    public double getDuration() {
        double duration = -1;
        try {
            if (avInfo != null && !TextUtils.isEmpty(avInfo.duration)) {
                duration = Double.parseDouble(avInfo.duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }
}
