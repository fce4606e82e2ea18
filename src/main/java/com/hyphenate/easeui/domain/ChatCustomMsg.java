/*
 * Custom chat message that is either a plain exchange with msgType 1 or a priced song with msgType
 * 2, depending on which constructor builds it. Only Gson deserialization fills the word and s_name
 * fields, since no constructor or setter here sets them. reversed and copyWithSide build new
 * type-1 messages with sender and receiver swapped or replaced.
 */
package com.hyphenate.easeui.domain;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

/**
 * 聊天定制消息底层
 */

public class ChatCustomMsg extends BaseChatCustom {
    @SerializedName("s_name")
    private String sName;
    private List<String> word;
    @SerializedName("need_reply")
    private int needReply;
    @SerializedName("m_name")
    private String musicName;
    @SerializedName("m_img")
    private String musicImg;
    private String mid;
    private int money;


    public ChatCustomMsg(String fromNickName, String fromHeadUrl, String toNickName, String toHeadUrl) {
        super(fromNickName, fromHeadUrl, toNickName, toHeadUrl);
        msgType = 1;
    }

    public ChatCustomMsg(int needReply, String fromNickName, String fromHeadUrl, String toNickName, String toHeadUrl, String songName, String songImg, String mid, int money) {
        super(fromNickName, fromHeadUrl, toNickName, toHeadUrl);
        this.needReply = needReply;
        msgType = 2;
        musicName = songName;
        musicImg = songImg;
        this.mid = mid;
        this.money = money;
    }

    public boolean isMusicMsg() {
        return msgType == 2;
    }

    public boolean isNeedReply() {
        // Only the value 2 counts as needing a reply, so the default 0 and every other value
        // return false.
        return needReply == 2;
    }

    public ChatCustomMsg reversed() {
        return new ChatCustomMsg(tName, tHeadurl, fName, fHeadurl);
    }

    /**
     * Casts money to float, formats it through AppUtils.formatPercent and prefixes a yuan sign.
     */
    public String getPriceText() {
        return "￥" + AppUtils.formatPercent((float) money);
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicImg() {
        return musicImg;
    }

    public String getMid() {
        return mid;
    }

    public String getFromName() {
        return fName;
    }

    public boolean isWordEmpty() {
        return word == null || word.size() == 0;
    }

    /**
     * word must be non-null here, and isWordEmpty covers that case. A one-element list gives its
     * element here and empty strings from getSecondWord and getThirdWord.
     */
    public String getFirstWord() {
        return word.size() > 0 ? word.get(0) : "";
    }

    public String getSecondWord() {
        return word.size() > 1 ? word.get(1) : "";
    }

    public String getThirdWord() {
        return word.size() > 2 ? word.get(2) : "";
    }

    @Override
    public boolean isFNameNull() {
        return fName == null;
    }

    /**
     * Fills the sender nickname and avatar only when no sender name is set, so an existing sender
     * is kept.
     */
    public void setFromIfEmpty(String fromNickName, String fromHeadUrl) {
        if (fName == null) {
            fName = fromNickName;
            fHeadurl = fromHeadUrl;
        }
    }

    /**
     * Changes this message's own fields before it copies them. With needToTarget true, the given
     * user becomes this message's target, and the copy swaps sides so that user is its sender.
     * Otherwise the given user becomes the sender both here and in the copy. In either case the
     * copy is a new type-1 message with no music, word or price data.
     */
    public ChatCustomMsg copyWithSide(boolean needToTarget, String nickName, String headUrl) {
        ChatCustomMsg chatMsg;
        if (needToTarget) {
            tName = nickName;
            tHeadurl = headUrl;
            chatMsg = new ChatCustomMsg(tName, tHeadurl, fName, fHeadurl);
        } else {
            fName = nickName;
            fHeadurl = headUrl;
            chatMsg = new ChatCustomMsg(fName, fHeadurl, tName, tHeadurl);
        }
        return chatMsg;
    }
}
