/*
 * Defines a flat set of public static final String event keys and nothing else, grouped only by
 * blank lines. Each value is a compile-time constant, so Java copies the literal into every class
 * that reads it, and a changed value reaches those callers only after they are recompiled. Value
 * casing is mixed: some keys are lower snake case and others upper snake case. Whoever receives a
 * key sees the string value, not the constant name. Two constants share one value, so there are
 * more names than distinct strings.
 */
package com.garvora.hy_comm_libs.constants;

/**
 * Only static constants are declared, but the class is public with no constructor, so Java
 * supplies a public default one and an instance can still be created, holding no state.
 */
public class EventKeys {

    /**
     * The _l keys follow the constant name lowercased, e.g. NEXT_L gives "next_l". The _q and _s
     * keys near the end repeat the same words with another one-letter suffix, so the suffix alone
     * keeps "next_l", "next_q" and "next_s" apart.
     */
    public static final String NEXT_L = "next_l";
    public static final String PLAY_PAUSE_L = "play_pause_l";
    public static final String PRE_L = "pre_l";

    public static final String CY_TRIBE_UPDATE_IMG = "cy_tribe_update_img";
    public static final String MSG_COMPLAIN_CLICK = "msg_complain_click";

    /**
     * The headset keys cover play and next only; no headset key exists for pre or pause.
     */
    public static final String HEADSET_PLAY = "headset_play";
    public static final String HEADSET_NEXT = "headset_next";

    /**
     * More CY_FEED_ keys appear further down, so searching this group alone does not find every
     * feed key.
     */
    public static final String CY_FEED_TO_SHARE = "cy_feed_to_share";
    public static final String CY_FEED_TO_COMMENT = "cy_feed_to_comment";
    /**
     * This value starts with "cy_post_vote_add", which is the whole value of CY_POST_VOTE_ADD
     * below. A startsWith check on the shorter key therefore also matches this one, and only
     * equals tells them apart.
     */
    public static final String CY_POST_VOTE_ADD_TIME = "cy_post_vote_add_time";

    public static final String CY_FEED_DETAIL_AT = "cy_feed_detail_at";
    public static final String PLAYLIST_BTN_PLAY_CLICK = "playlist_btn_play_click";
    public static final String CY_LAST_LOOK_CLICK = "cy_last_look_click";
    public static final String H_PLAYLIST_RANK_O = "h_playlist_rank_o";
    public static final String MUSIC_MORE_HIDDEN = "music_more_hidden";
    public static final String CY_FEED_MORE = "cy_feed_more";
    /**
     * A key with an _o suffix is a different string from the same key without it, so
     * "cy_feed_forward_o" never equals "cy_feed_forward". The same split recurs for singer_apply
     * and cy_post.
     */
    public static final String CY_FEED_FORWARD_O = "cy_feed_forward_o";
    public static final String CY_FEED_FORWARD = "cy_feed_forward";
    /**
     * "cy_feed_collect" is a prefix of "cy_feed_collect_un", so startsWith on the collect key
     * matches both of the pair.
     */
    public static final String CY_FEED_COLLECT = "cy_feed_collect";
    public static final String CY_FEED_COLLECT_UN = "cy_feed_collect_un";

    public static final String MUSIC_MORE_ADD_TO_NEXT = "music_more_add_to_next";
    public static final String SINGER_APPLY_O = "singer_apply_o";
    public static final String SINGER_APPLY = "singer_apply";
    public static final String TRIBE_MEMBER_SEARCH = "tribe_member_search";
    public static final String DOWNLOAD_MUSIC_MORE_DEL = "download_music_more_del";
    public static final String DOWNLOAD_HISTORY_SYN = "download_history_syn";

    /**
     * This is one of four h_tab_ keys (rd, wt, fx, my), and they are scattered through the file
     * rather than kept together.
     */
    public static final String H_TAB_RD = "h_tab_rd";
    public static final String CY_H_MY_TRIBE = "cy_h_my_tribe";
    public static final String CY_H_TOP_O = "cy_h_top_o";
    public static final String CY_H_TOP_COMMENT = "cy_h_top_comment";

