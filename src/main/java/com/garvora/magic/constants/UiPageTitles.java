/*
 * Maps page identifiers to Chinese display strings. The first block defines each page's text once,
 * and the second block adds further names that copy those same texts. All fields are public static
 * but not final, so each is a plain variable set during class initialization: an alias takes its
 * source's value at that moment, and reassigning a source later leaves its aliases holding the old
 * text. Java forbids a static initializer from reading a later-declared static field by simple
 * name, so every alias must stay below the field it copies.
 */
package com.garvora.magic.constants;

public class UiPageTitles {

    /**
     * Editing a literal in this block changes the text carried by every alias below that copies
     * it, because aliases read these fields during initialization.
     */
    public static String PAGE_SELECT_AT_USER = "打开选择at用户界面";

    public static String PAGE_PLAYLIST_RANKING = "打开歌单排行榜界面";

    public static String PAGE_FEED_FORWARD = "动态转发界面";

    public static String PAGE_DOWNLOAD_HISTORY = "下载历史界面";

    public static String PAGE_TRIBE_MEMBERS = "圈子成员界面";

    public static String PAGE_TRIBE_OWNER = "圈子圈主界面";

    public static String PAGE_MUSICIAN_APPLY = "音乐人申请界面";

    public static String PAGE_MUSIC_DETAIL_MORE_FEEDS = "单曲详情更多推荐动态";

    public static String PAGE_HOME_PLAYLIST = "首页歌单界面";

    public static String PAGE_HOME_TRIBE_RECOMMEND_FEEDS = "首页圈子推荐动态";

    public static String PAGE_HOME_TRIBE_MY_TRIBES = "首页圈子我的圈子";

    public static String PAGE_OPEN_CHAT = "打开消息对话";

    public static String PAGE_DRAWER_OPEN_MESSAGES = "侧边栏打开消息";

    public static String PAGE_BIND_PHONE = "绑定手机";

    public static String PAGE_HOME_TRIBE_FEED_USER_SEARCH = "首页圈子动态用户搜索";

    public static String PAGE_HOME_DISCOVER_TRIBE = "首页发现圈子";

    public static String PAGE_FEED_DETAIL = "动态详情";

    public static String PAGE_FEED_COMMENT_DETAIL = "动态评论详情";

    public static String PAGE_PUBLISH_FEED = "发布动态";

    public static String PAGE_TRIBE_FEED_LIST = "圈子动态列表";

    public static String PAGE_TRIBE_INFO = "圈子信息";

    public static String PAGE_TRIBE_SEARCH_FEED = "圈子内搜索动态";

    public static String PAGE_FEATURED_FEEDS = "查看精华动态";

    /**
     * Two aliases copy this field, PAGE_TITLE_UPLOAD_MUSIC and UPLOAD_CLOUD_MUSIC, so both carry
     * this exact text.
     */
    public static String PAGE_UPLOAD = "我要上传";

    public static String PAGE_UPLOAD_LIST = "上传列表";

    public static String PAGE_ONLINE_PLAY_QUALITY = "在线播放音质界面";

    /**
     * Source of both LOCAL_MUSIC and PAGE_TITLE_LOCAL_MUSIC below.
     */
    public static String PAGE_LOCAL_MUSIC = "本地音乐";

    /**
     * Copied by both PAGE_TITLE_LOCAL_SCAN and PAGE_TITLE_SCAN_MUSIC.
     */
    public static String PAGE_SCAN_MUSIC = "扫描音乐";

    public static String PAGE_SUBJECT_DETAIL_IMAGE_SAVE = "专题详情图片保存";

    public static String PAGE_FANS_LIST = "粉丝列表";

    public static String PAGE_DAILY_NEW_SONGS = "每日新歌榜";

    public static String PAGE_PERSONAL_CUSTOM = "私人订制";

    public static String PAGE_APP_RECOMMEND = "应用推荐";

    public static String PAGE_MUSIC_REPORT = "单曲举报";

    public static String PAGE_LYRIC_COPY = "歌词复制";

    public static String PAGE_MUSIC_BATCH_SELECT = "单曲批量选择";

    public static String PAGE_CREATE_PLAYLIST = "创建歌单";

    public static String PAGE_EDIT_PLAYLIST = "歌单编辑";

    public static String PAGE_PLAYLIST_CATEGORY_TAGS = "歌单分类标签";

    public static String PAGE_LISTEN_RANKING = "听歌排行";

    public static String PAGE_THIRD_PARTY_MUSIC_SEARCH = "第三方音乐搜索";

    public static String PAGE_BLACK_MARKET_LIST = "黑市列表";

    public static String PAGE_BLACK_MARKET_EXCHANGE_RECORDS = "黑市兑换记录";

    public static String PAGE_SINGER_HOME = "歌手主页";

    public static String PAGE_MUSICIAN_LIST = "音乐人列表";

    public static String PAGE_MUSIC_COMMENT_LIST = "单曲评论列表";

    public static String PAGE_MUSIC_PLAY_LIST = "单曲播放列表";

