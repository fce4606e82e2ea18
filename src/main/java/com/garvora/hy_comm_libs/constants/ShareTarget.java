/*
 * Holds a share target as a type string and a value. Each is-method compares the type to one
 * exact, case-sensitive literal, so at most one of them returns true. A null or unknown type makes
 * all of them return false.
 */
package com.garvora.hy_comm_libs.constants;

public class ShareTarget {

    private String type;
    private String value;

    public ShareTarget(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isPlaylist() {
        return "hxplaylist".equals(type);
    }

    public boolean isSubject() {
        return "hxsubject".equals(type);
    }

    public boolean isMusic() {
        return "hxmusic".equals(type);
    }

    public boolean isFeed() {
        return "hxfeed".equals(type);
    }

    public boolean isTribe() {
        return "hxtribe".equals(type);
    }

    public boolean isComplain() {
        return "hxcomplain".equals(type);
    }

}
