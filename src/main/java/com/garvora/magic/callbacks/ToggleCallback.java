/*
 * Callback passing one boolean, named open, to the implementer.
 */
package com.garvora.magic.callbacks;

public interface ToggleCallback {
    void onToggle(boolean open);
}
