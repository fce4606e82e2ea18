/*
 * Gson-mapped audio details whose numbers arrive as strings, with bit rate read from "bit_rate".
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaChild implements Serializable {

    @SerializedName("bit_rate")
    public String bitRate;
    public String duration;
}