    public static String PAGE_SUBJECT_LIST = "专题列表";

    public static String PAGE_MUSIC_DISK = "音乐盘";

    public static String PAGE_SUBJECT_DETAIL = "专题详情";

    public static String PAGE_APP_WEB = "幻音网页";

    /**
     * Backs both PAGE_TITLE_Z and WEB_OTHER below.
     */
    public static String PAGE_THIRD_PARTY_H5 = "第三方H5";

    public static String PAGE_QA_QUICK_QUESTIONS = "Qa快捷问题界面";

    public static String PAGE_OFFLINE_MUSIC = "离线音乐界面";

    public static String PAGE_MUSIC_DETAIL = "单曲详情界面";

    public static String PAGE_HOME_TRIBE = "首页圈子界面";

    public static String PAGE_LOGIN = "登录界面";

    public static String PAGE_REGISTER = "注册界面";

    public static String PAGE_FORGOT_PASSWORD = "忘记密码界面";

    public static String PAGE_SPLASH = "闪屏界面";

    public static String PAGE_HOME = "首页界面";

    public static String PAGE_HOME_RECOMMEND = "首页推荐界面";

    public static String PAGE_HOME_RANDOM_LISTEN = "首页随听界面";

    public static String PAGE_PLAYLIST_CATEGORY = "歌单分类界面";

    public static String PAGE_GENRE_DETAIL = "风格详情界面";

    public static String PAGE_MY_PLAYLISTS = "我的歌单界面";

    public static String PAGE_COLLECT_FOCUS = "收藏关注界面";

    public static String PAGE_DOWNLOAD = "下载界面";

    public static String PAGE_RECENT_PLAY = "最近播放界面";

    public static String PAGE_VIP_CENTER = "会员中心界面";

    public static String PAGE_SEARCH = "搜索界面";

    public static String PAGE_SETTINGS = "设置界面";

    public static String PAGE_SETTINGS_MORE = "设置界面更多";

    public static String PAGE_FEEDBACK = "意见反馈界面";

    public static String PAGE_ABOUT_US = "关于我们界面";

    public static String PAGE_QA_QUESTIONS = "Qa问题界面";

    public static String PAGE_USER_AGREEMENT = "使用协议界面";

    public static String PAGE_USER_INFO = "用户信息界面";

    public static String PAGE_PLAYLIST_DETAIL = "歌单详情界面";

    public static String PAGE_PERSONAL_HOME = "个人主页界面";


