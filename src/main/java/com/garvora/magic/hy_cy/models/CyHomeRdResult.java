/*
 * Gson-mapped home response holding a page of recommended articles, the tribe and the pinned-post
 * list. Its helpers let callers test for data without null checks.
 */
package com.garvora.magic.hy_cy.models;

import java.util.List;

/**
 * 首页返回的数据
 */
public class CyHomeRdResult {

    public CyHomeRdArticle getArticles() {
        return articles;
    }

    public boolean isEmptyItems() {
        // True when articles is absent, or when its item list is null or empty.
        return articles == null || articles.isEmptyItems();
    }

    public List<CyHomeRdFeed> getArticlesItems() {
        // Returns null, not an empty list, when articles is missing.
        return articles == null ? null : articles.getItems();
    }

    private CyHomeRdArticle articles;

    public CyTribeInfoBase getTribe() {
        return tribe;
    }

    private CyTribeInfoBase tribe;

    public List<CyFeedTop> getTops() {
        return tops;
    }

    public boolean haveTops() {
        return tops != null && tops.size() > 0;
    }

    private List<CyFeedTop> tops;
}
