/*
 * Local-music upload request whose type and status follow from origin: origin 0 gives type 1 and
 * status 10, while origins 1 and 2 give type 2 and status 0.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

/**
 * 本地音乐上传请求类
 */


public class LocalMusicUploadRequest extends BaseModel {
    private String name;
    private String singers;
    private String album;
    private String lrc;
    private String pic;
    private String avid;
    private int rb;
    private int type;
    private int origin;
    private int status;

    public LocalMusicUploadRequest() {
    }

    /**
     * Starts with type 3 and status 10, a pair that setOrigin never produces; origin 0 is stored
     * without calling setOrigin.
     */
    public LocalMusicUploadRequest(String name, String singers, String album) {
        this.name = name;
        this.singers = singers;
        this.album = album;
        rb = 1;
        type = 3;
        status = 10;
        origin = 0;
    }

    /**
     * Leaves album, pic and avid as they were; only setOrigin updates type and status.
     */
    public void initUploadParam(String name, String singers, String lrc, int origin) {
        this.name = name;
        this.singers = singers;
        this.lrc = lrc;
        setOrigin(origin);
    }

    /**
     * Status is derived, not set: type 1 gives 10, any other type gives 0.
     */
    private void setType(int type) {
        this.type = type;
        status = type == 1 ? 10 : 0;
    }

    /**
     * Any origin other than 0, 1 or 2 is stored but leaves type and status as they were, e.g.
     * origin 5 after origin 1 keeps type 2 and status 0.
     */
    public void setOrigin(int t) {
        this.origin = t;

        switch (origin) {
            case 0:
                setType(1);
                break;
            case 1:
            case 2:
                setType(2);
                break;
        }
    }

    public void setPic(String pic) {
        this.pic = pic;

    }

    public void setAvid(String avid) {
        this.avid = avid;
    }

    /**
     * Checks for null only, so an empty string counts as present; haveAv behaves the same for
     * avid.
     */
    public boolean havePic() {
        return pic != null;
    }

    public boolean haveAv() {
        return avid != null;
    }

    /**
     * Restores the same type and status as setOrigin(0), but leaves album and rb untouched.
     */
    public void resetData() {
        pic = null;
        avid = null;
        origin = 0;
        type = 1;
        status = 10;
        lrc = null;
        name = null;
        singers = null;
    }
}
