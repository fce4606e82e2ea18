package com.garvora.magic.hy_cy.constants;

import com.garvora.magic.hy_cy.models.CySimpleUserBase;

/**
 * A change to a tribe. Without a user: 0 joined or created, 1 left, 3 cover changed. With a user
 * it is a member change made by an admin: 1 made admin, 2 no longer admin, 4 removed
 * (isAdmin tells which list the user was in).
 */
public class CyTribeChangeEvent {
    private final int type;
    private boolean admin;
    private CySimpleUserBase user;

    public CyTribeChangeEvent(int type) {
        this.type = type;
    }

    public CyTribeChangeEvent(int type, boolean isAdmin, CySimpleUserBase user) {
        this.type = type;
        this.admin = isAdmin;
        this.user = user;
    }

    public int getType() {
        return type;
    }

    /**
     * True for a member change, which names a user.
     */
    public boolean isValid() {
        return user != null;
    }

    public boolean isAdmin() {
        return admin;
    }

    public CySimpleUserBase getUser() {
        return user;
    }

    public boolean isExit() {
        return user == null && type == 1;
    }

    public boolean isCoverChanged() {
        return user == null && type == 3;
    }
}
