package com.garvora.magic.hy_cy.constants;

/**
 * Posted by the search result lists; type 0 asks the search page to hide the soft keyboard.
 */
public class CyTribeEvent {
    private final int type;

    public CyTribeEvent(int type) {
        this.type = type;
    }

    public boolean shouldHideKeyboard() {
        return type == 0;
    }
}
