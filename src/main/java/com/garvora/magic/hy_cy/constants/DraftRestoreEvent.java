package com.garvora.magic.hy_cy.constants;

import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

/**
 * Carries the tribe chosen on the select page back to the post page, which then publishes.
 */
public class DraftRestoreEvent {
    private final CyTribeInfoBase tribe;

    public DraftRestoreEvent(CyTribeInfoBase tribe) {
        this.tribe = tribe;
    }

    public CyTribeInfoBase getTribe() {
        return tribe;
    }
}