    /**
     * "cy_post" is a prefix of every key from here through CY_POST_LINK, and also of the later
     * more, vote, video, voice and at_search keys. A prefix match on "cy_post" therefore catches
     * far more than this one key.
     */
    public static final String CY_POST_O = "cy_post_o";
    public static final String CY_POST = "cy_post";
    public static final String CY_POST_SAVE = "cy_post_save";
    public static final String CY_POST_PIC = "cy_post_pic";
    public static final String CY_POST_AT = "cy_post_at";
    public static final String CY_POST_LINK = "cy_post_link";
    public static final String CY_THUMB = "cy_thumb";
    public static final String CY_COMMENT = "cy_comment";
    public static final String CY_REPLY = "cy_reply";
    /**
     * Holds the same string as USER_FOCUS_ADD further down. Identical literals are interned, so
     * USER_FOCUS_ADD_2 == USER_FOCUS_ADD is true and events sent with either cannot be told apart.
     * It is the only upper-case value in this lower-case block.
     */
    public static final String USER_FOCUS_ADD_2 = "USER_FOCUS_ADD";
    public static final String CY_CREATE_T = "cy_create_t";
    public static final String CY_TRIBE_RD = "cy_tribe_rd";
    public static final String CY_USER_ZT_M = "cy_user_zt_m";
    public static final String CY_USER_ZT_T = "cy_user_zt_t";
    public static final String CY_HS_O = "cy_hs_o";
    public static final String CY_HS_SEARCH = "cy_hs_search";

    public static final String CY_H_ADV = "cy_h_adv";
    public static final String CY_FEED_O = "cy_feed_o";
    /**
     * MENU_OPEN, MENU_PLAYLIST_OPEN and MENU_COLLECT_OPEN sit here, while six more menu_*_open
     * keys (cloud, download, recent, feedback, set, msg) sit in a later lower-case block.
     */
    public static final String MENU_OPEN = "menu_open";
    public static final String MAIN_SEARCH_OPEN = "main_search_open";
    public static final String RANDOM_OPEN = "random_open";
    public static final String MENU_PLAYLIST_OPEN = "menu_playlist_open";
    public static final String MENU_COLLECT_OPEN = "menu_collect_open";

    public static final String SD_MORE_FEED_O = "sd_more_feed_o";
    public static final String SD_MORE_FEED_POST_O = "sd_more_feed_post_o";

    public static final String DOWNLOAD_ERROR = "download_error";

    public static final String CY_POST_MORE = "cy_post_more";

    /**
     * Video and voice each have add, cancel and pre keys. Video alone also has local and front
     * keys.
     */
    public static final String CY_POST_VOTE = "cy_post_vote";
    public static final String CY_POST_VOTE_ADD = "cy_post_vote_add";
    public static final String CY_POST_VIDEO = "cy_post_video";
    public static final String CY_POST_VIDEO_ADD = "cy_post_video_add";
    public static final String CY_POST_VIDEO_LOCAL = "cy_post_video_local";
    public static final String CY_POST_VIDEO_FRONT = "cy_post_video_front";
    public static final String CY_POST_VIDEO_PRE = "cy_post_video_pre";
    public static final String CY_POST_VIDEO_CANCEL = "cy_post_video_cancel";
    public static final String CY_POST_VOICE = "cy_post_voice";
    public static final String CY_POST_VOICE_ADD = "cy_post_voice_add";
    public static final String CY_POST_VOICE_CANCEL = "cy_post_voice_cancel";
    public static final String CY_POST_VOICE_PRE = "cy_post_voice_pre";
    public static final String CY_POST_AT_SEARCH = "cy_post_at_search";
    public static final String CY_HS_SEARCH_HOT = "cy_hs_search_hot";

    public static final String SHARE_TRIBE = "share_tribe";
    public static final String SHARE_FEED = "share_feed";

    public static final String SPLASH_ADV = "splash_adv";
    public static final String CY_FEED_T_O = "cy_feed_t_o";

