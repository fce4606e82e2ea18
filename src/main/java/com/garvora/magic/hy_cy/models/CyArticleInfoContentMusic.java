/*
 * Music content block that fixes type at 3 and returns the wrapped CyMusic from getMusic.
 */
package com.garvora.magic.hy_cy.models;

public class CyArticleInfoContentMusic extends CyArticleInfoContent {
    private CyMusic music;

    public CyArticleInfoContentMusic(CyMusic music) {
        this.type = 3;
        this.music = music;
    }

    public CyMusic getMusic() {
        return music;
    }
}
