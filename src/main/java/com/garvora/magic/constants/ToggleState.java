/*
 * Carries either an on/off flag or an integer level, depending on the constructor used; the field
 * that is not set keeps its default, false or 0, so isLevelOne is true only after ToggleState(1).
 */
package com.garvora.magic.constants;

public class ToggleState {

    /**
     * May be true | false
     */
    private boolean enabled;

    private int level;

    public ToggleState() {
    }

    public ToggleState(int level) {
        this.level = level;
    }

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean isLevelOne() {
        return level == 1;
    }

}
