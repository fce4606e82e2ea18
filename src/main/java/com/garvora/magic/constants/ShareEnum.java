/*
 * Seven share targets; ordinals run from 0 to 6 in declaration order.
 */
package com.garvora.magic.constants;

public enum ShareEnum {
    SINAWEIBO,WECHAT, QQ, QZONE, WECHATMOMENTS, TENCENTWEIBO, FACEBOOK
}
