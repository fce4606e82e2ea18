/*
 * Holds a single boolean flag, fixed by the constructor and read through isEnabled.
 */
package com.garvora.magic.constants;

public class FlagHolder {
    private boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
