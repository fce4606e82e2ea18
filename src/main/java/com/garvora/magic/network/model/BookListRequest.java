/*
 * Request body that collects phone numbers, one at a time, into a list.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;

/**
 * 查询通讯录好友请求类
 */
public class BookListRequest extends BaseModel {
    private ArrayList<String> phones;

    /**
     * The list is created up front, so addPhone never meets null; duplicates and nulls are kept as
     * given.
     */
    public BookListRequest() {
        this.phones = new ArrayList<>();
    }

    public void addPhone(String phone) {
        phones.add(phone);
    }
}
