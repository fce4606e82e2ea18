/*
 * Holds a version string for display, and toString returns the string as it is.
 */
package com.garvora.magic.models;

public class LocalVersion extends BaseModel {
    public String version;

    public LocalVersion(String mVersion) {
        this.version = mVersion;
    }

    @Override
    public String toString() {
        return version;
    }
}
