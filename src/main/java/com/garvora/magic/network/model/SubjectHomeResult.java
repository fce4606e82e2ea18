/*
 * Subject home response: an id plus a list of featured Subject items.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.Subject;

import java.util.ArrayList;

public class SubjectHomeResult extends Result {
    @SerializedName("_id")
    public String id;
    @SerializedName("features")
    public ArrayList<Subject> features = new ArrayList<>();
}
