package com.garvora.magic.manager;

import com.garvora.magic.models.LocalVersion;

import rx.functions.Func1;

/**
 * Turns a LocalVersion item into text through String.valueOf(Object), using its toString. A null
 * item gives "null".
 */
final class VersionToStringMapper implements Func1 {

    private static final VersionToStringMapper INSTANCE = new VersionToStringMapper();

    private VersionToStringMapper() {
    }
    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object version) {
        return String.valueOf((LocalVersion) version);
    }

}
