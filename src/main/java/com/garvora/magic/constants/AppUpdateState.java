/*
 * Carries an app update's details together with an int update type, where only type 1 means a
 * forced update.
 */
package com.garvora.magic.constants;

import com.garvora.magic.models.AppUpdateInfo;

public class AppUpdateState {
    private int updateType;

    /**
     * Leaves the type at 0, so a state built from update details never reports a forced update.
     */
    public AppUpdateState(AppUpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        updateType = 0;
    }

    /**
     * Leaves updateInfo null, so callers of this form get only the type.
     */
    public AppUpdateState(int updateType) {
        this.updateType = updateType;
    }

    public boolean isForceUpdate() {
        return updateType == 1;
    }

    public AppUpdateInfo updateInfo;
}
