/*
 * Names community pages, and each constant carries a fixed display label that getPageName returns.
 * The label comes from the constructor argument and is stored final, so it cannot change after the
 * constant is created.
 */
package com.garvora.hy_comm_libs.constants;

public enum UmengPageCommunityEnum {

    CMsgMessage("消息-私信"),
    CFeedDetail("动态正文"),
    CTopicRecommend("话题榜"),
    CFeedNearby("附近动态"),
    CFeedHot("热门动态"),
    CFeedFoucs("关注动态"),
    CUserRecommend("用户榜"),
    CMsgComment("消息-评论"),
    CMsgAtMe("消息-@我"),
    CMsgLike("消息-赞"),
    CMsgNotification("消息-通知"),
    CSearch("圈子搜索"),
    CTopicDetail("话题详情"),
    CFeedNew("怒刷存在感")
    ;

    private UmengPageCommunityEnum(String name) {
        this.name = name;
    }

    private final String name;

    public String getPageName() {
        return this.name;
    }
}
