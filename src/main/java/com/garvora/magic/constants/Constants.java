/*
 * Gathers constants: many string keys, several int codes, two animation resource ids and a nested
 * enum. String and int fields with literal initializers are compile-time constants, so Java copies
 * their values into each class that uses them when that class is compiled, and changing a value
 * here takes effect there only after those classes are recompiled. No logic runs here; the class
 * only binds names to values, and the value text, not the name, is what any comparison or lookup
 * sees.
 */
package com.garvora.magic.constants;

import com.garvora.magic.R;

/**
 * 全局常量
 */
public class Constants {

    public static final String OBJ_PARAM = "obj_param";

    public static final String OBJ_TYPE = "obj_type";

    public static final String EVENT_FINISH = "event_finish";

    /**
     * The value drops the underscore in the constant name. IS_MY, PAY_ORDER_ID,
     * KEY_COMMUNITY_IS_LOGIN, KEY_HEAD_SHOP_ID, TEIBA_URL, HEAD_IMG_URL, IS_NEW_LOCAL and others
     * below also differ from their names in this way, so read the literal rather than deriving a
     * value from a name.
     */
    public static final String MY_ZONE = "myzone";

    public static final String IS_MY = "ismy";

    /** 下载音乐 */
    public static final String KEY_DOWNLOAD_MUSIC = "key_download_music";

    /** 正在下载音乐 */
    public static final String KEY_DOWNLOADING_MUSIC = "key_downloading_music";

    /** 本地音乐 */
    public static final String KEY_LOCAL_MUSIC = "key_local_music";

    /** 最近播放 */
    public static final String KEY_RECENT_MUSIC = "key_recent_music";

    public static final String UID = "uid";

    public static final String PAY_ORDER_ID = "pay_orderid";

    /**
     * Nineteen-character strings, each repeating one digit, stored as text rather than as numbers.
     * Converted to long, every one up to the 8s value fits under Long.MAX_VALUE
     * (9223372036854775807), but the 9s value does not, so Long.parseLong on REPEATED_DIGITS_9
     * would throw NumberFormatException.
     */
    public static final String REPEATED_DIGITS_1 = "1111111111111111111";
    /**
     * Display labels sit beside the 1s, 2s and 3s strings, but nothing in this class links a label
     * to a digit string.
     */
    public static final String LABEL_DOWNLOAD = "下载";

    public static final String REPEATED_DIGITS_2 = "2222222222222222222";
    public static final String LABEL_RANDOM_LISTEN = "随听";
    public static final String REPEATED_DIGITS_3 = "3333333333333333333";
    public static final String LABEL_RECENT_PLAY = "最近播放";
    public static final String REPEATED_DIGITS_4 = "4444444444444444444";
    public static final String REPEATED_DIGITS_5 = "5555555555555555555";
    public static final String REPEATED_DIGITS_6 = "6666666666666666666";
    public static final String REPEATED_DIGITS_7 = "7777777777777777777";
    public static final String REPEATED_DIGITS_8 = "8888888888888888888";
    public static final String REPEATED_DIGITS_9 = "9999999999999999999";

    /**
     * Matches REPEATED_DIGITS_1 except for its final character, which is 2, so a check on the
     * first eighteen characters cannot tell the two apart, while equals can.
     */
    public static final String REPEATED_DIGITS_1_ALT = "1111111111111111112";

    public static final String IS_RECOMMEND = "isrecommend";

    public static final String KEY_SEARCH_HISTORY = "key_search_history";

    /**
     * Takes its value from the generated R class's anim id for slide_up_in, so it follows whatever
     * id the resource build assigns; SLIDE_DOWN_OUT_ANIM does the same for slide_down_out.
     */
    public static final int SLIDE_UP_IN_ANIM = R.anim.slide_up_in;

    public static final String PID = "pid";

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String KEY_COMMUNITY_IS_LOGIN = "key_community_islogin";

    public static final String KEY_OFFLINE_STATE = "key_offline_state";

    public static final String KEY_SUPER_LOGIN_V8 = "key_super_login_v8";

    public static final String KEY_NEW_CER = "key_new_cer";

    public static final String KEY_HY_APP_UPDATE = "key_hy_appupdate";

    public static final String KEY_USER_SCORE = "key_user_score";

    public static final String KEY_DAILY_MUSIC_INFO = "key_daily_music_info";

    public static final String KEY_DAILY_MUSIC_LOCAL = "key_daily_music_local";

    public static final String KEY_DAILY_MUSIC_REMOTE = "key_daily_music_remote";

    public static final String KEY_DAILY_MUSIC_DATA = "key_daily_music_data";

    public static final String KEY_SIGN_IN_SOUND = "key_sign_in_sound";

    public static final String KEY_SOUND_VALUE = "key_sound_value";

