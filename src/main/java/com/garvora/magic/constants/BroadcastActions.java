/*
 * Holds string names for broadcast actions as compile-time constants, so their values are copied
 * into each class that uses them when it is compiled. Each value is its constant name in lower
 * case.
 */
package com.garvora.magic.constants;

public class BroadcastActions {

    public static final String DRAWER_MENU_CLOSE = "drawer_menu_close";

    public static final String DELETE_PLAYLIST = "delete_playlist";

    public static final String SHOW_QUICKPLAY = "show_quickplay";

    public static final String HIDDEN_QUICKPLAY = "hidden_quickplay";

    public static final String DOWNLOAD_CHANGED = "download_changed";

    public static final String DOWNLOADING_CHANGED = "downloading_changed";

    public static final String LOCAL_CHANGED = "local_changed";

    public static final String RECENT_CHANGED = "recent_changed";

    public static final String SHARE_APP = "share_app";

    public static final String SCC = "scc";
}
