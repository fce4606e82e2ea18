/*
 * Voice content block wrapping a CyVoiceInfo, with type set to 12.
 */
package com.garvora.magic.hy_cy.models;

public class CyArticleInfoContentVoice extends CyArticleInfoContent {
    private CyVoiceInfo voice;

    public CyArticleInfoContentVoice(CyVoiceInfo voice) {
        this.type = 12;
        this.voice = voice;
    }
}
