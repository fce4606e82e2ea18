/*
 * Pairs a UserVipCheckEnum with a skipCheck flag that stays false unless the two-argument form
 * sets it.
 */
package com.garvora.magic.constants;

public class VipCheckParams {
    public UserVipCheckEnum vipCheck;
    public boolean skipCheck;

    public VipCheckParams(UserVipCheckEnum vipCheck) {
        this.vipCheck = vipCheck;
    }

    public VipCheckParams(UserVipCheckEnum vipCheck, boolean skipCheck) {
        this.vipCheck = vipCheck;
        this.skipCheck = skipCheck;
    }
}
