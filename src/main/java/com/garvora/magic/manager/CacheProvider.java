/*
 * Supplies one shared CacheManager for the app-private "magic" directory, created when the holder
 * class initializes on the first getInstance call.
 */
package com.garvora.magic.manager;

import com.garvora.magic.MainApplication;

public class CacheProvider {
    private CacheProvider() {

    }

    public static CacheManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static final CacheManager instance = CacheManager.newBuilder(MainApplication.getAppContext()).setDirectory("magic").build();
    }
}
