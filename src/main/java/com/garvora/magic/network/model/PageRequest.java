/*
 * Page-number paging request with a count that defaults to 100.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

/**
 * 分页请求
 */


public class PageRequest extends BaseModel {
    public int page;
    public int count = 100;

    public PageRequest() {

    }

    /**
     * Replaces the count of 100 with the given value; nothing checks it for range.
     */
    public PageRequest(int page, int count) {
        this.page = page;
        this.count = count;
    }

    /**
     * Returns 30 every time, no matter what count holds.
     */
    public int getCountV1() {
        return 30;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
