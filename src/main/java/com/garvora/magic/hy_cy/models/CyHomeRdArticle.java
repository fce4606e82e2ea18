/*
 * Wraps one page of recommended feeds from the server. total and num are mapped, but only the
 * items list is exposed.
 */
package com.garvora.magic.hy_cy.models;

import java.util.List;

/**
 * 首页推荐后台返回的动态
 */
public class CyHomeRdArticle {

    private int total;

    private int num;

    private List<CyHomeRdFeed> items;

    public List<CyHomeRdFeed> getItems() {
        return items;
    }

    /**
     * Treats a missing list the same as an empty one, so callers need no null check.
     */
    public boolean isEmptyItems() {
        return items == null || items.size() == 0;
    }
}
