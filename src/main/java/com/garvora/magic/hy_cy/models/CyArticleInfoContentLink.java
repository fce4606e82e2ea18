/*
 * Link content block; type is 10 when isArticle is true, otherwise 9.
 */
package com.garvora.magic.hy_cy.models;

public class CyArticleInfoContentLink extends CyArticleInfoContent {
    private CyLink link;

    public CyArticleInfoContentLink(boolean isArticle, CyLink link) {
        this.link = link;
        this.type = isArticle ? 10 : 9;
    }
}
