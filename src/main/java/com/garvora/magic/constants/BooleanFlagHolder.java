/*
 * Carries one read-only boolean; the no-argument constructor leaves it at Java's default, false.
 */
package com.garvora.magic.constants;

public class BooleanFlagHolder {

    private boolean enabled;

    public BooleanFlagHolder(){
    }

    public BooleanFlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

}
