/*
 * Three kinds of notice refresh: messages, ranking and anything else.
 */
package com.garvora.magic.constants;

//消息刷新类型
public enum NoticeRefreshEnum {
	MESG ,RANKING,OTHER
}
