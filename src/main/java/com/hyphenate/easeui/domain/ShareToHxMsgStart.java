/*
 * Wraps a share payload together with a numeric share type and produces both the payload's JSON
 * and a plain-text line for it. setShare creates the payload on first use. getShareJson and
 * updateShareInfo need that to have happened, while getShareText returns an empty string before
 * it.
 */
package com.hyphenate.easeui.domain;

public class ShareToHxMsgStart extends BaseModel {
    private ShareToHxMsg shareToHxMsg;
    private int shareType;

    public void setShare(String coverImg, String title, String desc, int type, String openKey) {
        if (shareToHxMsg == null) {
            shareToHxMsg = new ShareToHxMsg();
        }
        shareToHxMsg.setShareInfo(coverImg, title, desc, openKey);
        shareType = type;
    }

    public String getShareText() {
        if (shareToHxMsg == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder("分享了");
            // Types 1 to 5 add a noun for song, playlist, topic, post or circle. Any other type
            // adds nothing, so type 9 with title X puts the bracketed title directly after the
            // shared prefix.
            switch (shareType) {
                case 1:
                    builder.append("一首歌曲");
                    break;
                case 2:
                    builder.append("一个歌单");
                    break;
                case 3:
                    builder.append("一篇专题");
                    break;
                case 4:
                    builder.append("一条动态");
                    break;
                case 5:
                    builder.append("一个圈子");
                    break;
            }
            // The appended sentence asks the reader to update, because the current version cannot
            // show this share.
            builder.append("《").append(shareToHxMsg.getTitle()).append("》,骑上皮皮虾前去看看吧(当前版本不支持,快更新到最新版吧)");
            return builder.toString();
        }
    }

    public void updateShareInfo(String coverImg, String title, String desc, String openKey) {
        shareToHxMsg.setUserInfo(coverImg, title, desc, openKey);
    }

    public String getShareJson() {
        return shareToHxMsg.toJson4();
    }

    public int getShareType() {
        return shareType;
    }
}