    // The page names under the names the screens read them by (same values as above).
    public static String COLLECT_FOCUS = PAGE_COLLECT_FOCUS;
    /**
     * Aliases are mostly in alphabetical order, with APP_RECOMMEND last, rather than in the order
     * of their sources. Read the page an alias copies from its initializer, not from its name;
     * PAGE_TITLE_AD, for instance, copies PAGE_OFFLINE_MUSIC.
     */
    public static String CY_HOME_RD = PAGE_HOME_TRIBE_RECOMMEND_FEEDS;
    public static String DOWNLOAD_HISTORY = PAGE_DOWNLOAD_HISTORY;
    public static String FEED_DETAIL = PAGE_FEED_DETAIL;
    public static String FEED_FORWARD = PAGE_FEED_FORWARD;
    /**
     * GENRES copies the playlist category text and GENRES_DETAIL copies the separate genre detail
     * text, so the two strings differ.
     */
    public static String GENRES = PAGE_PLAYLIST_CATEGORY;
    public static String GENRES_DETAIL = PAGE_GENRE_DETAIL;
    public static String LOCAL_MUSIC = PAGE_LOCAL_MUSIC;
    public static String MUSIC_SELECT = PAGE_MUSIC_BATCH_SELECT;
    public static String MY_PLAYLIST = PAGE_MY_PLAYLISTS;
    /**
     * PAGE_AGREEMENT, PAGE_COMPLAIN and PAGE_FORGET_PWD each copy a source with a different name;
     * PAGE_COMPLAIN, for example, takes PAGE_MUSIC_REPORT.
     */
    public static String PAGE_AGREEMENT = PAGE_USER_AGREEMENT;
    public static String PAGE_COMPLAIN = PAGE_MUSIC_REPORT;
    public static String PAGE_FORGET_PWD = PAGE_FORGOT_PASSWORD;
    public static String PAGE_RECENT_MUSIC = PAGE_RECENT_PLAY;
    public static String PAGE_SEARCH_OTHER_PLAT = PAGE_THIRD_PARTY_MUSIC_SEARCH;
    public static String PAGE_SET_MORE = PAGE_SETTINGS_MORE;
    public static String PAGE_TITLE_ABOUT = PAGE_ABOUT_US;
    public static String PAGE_TITLE_AD = PAGE_OFFLINE_MUSIC;
    public static String PAGE_TITLE_AF = PAGE_HOME_TRIBE;
    public static String PAGE_TITLE_AL = PAGE_HOME_RECOMMEND;
    public static String PAGE_TITLE_AM = PAGE_HOME_RANDOM_LISTEN;
    public static String PAGE_TITLE_AU = PAGE_SEARCH;
    public static String PAGE_TITLE_I = PAGE_LYRIC_COPY;
    /**
     * Holds the same text as LOCAL_MUSIC above, so an equality check treats the two as one page.
     */
    public static String PAGE_TITLE_LOCAL_MUSIC = PAGE_LOCAL_MUSIC;
    public static String PAGE_TITLE_LOCAL_SCAN = PAGE_SCAN_MUSIC;
    public static String PAGE_TITLE_N = PAGE_LISTEN_RANKING;
    public static String PAGE_TITLE_P = PAGE_BLACK_MARKET_LIST;
    public static String PAGE_TITLE_Q = PAGE_BLACK_MARKET_EXCHANGE_RECORDS;
    public static String PAGE_TITLE_QA = PAGE_QA_QUESTIONS;
    public static String PAGE_TITLE_QA_FAQ = PAGE_QA_QUICK_QUESTIONS;
    public static String PAGE_TITLE_R = PAGE_FEED_COMMENT_DETAIL;
    public static String PAGE_TITLE_S = PAGE_MUSICIAN_LIST;
    /**
     * Same text as PAGE_TITLE_LOCAL_SCAN; comparing the two by value cannot tell them apart.
     */
    public static String PAGE_TITLE_SCAN_MUSIC = PAGE_SCAN_MUSIC;
    public static String PAGE_TITLE_SET = PAGE_SETTINGS;
    public static String PAGE_TITLE_SINGER_APPLY = PAGE_MUSICIAN_APPLY;
    public static String PAGE_TITLE_T = PAGE_TRIBE_FEED_LIST;
    public static String PAGE_TITLE_U = PAGE_TRIBE_INFO;
    public static String PAGE_TITLE_UPLOAD_MUSIC = PAGE_UPLOAD;
    public static String PAGE_TITLE_V = PAGE_TRIBE_SEARCH_FEED;
    /**
     * Shares its text with WEB_OTHER below.
     */
    public static String PAGE_TITLE_Z = PAGE_THIRD_PARTY_H5;
    public static String PAGE_TRIBE_RD = PAGE_HOME_DISCOVER_TRIBE;
    public static String PAGE_TRIBE_USER_ADMIN = PAGE_TRIBE_OWNER;
    public static String PAGE_TRIBE_USER_MEMBER = PAGE_TRIBE_MEMBERS;
    public static String PERSON_MUSICS = PAGE_PERSONAL_CUSTOM;
    public static String PLAYLIST = PAGE_PLAYLIST_DETAIL;
    public static String PLAYLIST_CREATE = PAGE_CREATE_PLAYLIST;
    public static String PLAYLIST_EDIT = PAGE_EDIT_PLAYLIST;
    public static String PLAYLIST_GENRES = PAGE_PLAYLIST_CATEGORY_TAGS;
    public static String PLAYLIST_RANK = PAGE_PLAYLIST_RANKING;
    public static String PLAYLIST_RD_MORE = PAGE_HOME_PLAYLIST;
    public static String PLAY_RATE = PAGE_ONLINE_PLAY_QUALITY;
    public static String POST_FEED = PAGE_PUBLISH_FEED;
    public static String REGISTER = PAGE_REGISTER;
    public static String SEARCH_FEED = PAGE_HOME_TRIBE_FEED_USER_SEARCH;
    public static String SELECT_AT_USER = PAGE_SELECT_AT_USER;
    public static String SINGER = PAGE_SINGER_HOME;
    public static String SONG_DETAIL = PAGE_MUSIC_DETAIL;
    public static String SONG_DETAIL_LIST_PAGE = PAGE_MUSIC_PLAY_LIST;
    public static String SONG_DETAIL_MORE_FEEDS_PAGE = PAGE_MUSIC_DETAIL_MORE_FEEDS;
    public static String SPLASH = PAGE_SPLASH;
    public static String SUBJECT_WEB = PAGE_APP_WEB;
    public static String TRIBE_BEST_FEED = PAGE_FEATURED_FEEDS;
    /**
     * Same value as PAGE_TITLE_UPLOAD_MUSIC, since both copy PAGE_UPLOAD.
     */
    public static String UPLOAD_CLOUD_MUSIC = PAGE_UPLOAD;
    public static String UPLOAD_MUSIC_HISTORY = PAGE_UPLOAD_LIST;
    public static String USER_EDIT = PAGE_USER_INFO;
    public static String USER_ZONE = PAGE_PERSONAL_HOME;
    public static String WEB_OTHER = PAGE_THIRD_PARTY_H5;
    public static String WEB_PIC_DETAIL = PAGE_SUBJECT_DETAIL_IMAGE_SAVE;
    /**
     * Sits outside the alphabetical run; like every alias, it is initialized after
     * PAGE_APP_RECOMMEND above, which is what gives it that field's text.
     */
    public static String APP_RECOMMEND = PAGE_APP_RECOMMEND;
}
