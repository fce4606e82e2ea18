/*
 * Weekly ranking response holding three sections, any of which may be absent. Callers check
 * emptiness before use and assign display ids to each section through initBaseData.
 */
package com.garvora.magic.models;

import com.garvora.magic.network.model.Result;

public class RankWeekResult extends Result {
    private RankWeekInfo original ;
    private RankWeekInfo cover ;
    private RankWeekInfo other ;

    public boolean isNotEmptyOriginal(){
        return original != null && original.isNotEmpty();
    }
    public boolean isNotEmptyCover() {
        return cover != null && cover.isNotEmpty();
    }
    public boolean isNotEmptyOther() {
        return other != null && other.isNotEmpty();
    }
    /**
     * True when any of the three sections is missing.
     */
    public boolean isEmptyData() {
        return original == null || cover == null || other == null;
    }

    /**
     * Type 0 selects other, 1 selects cover and 2 selects original; other values do nothing. The
     * chosen section must be non-null.
     */
    public void initBaseData(int type,int coverId, int titleId) {
        switch (type){
            case 0 : other.initBaseData(type,coverId,titleId);break;
            case 1 : cover.initBaseData(type,coverId,titleId);break;
            case 2 : original.initBaseData(type,coverId,titleId);break;
        }
    }

    public RankWeekInfo getOriginal() {
        return original;
    }

    public RankWeekInfo getCover() {
        return cover;
    }

    public RankWeekInfo getOther() {
        return other;
    }
}