    public static final String APP_RD_MENU = "app_rd_menu";

    public static final String APP_RD_SET = "app_rd_set";

    public static final String DANMAKU_COMMUNITY_SWITCH = "danmaku_community_switch";

    public static final String KEY_HEAD_SHOP_ID = "key_head_shopid";

    public static final String SPLASH_ADV_SWITCH = "splash_adv_switch";

    public static final String KEY_IS_BOOLEAN = "key_is_boolean";

    public static final String KEY_PERSON_MUSIC_DATA = "key_person_music_data";

    public static final String KEY_PERSON_LOCAL = "key_person_local";

    public static final String H_SINGER_R_V = "h_singer_r_v";

    public static final String H_SINGER_L_V = "h_singer_l_v";

    public static final String H_SINGER_D = "h_singer_d";

    public static final String KEY_EMPTY_TEMP = "key_empty_temp";

    public static final String KEY_LAST_PHONE = "key_last_phone";

    public static final String KEY_GET_VIP_VERSION = "key_get_vip_version";

    public static final String TEIBA_URL = "teibaurl";

    public static final String KEY_LOGIN_WX_ID = "key_login_wx_id";

    public static final String KEY_LOGIN_WX_ISCLEAR = "key_login_wx_isclear";

    public static final String TRENDING_MORE_SWITCH = "trending_more_switch";

    public static final String TRENDING_MORE_SWITCH_NEW = "trending_more_switch_new";

    public static final String TRENDING_DEL_VERSION = "trending_del_version";

    public static final String KEY_TIME_INDEX = "key_time_index";

    public static final String KEY_MOBILE_NET = "key_mobile_net";

    public static final String KEY_NOTICE_RANKING = "key_notice_ranking";

    public static final String TRENDING_DATA = "trending_data";

    public static final String MUST_UPDATE_MIN_CODE = "must_update_min_code";

    /**
     * Unlike the other keys, this value is in upper case and matches the constant name exactly,
     * and string comparison is case-sensitive.
     */
    public static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";

    public static final String EXTRA_IMAGE_URLS = "extra_image_urls";

    public static final String EXTRA_SUBJECT = "extra_subject";

    public static final String KEY_SLIDE_V_DATA = "key_slide_v_data";

    public static final String KEY_SLIDE_V_REMOTE = "key_slide_v_remote";

    public static final String KEY_SLIDE_V_LOCAL = "key_slide_v_local";

    public static final String KEY_SAVE_PATH = "key_save_path";

    public static final String SEARCH_KW_SWITCH_NEW = "search_kw_switch_new";

    /**
     * The value spells "downlaod", which differs from the constant name; anything matching on the
     * literal must use that spelling.
     */
    public static final String SEARCH_OTHER_PLAT_DOWNLOAD_SWITCH = "search_other_plat_downlaod_switch";

    /**
     * Type codes 1, 2, 3, 4 and 6; there is no constant for 5, so code that matches on these has
     * no named case between TYPE_FOUR and TYPE_SIX.
     */
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    public static final int TYPE_SIX = 6;

    public static final int SLIDE_DOWN_OUT_ANIM = R.anim.slide_down_out;

    public static final String KEY_IS_CHAT = "key_ischat";

    public static final String KEY_IS_HX_LOGIN = "key_ishxlogin";

    public static final String KEY_REWARD_SH_NEW = "key_reward_sh_new";

    public static final String KEY_OWN_MUSICS = "key_ownmusics";

    public static final String BOOK_ENABLE = "book_enable";

    public static final String IS_SYN_P = "is_syn_p";

    /** 同步歌单数据 */
    public static final String SYN_PLAYLIST_DATA = "syn_playlist_data";

    /** 下载音质 */
    public static final String KEY_D_RATE = "key_d_rate";

    /** 下载音质值 */
    public static final String KEY_D_RATE_V = "key_d_rate_v";

    public static final String CACHE_DATA = "cache_data";

    public static final String IS_NEW_LOCAL = "isnewlocal";

    public static final String UPLOAD_DATA = "upload_data";

    public static final String UM_TIPS = "umtips";

    /** 绑定手机号 */
    public static final String BIND_PHONE = "bind_phone";

    public static final String H_TRIBE_D = "h_tribe_d";

    public static final String KEY_H_TRIBE_REMOTE = "key_h_tribe_remote";

    public static final String KEY_H_TRIBE_LOCAL = "key_h_tribe_local";

    public static final String IS_DEFAULT_PLAY = "is_default_play";

    public static final String H_PW_D = "h_pw_d";

    public static final String KEY_PW_REMOTE = "key_pw_remote";

    public static final String KEY_PW_LOCAL = "key_pw_local";

    public static final String H_PICK_D = "h_pick_d";

