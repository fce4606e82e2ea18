/*
 * Saved article draft: a title, the editor items kept as JSON strings, the chosen tribe, mentioned
 * users, a map of uploaded pictures, a tag and a save time. addContent turns each EditItem into a
 * string through its toJson and stores it in listItemStrData. getParseContents reverses this: it
 * looks for the "type" value in each string and lets Gson build the matching EditItem subclass.
 * isSaveData reports whether a save time above the threshold was set.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.Gson;
import com.garvora.magic.hy_cy.xcricheditor.EditItem;
import com.garvora.magic.hy_cy.xcricheditor.EditItemLink;
import com.garvora.magic.hy_cy.xcricheditor.EditItemMusic;
import com.garvora.magic.hy_cy.xcricheditor.EditItemPic;
import com.garvora.magic.hy_cy.xcricheditor.EditItemPlaylist;
import com.garvora.magic.hy_cy.xcricheditor.EditItemVoice;
import com.garvora.magic.hy_cy.xcricheditor.EditItemVote;
import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保存的数据
 */

public class CySaveArticleInfo extends BaseModel {

    private String title;

    private List<String> listItemStrData;

    private CyTribeInfoBase tribe;

    private List<CyAtUser> atUsers;

    private HashMap<String, String> uploadPicHashMap;

    private String tagValue;

    private long saveTime;

    public boolean haveItemData() {
        // False both when no list was stored and when the stored list is empty.
        return listItemStrData != null && listItemStrData.size() > 0;
    }

    public List<EditItem> getParseContents() {
        // Stays null when nothing was stored, so callers get null rather than an empty list; an
        // empty stored list gives an empty result.
        List<EditItem> editItems = null;
        if (listItemStrData != null) {
            editItems = new ArrayList<>();
            for (String itemStr : listItemStrData) {
                EditItem editItem;
                // 两位数的类型要先于一位数的类型判断
                if (itemStr.contains("\"type\":10")) {
                    // Types 10 and 9 both map to EditItemLink.
                    editItem = new Gson().fromJson(itemStr, EditItemLink.class);
                }
                else if (itemStr.contains("\"type\":11")) {
                    editItem = new Gson().fromJson(itemStr, EditItemVote.class);
                }
                else if (itemStr.contains("\"type\":12")) {
                    editItem = new Gson().fromJson(itemStr, EditItemVoice.class);
                }
                else if (itemStr.contains("\"type\":1")) {
                    editItem = new Gson().fromJson(itemStr, EditItem.class);
                }
                else if (itemStr.contains("\"type\":2")) {
                    editItem = new Gson().fromJson(itemStr, EditItemPic.class);
                }
                else if (itemStr.contains("\"type\":3")) {
                    editItem = new Gson().fromJson(itemStr, EditItemMusic.class);
                }
                else if (itemStr.contains("\"type\":4")) {
                    editItem = new Gson().fromJson(itemStr, EditItemPlaylist.class);
                }
                else if (itemStr.contains("\"type\":9")) {
                    editItem = new Gson().fromJson(itemStr, EditItemLink.class);
                }
                else {
                    editItem = new Gson().fromJson(itemStr, EditItem.class);
                }
                editItems.add(editItem);
            }
        }
        return editItems;
    }

    public void addContent(List<EditItem> contents) {
        if (listItemStrData == null) {
            listItemStrData = new ArrayList<>();
        }
        // Clearing first makes each call replace the stored items rather than append to them; the
        // order of contents is kept.
        listItemStrData.clear();
        for (EditItem content : contents) {
            listItemStrData.add(content.toJson());
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTribe(CyTribeInfoBase tribe) {
        this.tribe = tribe;
    }

    public void setAtUsers(List<CyAtUser> atUsers) {
        this.atUsers = atUsers;
    }

    public CyTribeInfoBase getTribe() {
        return tribe;
    }

    public List<CyAtUser> getAtUsers() {
        return atUsers;
    }

    public HashMap<String, String> getUploadPicHashMap() {
        return uploadPicHashMap;
    }

    public void setUploadPicHashMap(HashMap<String, String> uploadPicHashMap) {
        this.uploadPicHashMap = uploadPicHashMap;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isSaveData() {
        // The default saveTime of 0 reads as not saved; only values above 100 count.
        return saveTime > 100;
    }
}
