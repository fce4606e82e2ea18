/*
 * Server response for a newly created article, wrapping one CyHomeRdFeed on top of the Result
 * base.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.network.model.Result;

public class CyNewArticleResult extends Result {
    private CyHomeRdFeed article;

    public CyHomeRdFeed getArticle() {
        return article;
    }
}
