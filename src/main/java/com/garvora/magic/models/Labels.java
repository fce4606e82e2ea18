/*
 * Collects a user's LabelScore entries in three groups, feels, genres and specs, each starting as
 * an empty list.
 */
package com.garvora.magic.models;

import com.garvora.magic.db.models.LabelScore;

import java.util.ArrayList;
import java.util.List;

/**
 * 此Bean用来保存标签信息
 *
 */
public class Labels extends BaseModel {
    public String uid;
    public ArrayList<LabelScore> feels = new ArrayList<>();
    public ArrayList<LabelScore> genres = new ArrayList<>();
    public ArrayList<LabelScore> specs = new ArrayList<>();

    public void addFeelLabel(List<LabelScore> feelList) {
        // Appends rather than replaces, so passing the same list twice duplicates its entries; a
        // null list throws.
        feels.addAll(feelList);
    }

    public void addGenreLabel(List<LabelScore> genreList) {
        genres.addAll(genreList);
    }

    public void addSpecLabel(List<LabelScore> specList) {
        specs.addAll(specList);
    }
}
