package com.garvora.magic.constants;

/**
 * A step of the VIP check; RESULT carries the verdict in isVip.
 */
public class VipCheckEvent {
    public UserVipCheckEnum type;
    public boolean isVip;

    public VipCheckEvent(UserVipCheckEnum type, boolean isVip) {
        this.type = type;
        this.isVip = isVip;
    }
}