    /**
     * These values start with "cy_sd_", not "sd_". startsWith("sd_") misses them, while
     * contains("sd_") matches, e.g. "cy_sd_feed".
     */
    public static final String CY_SD_FEED = "cy_sd_feed";
    public static final String CY_SD_TRIBE = "cy_sd_tribe";
    public static final String CY_SD_USER = "cy_sd_user";
    public static final String CY_H_RD_FEED = "cy_h_rd_feed";

    public static final String H_TAB_WT = "h_tab_wt";
    /**
     * From here most values switch to upper snake case equal to the constant name. Short
     * lower-case stretches still occur, such as the menu block and the h_tab_ keys.
     */
    public static final String PLAYLIST_CREATE_OPEN = "PLAYLIST_CREATE_OPEN";

    public static final String SONG_DETAIL_LOCAL_OPEN = "SONG_DETAIL_LOCAL_OPEN";
    public static final String TIMING_TO_ALARM_CLOCK = "TIMING_TO_ALARM_CLOCK";
    public static final String MUSIC_NEEDPAY_OPEN = "MUSIC_NEEDPAY_OPEN";
    public static final String MUSIC_PRE_CLICK = "MUSIC_PRE_CLICK";

    public static final String MUSIC_PAY_OPEN = "MUSIC_PAY_OPEN";
    public static final String MUSIC_SAME_CLICK = "MUSIC_SAME_CLICK";
    public static final String BOOK_LIST_OPEN = "BOOK_LIST_OPEN";
    public static final String SEARCH_MORE_OPEN = "SEARCH_MORE_OPEN";
    public static final String MUSIC_RANK_OPEN = "MUSIC_RANK_OPEN";
    public static final String REWARD_PAY_OPEN = "REWARD_PAY_OPEN";
    public static final String REWARD_PAY_CLICK = "REWARD_PAY_CLICK";
    public static final String REWARD_CENTER_OPEN = "REWARD_CENTER_OPEN";
    public static final String REWARD_GETCASH_OPEN = "REWARD_GETCASH_OPEN";
    public static final String REWARD_GETCASH_CLICK = "REWARD_GETCASH_CLICK";
    public static final String CHAT_OPEN = "CHAT_OPEN";
    public static final String CLOCK_OPEN = "CLOCK_OPEN";
    public static final String CLOCK_RING_DOWNLOAD_OPEN = "CLOCK_RING_DOWNLOAD_OPEN";
    public static final String CLOCK_RING_OPEN = "CLOCK_RING_OPEN";
    public static final String CLOCK_REPEAT_OPEN = "CLOCK_REPEAT_OPEN";
    public static final String CLOCK_RULE_TIPS = "CLOCK_RULE_TIPS";
    public static final String PLAY_RATE_OPEN = "PLAY_RATE_OPEN";
    public static final String RANDOM_TIPS_OPEN = "RANDOM_TIPS_OPEN";
    public static final String LOGIN_FACEBOOK = "LOGIN_FACEBOOK";

    /**
     * These two values differ only by the _F segment and neither is a prefix of the other. Both
     * start with "MUSIC_PLAY_", so a check on that prefix matches both.
     */
    public static final String MUSIC_PLAY_F_COUNT = "MUSIC_PLAY_F_COUNT";
    public static final String MUSIC_PLAY_COUNT = "MUSIC_PLAY_COUNT";

    /**
     * These keys, up to GENRES_OPEN, are lower case again and follow the name lowercased, e.g.
     * MENU_MSG_OPEN gives "menu_msg_open".
     */
    public static final String MENU_CLOUD_OPEN = "menu_cloud_open";
    public static final String MENU_DOWNLOAD_OPEN = "menu_download_open";
    public static final String MENU_RECENT_OPEN = "menu_recent_open";
    public static final String MENU_FEEDBACK_OPEN = "menu_feedback_open";
    public static final String MENU_SET_OPEN = "menu_set_open";
    public static final String MENU_MSG_OPEN = "menu_msg_open";

