/*
 * Voice block of type 12 holding the CyVoiceInfo and a local path; isVoiceOrVote is true for it,
 * so deleting it in the editor notifies the delete listener.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import com.garvora.magic.hy_cy.models.CyVoiceInfo;

/**
 * <p>内容语音</p><br>
 */
public class EditItemVoice extends EditItem {

    private CyVoiceInfo voice;
    private String localPath;

    public EditItemVoice(CyVoiceInfo voice,String localPath) {
        this.type = 12;
        this.voice = voice;
        this.localPath=localPath;
    }

    public CyVoiceInfo getVoice() {
        return voice;
    }

    public String getLocalPath() {
        return localPath;
    }
}
