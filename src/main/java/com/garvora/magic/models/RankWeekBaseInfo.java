/*
 * Base for a weekly ranking section, carrying a type and two integer ids set by the caller.
 */
package com.garvora.magic.models;

public class RankWeekBaseInfo extends BaseModel {
    private int coverId ;
    private int titleId ;
    private int type ;

    /**
     * Sets all three values at once, whereas the two-argument constructor leaves type at 0.
     */
    public void initBaseData(int type, int coverId, int titleId) {
        this.type = type ;
        this.coverId = coverId ;
        this.titleId = titleId ;
    }

    public RankWeekBaseInfo() {
    }

    public RankWeekBaseInfo(int coverId, int titleId) {
        this.coverId = coverId;
        this.titleId = titleId;
    }

    /**
     * Getter for coverId.
     */
    public int getCoverIdId() {
        return coverId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
