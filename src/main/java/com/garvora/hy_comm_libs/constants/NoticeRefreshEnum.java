/*
 * Lists the kinds of notice refresh that NoticeRefreshInfo carries in its type field.
 */
package com.garvora.hy_comm_libs.constants;

public enum NoticeRefreshEnum {

    cy_h_tribe,
    refresh_count,
    LEFT_MENU,
    MESG,
    RANKING,
    OTHER
    ;
}
