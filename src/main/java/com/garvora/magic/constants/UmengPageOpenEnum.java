/*
 * Tabs of the community screen whose openings are counted for Umeng statistics.
 */
package com.garvora.magic.constants;

/*
*   Umeng 圈子界面打开次数统计
* */
public enum UmengPageOpenEnum {
	NEARBY_PAGE,		//附近
	HOT_PAGE,
	FOCUS_PAGE,
	RECOMMEND_PAGE,
	USER_RECOMMEND_PAGE,
	TOPIC_RECOMMEND_PAGE
}
