package com.garvora.magic.hy_cy.models;

import com.garvora.magic.models.BaseModel;

/**
 * A feed tag from the arrays cy_feed_tag_names / cy_feed_tag_values; value -1 is the "all" entry.
 */
public class CyFeedTag extends BaseModel {

    private String name;
    private int value;

    public CyFeedTag(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
