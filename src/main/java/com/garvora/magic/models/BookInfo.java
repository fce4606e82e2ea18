/*
 * Holds one address-book row and tracks its match state in a single int. A state of -1 marks a
 * group title, 0 is reported by isUnRegister, 1 is a matched but unfollowed row, and 2 is reported
 * by isFollowed. The phone constructor starts a row at 0 and the title constructor at -1.
 * updateBookInfo then fills in the id, name and avatar and moves the row to 2 if isFollow is true,
 * otherwise to 1.
 */
package com.garvora.magic.models;

/**
 * 通讯录实体Bean
 *
 */
public class BookInfo {
    private String id;
    private String phone;
    private String name;
    private String bookName;
    private String headImgUrl;
    private int state;

    public BookInfo(String phone, String bookName) {
        this.phone = phone;
        this.bookName = bookName;
        updateState(0);
    }

    public BookInfo(String title) {
        this.bookName = title;
        updateState(-1);
    }

    public void updateBookInfo(String id, String name, String headImgUrl, boolean isFollow) {
        this.id = id;
        this.name = name;
        this.headImgUrl = headImgUrl;
        updateState(isFollow ? 2 : 1);
    }

    /**
     * Sets state to 2 directly without touching id, name or avatar, so isFollowed becomes true
     * even for a row still at 0.
     */
    public void updateStateFollowed() {
        state = 2;
    }

    private void updateState(int state) {
        this.state = state;
    }

    public String getPhone() {
        return phone;
    }

    public String getBookName() {
        return bookName;
    }

    public String getNickName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public boolean isUnRegister() {
        return state == 0;
    }

    public boolean isFollowed() {
        return state == 2;
    }

    public boolean isGroupTitle() {
        return state == -1;
    }
}
