/*
 * Content block base; the subclasses shown set type in their constructors.
 */
package com.garvora.magic.hy_cy.models;

public class CyArticleInfoContent {
    protected int type;
}
