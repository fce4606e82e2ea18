/*
 * Ranking row that pairs a total with a user and exposes the user's fields, with defaults when the
 * user is missing.
 */
package com.garvora.magic.models;

import com.garvora.magic.utils.AppUtils;

public class RankingCount extends BaseModel {
    public int total ;
    private User user ;

    /**
     * Negative totals read as 0.
     */
    public int getTotal() {
        return total < 0 ? 0 : total;
    }
    public boolean mIsMale(){
        return user == null ? false : user.mIsMale();
    }
    public String getName(){
        return user == null ? "" : user.name;
    }
    public String getHeadImgUrl(){
        return user ==null ? "" : user.headImgUrl;
    }

    /**
     * True when fid matches the user's id, compared through AppUtils.equalsSafe; false without a
     * user.
     */
    public boolean mIsMy(String fid) {
        return user == null ? false : AppUtils.equalsSafe(fid,user.id);
    }

    public String getUid() {
        return user == null ? null :  user.id ;
    }
}
