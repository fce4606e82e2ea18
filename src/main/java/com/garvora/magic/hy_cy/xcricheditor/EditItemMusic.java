/*
 * Music block: type 3 carrying a CyMusic as its payload.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import com.garvora.magic.hy_cy.models.CyMusic;

// 音乐
public class EditItemMusic extends EditItem {

    private CyMusic music;

    public EditItemMusic(CyMusic music) {
        this.type = 3;
        this.music = music;
    }

    public CyMusic getMusic() {
        return music;
    }
}
