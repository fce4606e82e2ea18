package com.garvora.magic.hy_cy.constants;

import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Posted after a new article was published: postType 1 from the composer, 2 from a tribe page.
 * Lists that show the article put it at their top.
 */
public class ArticleSavedEvent {
    private final int postType;
    private final CyHomeRdFeed article;

    public ArticleSavedEvent(int postType, CyHomeRdFeed article) {
        this.postType = postType;
        this.article = article;
    }

    public int getPostType() {
        return postType;
    }

    /**
     * True when the server sent the saved article back.
     */
    public boolean isSaved() {
        return article != null;
    }

    public CyHomeRdFeed getArticle() {
        return article;
    }
}