    public static final String KEY_PICK_REMOTE = "key_pick_remote";

    public static final String KEY_PICK_LOCAL = "key_pick_local";

    public static final String H_ANLI_D = "h_anli_d";

    public static final String KEY_ANLI_REMOTE = "key_anli_remote";

    public static final String KEY_BG_SID = "key_bg_sid";

    public static final String KEY_BG_VALUE = "key_bg_value";

    public static final String SHARE_HTTPS_C = "share_https_c";

    public static final String KEY_USER_TYPE = "key_user_type";

    public static final String KEY_FID = "key_fid";

    public static final String KEY_SYN = "key_syn";

    public static final String KEY_LOCK_STATE = "key_lock_state";

    public static final String KEY_RD_HEADER_DATA = "key_rd_header_data";

    public static final String KEY_RD_HEADER_R = "key_rd_header_r";

    public static final String KEY_RD_HEADER_L = "key_rd_header_l";

    public static final String KEY_RD_BODY_DATA = "key_rd_body_data";

    public static final String KEY_RD_BODY_LAST = "key_rd_body_last";

    public static final String KEY_RD_T_DATA = "key_rd_t_data";

    public static final String KEY_RD_LAST_REFRESH = "key_rd_last_refresh";

    public static final String KEY_GENRES_COVER = "key_genres_cover";

    public static final String KEY_HOME_GUIDE = "key_home_guide";

    public static final String KEY_LOCAL_PUSH = "key_local_push";

    public static final String KEY_PLAY_RATE = "key_play_rate";

    public static final String KEY_PLAY_RATE_VALUE = "key_play_rate_value";

    public static final String KEY_LAST_ADV = "key_last_adv";

    public static final String KEY_ALARM_TIME = "key_alarm_time";

    public static final String KEY_ALARM_RING = "key_alarm_ring";

    public static final String KEY_ALARM_RE_S = "key_alarm_re_s";

    public static final String KEY_ALARM_REPEAT = "key_alarm_repeat";

    public static final String KEY_ALARM_SWITCH = "key_alarm_switch";

    public static final String KEY_REWARD_PARAM = "key_reward_param";

    /**
     * Request codes 101 and, in REQUEST_CODE_102, 102; they differ from each other and from every
     * TYPE_ value, so a switch over both sets has no overlapping cases.
     */
    public static final int REQUEST_CODE_101 = 101;

    public static final String KEY_ANLI_LOCAL = "key_anli_local";

    public static final String H_MW_D = "h_mw_d";

    public static final String KEY_MW_REMOTE = "key_mw_remote";

    public static final String KEY_MW_LOCAL = "key_mw_local";

    public static final String H_PS_D = "h_ps_d";

    public static final String KEY_PS_LOCAL = "key_ps_local";

    public static final String H_PT_D = "h_pt_d";

    public static final String KEY_PT_LOCAL = "key_pt_local";

    public static final int REQUEST_CODE_102 = 102;

    /**
     * SINGER has ordinal 0 and USER ordinal 1. Reordering the constants changes ordinal(), so any
     * stored ordinal would then map to the other value.
     */
    public enum FOCUS_TYPE {
        SINGER, USER
    }

    public static final String KEY_TRENDING_LOCAL_VERSION = "key_trending_local_version";

    public static final String KEY_TRENDING_REMOTE_VERSION = "key_trending_remote_version";

    public static final String KEY_TRENDING_LOCAL_VERSION_ARRAY = "key_trending_local_version_array";

    public static final String KEY_TRENDING_REMOTE_VERSION_ARRAY = "key_trending_remote_version_array";

    public static final String KEY_TRENDING_REMOTE_VERSION_ARRAY_LAST = "key_trending_remote_version_array_last";

    public static final String KEY_GENRES_LOCAL_VERSION = "key_genres_local_version";

    public static final String KEY_GENRES_REMOTE_VERSION = "key_genres_remote_version";

    /**
     * USER_TABLE and USER_KEY both hold "user", so comparing by value cannot tell the two apart.
     */
    public static final String USER_TABLE = "user";

    public static final String ID_COLUMN = "_id";

    public static final String NAME = "name";

    public static final String HEAD_IMG_URL = "headimgurl";

    public static final String SEX = "sex";

    public static final String PHONE = "phone";

    public static final String PASSWORD = "password";

    public static final String TYPE = "type";

    public static final String CODE = "code";

    public static final String AUTH = "auth";

    public static final String TO_UID = "to_uid";

    public static final String USER_KEY = "user";

    public static final String CONTENT = "content";

    /**
     * Unlike KEY_GENRES_COVER and the genres version keys, this value lacks the "key_genres"
     * prefix, so a prefix match on that text would not find it.
     */
    public static final String GENRES_DATA = "genres_data";

}
