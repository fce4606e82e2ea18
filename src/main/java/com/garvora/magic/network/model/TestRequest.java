/*
 * Request body that collects article ids to send together.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class TestRequest extends BaseModel {

    private List<String> articles;

    /**
     * The list is created on the first call, so articles stays null until an id is added.
     * Duplicate ids are kept.
     */
    public void addArticleId(String id) {
        if (null == articles) {
            articles = new ArrayList<>();
        }
        articles.add(id);
    }
}
