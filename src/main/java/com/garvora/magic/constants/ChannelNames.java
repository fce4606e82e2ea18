/*
 * Public static strings naming distribution channels, read elsewhere by field name; being
 * non-final, each can be reassigned at runtime.
 */
package com.garvora.magic.constants;

public class ChannelNames {
    public static String channelJinli = "jinli";
    public static String channelXiaomi = "xiaomi";
    public static String channelNoLogo = "hy";
    public static String channelHy360 = "hy360";
    public static String channelHuawei = "huawei";
    public static String channelLenovo = "lenovo";
    public static String channelPpTbUc = "pp_tb_uc";
    public static String channelYingyongbao = "yingyongbao";
    public static String channelBaiduAnzhuo = "baidu_anzhuo";
    public static String channelLetv = "letv";
    public static String channelSougou = "sougou";
}
