package com.garvora.magic.callbacks;

public interface RefreshCallback {
    /**
     * Parameterless notification. With a single method, it is usable as a lambda target.
     */
    void onRefresh2();
}
