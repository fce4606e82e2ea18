/*
 * Immutable home-page item that holds day and week text and an optional cover URL.
 */
package com.garvora.magic.models;

public class HomePerson {
    private String day;
    private String week;
    private String coverImgUrl;

    /**
     * Leaves coverImgUrl null, so getCoverImgUrl returns null for items built this way.
     */
    public HomePerson(String day, String week) {
        this.day = day;
        this.week = week;
    }

    public HomePerson(String day, String week, String coverImgUrl) {
        this.day = day;
        this.week = week;
        this.coverImgUrl = coverImgUrl;
    }

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public String getCoverImgUrl(){
        return coverImgUrl;
    }
}
