/*
 * Lists six page kinds that carry no extra data; each constant is identified only by its name and
 * ordinal.
 */
package com.garvora.hy_comm_libs.constants;

public enum UmengPageOpenEnum {

    NEARBY_PAGE,                        //附近界面

    HOT_PAGE,                           //热门界面

    FOCUS_PAGE,                         //关注界面

    RECOMMEND_PAGE,                     //推荐界面

    USER_RECOMMEND_PAGE,                //用户榜

    TOPIC_RECOMMEND_PAGE                //话题榜

    ;

}
