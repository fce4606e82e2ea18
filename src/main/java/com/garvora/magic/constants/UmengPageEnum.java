/*
 * Names each screen or activity whose openings are counted for Umeng analytics, pairing every
 * constant with a Chinese label that getName returns. Each label is set once in the constructor
 * and never changes.
 */
package com.garvora.magic.constants;

/**
 * 友盟 活动和界面打开计算次数
 */
public enum UmengPageEnum {
	OFFLINE("离线音乐界面"),
	SONG_DETAIL("单曲详情界面"),
	HOME_COMMUNITY("首页圈子界面"),
	LOGIN("登录界面"),
	REGISTER("注册界面"),
	FORGET_PWD("忘记密码界面"),
	SPLASH("闪屏界面"),
	MAIN("首页界面"),
	RECOMMEND("首页推荐界面"),
	RANDOM("首页随听界面"),
	GENRES("首页风格界面"),
	MYPLAYLIST("我的歌单界面"),
	COLLECTFOCUS("收藏关注界面"),
	DOWLOAD("下载界面"),
	RECENT("最近播放界面"),
	VIPUSER("会员中心界面"),
	SEARCH("搜索界面"),
	SET("设置界面"),
	FEEDBACK("意见反馈界面"),
	ABOUT("关于我们界面"),
	QA("Qa问题界面"),
	AGREEMENT("使用协议界面"),
	USER_EDIT("用户信息界面"),
	PLAYLIST_DETAIL("歌单详情界面"),
	GENRES_DETAIL("风格详情界面"),
	TEIBA("首页贴吧界面"),
	USERZONE("个人主页界面");
	private final String name;

	private UmengPageEnum(String name) {
		this.name = name;
	}

	// 返回界面名称
	public String getName() {
		return name;
	}
}
