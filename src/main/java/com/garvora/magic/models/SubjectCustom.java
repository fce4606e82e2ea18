/*
 * A subject's custom action: act is compared with five fixed strings, and a null act matches none
 * of them.
 */
package com.garvora.magic.models;

public class SubjectCustom {
    public String act;
    public String param1;

    public boolean isPlaylist() {
        return "playlist".equals(act);
    }
    public boolean isMusic() {
        return "music".equals(act);
    }
    public boolean isTopic() {
        return "topic".equals(act);
    }

    public boolean isH5() {
        return "url".equals(act);
    }

    public boolean isBrowserOpenH5() {
        return "url_browser".equals(act);
    }

}
