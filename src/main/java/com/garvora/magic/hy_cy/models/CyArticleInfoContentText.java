/*
 * Text content block of type 1 that holds the given string.
 */
package com.garvora.magic.hy_cy.models;

public class CyArticleInfoContentText extends CyArticleInfoContent {

    private String text;

    public CyArticleInfoContentText(String text) {
        this.type = 1;
        this.text = text;
    }

}