    public static final String GENRES_OPEN = "genres_open";
    /**
     * "UPLOADING_OPEN" and "UPLOADING_CLEAR_CLICK" do not start with "UPLOAD_", so a match on that
     * prefix leaves them out.
     */
    public static final String UPLOAD_MUSIC_OPEN = "UPLOAD_MUSIC_OPEN";
    public static final String UPLOAD_MUSIC_SUB = "UPLOAD_MUSIC_SUB";
    public static final String UPLOAD_MUSIC_HISTORY_OPEN = "UPLOAD_MUSIC_HISTORY_OPEN";
    public static final String UPLOADING_OPEN = "UPLOADING_OPEN";
    public static final String UPLOAD_SELECT_OPEN = "UPLOAD_SELECT_OPEN";
    public static final String UPLOADING_CLEAR_CLICK = "UPLOADING_CLEAR_CLICK";
    public static final String SET_SAVE_SD_CLICK = "SET_SAVE_SD_CLICK";
    public static final String SHARE_HX_MUSIC = "SHARE_HX_MUSIC";
    public static final String SHARE_HX_PLAYLIST = "SHARE_HX_PLAYLIST";
    public static final String SHARE_HX_SUBJECT = "SHARE_HX_SUBJECT";
    public static final String DOWNLOADED_SEARCH = "DOWNLOADED_SEARCH";
    public static final String DOWNLOAD_RATE_OPEN = "DOWNLOAD_RATE_OPEN";
    public static final String DOWNLOAD_RATE_SET = "DOWNLOAD_RATE_SET";
    public static final String SHARE_RANK_OPEN = "SHARE_RANK_OPEN";
    public static final String NOTIFY_PLAY_COLLECT = "NOTIFY_PLAY_COLLECT";
    /**
     * These four keys end in CLCIK in both name and value. Any code comparing against them must
     * use that exact spelling, because "PLAYLIST_SHARE_CLICK" would not match.
     */
    public static final String SUBJECT_SHARE_CLCIK = "SUBJECT_SHARE_CLCIK";
    public static final String PLAYLIST_SHARE_CLCIK = "PLAYLIST_SHARE_CLCIK";
    public static final String PLAYLIST_ADD_CLCIK = "PLAYLIST_ADD_CLCIK";
    public static final String PLAYLIST_DOWNLOAD_CLCIK = "PLAYLIST_DOWNLOAD_CLCIK";
    /**
     * This is a lower-case value inside an upper-case run; it follows the other h_tab_ keys, not
     * its neighbours.
     */
    public static final String H_TAB_FX = "h_tab_fx";
    public static final String RANDOM_LOAD_MORE = "RANDOM_LOAD_MORE";
    public static final String DAILY_MUSICS_MANAGER = "DAILY_MUSICS_MANAGER";//批操作-每日推荐
    public static final String QA_LIST_OPEN = "QA_LIST_OPEN";
    public static final String APP_RECOMMEND_OPEN = "APP_RECOMMEND_OPEN";
    public static final String UPLOAD_RULE_TIPS = "UPLOAD_RULE_TIPS";
    public static final String SET_SOUND_CHANGE = "SET_SOUND_CHANGE";
    public static final String DAILY_MUSICS_PLAY_ALL = "DAILY_MUSICS_PLAY_ALL";//批操作-每日推荐播放全部
    public static final String SINGER_OPEN = "SINGER_OPEN";
    public static final String MUSIC_MORE_ADD_TO_PLAYLIST = "MUSIC_MORE_ADD_TO_PLAYLIST";
    public static final String MUSIC_MORE_SHARE = "MUSIC_MORE_SHARE";
    public static final String MUSIC_MORE_DOWNLOAD = "MUSIC_MORE_DOWNLOAD";
    public static final String MUSIC_MORE_LOOK_SINGER = "MUSIC_MORE_LOOK_SINGER";
    public static final String MUSIC_MORE_COMPLAIN = "MUSIC_MORE_COMPLAIN";
    public static final String MUSIC_MORE_TIMESET = "MUSIC_MORE_TIMESET";
    public static final String MUSIC_MORE_DELETE = "MUSIC_MORE_DELETE";//更多-删除
    public static final String SUBJECT_HOME_PLAYLIST_CLICK = "SUBJECT_HOME_PLAYLIST_CLICK";
    public static final String SONG_DETAIL_MUSIC_LRC_LOOK = "SONG_DETAIL_MUSIC_LRC_LOOK";//播放详情-歌词查看
    /**
     * These share the NOTIFY_PLAY_ prefix with NOTIFY_PLAY_COLLECT above, so a prefix match on it
     * returns three keys.
     */
    public static final String NOTIFY_PLAY_OR_PAUSE = "NOTIFY_PLAY_OR_PAUSE";
    public static final String NOTIFY_PLAY_NEXT = "NOTIFY_PLAY_NEXT";
    public static final String OFFLINE_MUSIC_AUTO_OPEN = "OFFLINE_MUSIC_AUTO_OPEN";
    public static final String SET_SHARE_APP_CLICK = "SET_SHARE_APP_CLICK";
    public static final String SET_EXIT_APP_CLICK = "SET_EXIT_APP_CLICK";
    public static final String SET_LOGIN_OUT_CLICK = "SET_LOGIN_OUT_CLICK";
    public static final String HOME_RECOMMEND_TO_TOP_CLICK = "HOME_RECOMMEND_TO_TOP_CLICK";
    public static final String HOME_COMMUNITY_TO_TOP_CLICK = "HOME_COMMUNITY_TO_TOP_CLICK";
    public static final String COMMUNITY_SHARE_MUSIC_CLICK = "COMMUNITY_SHARE_MUSIC_CLICK";
    public static final String LOCK_SWITCH_CLOSE = "LOCK_SWITCH_CLOSE";
    public static final String HOME_PLAYLIST_MORE = "HOME_PLAYLIST_MORE";
    /**
     * "SINGER_FOCUS" is a prefix of "SINGER_FOCUS_CANCEL", so only equals separates the follow key
     * from its cancel key.
     */
    public static final String SINGER_FOCUS = "SINGER_FOCUS";
    public static final String SINGER_FOCUS_CANCEL = "SINGER_FOCUS_CANCEL";
    public static final String SET_BG_CHANGE = "SET_BG_CHANGE";
    public static final String SINGER_POPULARITY_OPEN = "SINGER_POPULARITY_OPEN";
    public static final String SONG_DETAIL_SHARE = "SONG_DETAIL_SHARE";
    /**
     * DANMAKU is spelled this way here and in DANMAKU_SEND, while the sd_ keys use danmuk. A
     * search for one spelling misses the other.
     */
    public static final String SONG_DETAIL_DANMAKU = "SONG_DETAIL_DANMAKU";
    public static final String SONG_DETAIL_DOWNLOAD = "SONG_DETAIL_DOWNLOAD";//播放详情-下载点击
    public static final String COLLECT_PLAYLIST = "COLLECT_PLAYLIST";
    public static final String COLLECT_MUSIC = "COLLECT_MUSIC";
    public static final String DAILY_M_OPEN_NEW = "DAILY_M_OPEN_NEW";
    public static final String ERROR_M_P_NEW = "ERROR_M_P_NEW";
    public static final String HELP_INFO_OPEN = "HELP_INFO_OPEN";
    public static final String RANDOM_MUSICS_OPEN = "RANDOM_MUSICS_OPEN";
    public static final String PERSON_MUSICS_OPEN = "PERSON_MUSICS_OPEN";
    public static final String PERSON_MUSICS_MANAGER = "PERSON_MUSICS_MANAGER";//批量操作-用户音乐
    public static final String PERSON_MUSICS_PLAY_ALL = "PERSON_MUSICS_PLAY_ALL";//批量操作-播放全部（用户音乐）
    public static final String SET_CLEAR_CACHE = "SET_CLEAR_CACHE";
    public static final String ERROR_MUSIC_LOADING = "ERROR_MUSIC_LOADING";
    public static final String SHOP_IMG_PRE = "SHOP_IMG_PRE";
    public static final String SHOP_ALL_BUY_CLICK = "SHOP_ALL_BUY_CLICK";
    public static final String QA_LIST_FAQ_OPEN = "QA_LIST_FAQ_OPEN";
    public static final String SHOP_ORDER_LIST_OPEN = "SHOP_ORDER_LIST_OPEN";
    public static final String SHOP_TIPS_OPEN = "SHOP_TIPS_OPEN";
    public static final String SHOP_LIST_OPEN = "SHOP_LIST_OPEN";
    public static final String H_TAB_MY = "h_tab_my";
    public static final String DOWNLOADED_MUSIC_CLICK = "DOWNLOADED_MUSIC_CLICK";//下载完成-单条操作
    /**
     * The same literal as USER_FOCUS_ADD_2. USER_FOCUS_DEL below is the matching removal key.
     */
    public static final String USER_FOCUS_ADD = "USER_FOCUS_ADD";
    public static final String USER_FOCUS_DEL = "USER_FOCUS_DEL";
    public static final String NOTIFY_VIEW_CLOSE = "NOTIFY_VIEW_CLOSE";
    public static final String MOBILE_NET_TIPS = "MOBILE_NET_TIPS";
    public static final String MOBILE_NET_GO_ON_CLICK = "MOBILE_NET_GO_ON_CLICK";//继续播放点击
    public static final String TIMING_GO_ON_CLICK = "TIMING_GO_ON_CLICK";
    public static final String TIMING_CLICK = "TIMING_CLICK";
    /**
     * LOGIN_FACEBOOK sits earlier in the file, and these three complete the set of four LOGIN_
     * keys.
     */
    public static final String LOGIN_QQ = "LOGIN_QQ";
    public static final String LOGIN_WX = "LOGIN_WX";
    public static final String LOGIN_WB = "LOGIN_WB";
    public static final String REGISTER = "REGISTER";
    public static final String DANMAKU_SEND = "DANMAKU_SEND";
    public static final String FEEDBACK = "FEEDBACK";
    public static final String CREATE_PLAYLIST = "CREATE_PLAYLIST";
    public static final String USER_EDIT = "USER_EDIT";
    public static final String DOWNLOAD_MUSIC_BATCH = "DOWNLOAD_MUSIC_BATCH";//批量操作-下载所有音乐
    /**
     * The bare "SEARCH" value is a prefix of SEARCH_MORE_OPEN, SEARCH_MUSIC_CLICK and the other
     * SEARCH_ keys, so only exact equality isolates it.
     */
    public static final String SEARCH = "SEARCH";
    public static final String CHECKUPDATE = "CHECKUPDATE";
    public static final String RANDOM_MUSIC_CLICK = "RANDOM_MUSIC_CLICK";
    public static final String USER_ZONE_OPEN = "USER_ZONE_OPEN";//个人空间
    public static final String RANK_OPEN = "RANK_OPEN";
    public static final String COMMUNITY_SHARE_PLAYLIST_CLICK = "COMMUNITY_SHARE_PLAYLIST_CLICK";
    public static final String OFFLINE_MUSIC_OPEN = "OFFLINE_MUSIC_OPEN";
    public static final String OFFLINE_MUSIC_BACK_HOME = "OFFLINE_MUSIC_BACK_HOME";
    public static final String OFFLINE_MUSIC_SWITCH_CLOSE = "OFFLINE_MUSIC_SWITCH_CLOSE";
    public static final String SEARCH_OTHER_PLAT_CLICK = "SEARCH_OTHER_PLAT_CLICK";
    public static final String SEARCH_OTHER_PLAT_MUSIC_OPEN = "SEARCH_OTHER_PLAT_MUSIC_OPEN";
    public static final String SEARCH_MUSIC_CLICK = "SEARCH_MUSIC_CLICK";
    public static final String UPLOAD_MUSIC_CLICK = "UPLOAD_MUSIC_CLICK";//上传歌曲点击
    public static final String PLAYLIST_GENRES_OPEN = "PLAYLIST_GENRES_OPEN";
    public static final String PLAYLIST_EDIT_SAVE = "PLAYLIST_EDIT_SAVE";
    public static final String PLAYLIST_EDIT_OPEN = "PLAYLIST_EDIT_OPEN";
    public static final String SIGN_IN_CLICK = "SIGN_IN_CLICK";
    /**
     * There are four SUBJECT_WEB_ click keys (img, singer, playlist, music) plus SUBJECT_WEB_OPEN.
     * SUBJECT_WEB_PLAYLIST_CLICK and SUBJECT_HOME_PLAYLIST_CLICK are separate strings.
     */
    public static final String SUBJECT_WEB_IMG_CLICK = "SUBJECT_WEB_IMG_CLICK";
    public static final String SUBJECT_WEB_SINGER_CLICK = "SUBJECT_WEB_SINGER_CLICK";
    public static final String SUBJECT_WEB_PLAYLIST_CLICK = "SUBJECT_WEB_PLAYLIST_CLICK";
    public static final String SUBJECT_WEB_MUSIC_CLICK = "SUBJECT_WEB_MUSIC_CLICK";
    public static final String SUBJECT_WEB_OPEN = "SUBJECT_WEB_OPEN";
    public static final String SUBJECT_LIST_OPEN = "SUBJECT_LIST_OPEN";
    public static final String SONG_DETAIL_MUSIC_OPEN = "SONG_DETAIL_MUSIC_OPEN";
    public static final String SONG_DETAIL_MUSIC_MORE_CLICK = "SONG_DETAIL_MUSIC_MORE_CLICK";
    public static final String LOCAL_MUSIC_OPEN = "LOCAL_MUSIC_OPEN";
    public static final String LOCAL_MUSIC_SCAN_OPEN = "LOCAL_MUSIC_SCAN_OPEN";
    /**
     * LOCAL_MUSIC_SCAN_START_CLICK and LOCAL_MUSIC_SCAN_CANCEL_CLICK share the LOCAL_MUSIC_ prefix
     * with LOCAL_MUSIC_OPEN and LOCAL_MUSIC_CLICK, so that prefix matches five keys including the
     * scan-open one.
     */
    public static final String LOCAL_MUSIC_SCAN_START_CLICK = "LOCAL_MUSIC_SCAN_START_CLICK";
    public static final String LOCAL_MUSIC_SCAN_CANCEL_CLICK = "LOCAL_MUSIC_SCAN_CANCEL_CLICK";
    public static final String LOCAL_MUSIC_CLICK = "LOCAL_MUSIC_CLICK";
    public static final String RECENT_MUSIC_CLICK = "RECENT_MUSIC_CLICK";
    /**
     * In this final block every value is its name lowercased, e.g. H_PICK_MORE gives
     * "h_pick_more".
     */
    public static final String H_RANK = "h_rank";
    public static final String H_TYPE = "h_type";
    public static final String H_SCENE = "h_scene";
    public static final String H_PLAYLIST_MORE = "h_playlist_more"; //歌单-（主页）-更多
    public static final String H_PICK = "h_pick"; //精选
    public static final String H_PICK_MORE = "h_pick_more"; //查看更多-（主页）-精选
    public static final String H_ANLI = "h_anli";
    public static final String H_ANLI_MORE = "h_anli_more";
    public static final String H_WEEK_ITEM = "h_week_item"; //（主页）-每周
    public static final String H_WEEK_ITEM_MORE = "h_week_item_more"; //（主页）-每周-更多
    public static final String H_SINGER_MORE = "h_singer_more"; //歌手-（主页）-更多
    /**
     * These sd_ keys join SD_MORE_FEED_O and SD_MORE_FEED_POST_O from earlier, which also use the
     * plain sd_ prefix.
     */
    public static final String SD_SHOW_ET = "sd_show_et";
    public static final String SD_SHOW_WORD = "sd_show_word";
    public static final String SD_COMMENT_CLICK = "sd_comment_click";
    /**
     * The on and off values differ only in their last word, so each state has its own key.
     */
    public static final String SD_DANMUK_ON = "sd_danmuk_on";
    public static final String SD_DANMUK_OFF = "sd_danmuk_off";
    public static final String SD_PLAYLIST_CLICK = "sd_playlist_click";
    /**
     * The _q group has only next and play_pause keys, while the _l and _s groups each have three,
     * including pre.
     */
    public static final String NEXT_Q = "next_q";
    public static final String PLAY_PAUSE_Q = "play_pause_q";
    public static final String NEXT_S = "next_s";
    public static final String PLAY_PAUSE_S = "play_pause_s";
    public static final String PRE_S = "pre_s";
}
