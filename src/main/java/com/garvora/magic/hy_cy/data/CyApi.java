/*
 * Declares the HTTP endpoints of the content service as a Retrofit interface: each method yields a
 * Call, and nothing is sent until the caller executes or enqueues it. Retrofit fills each {name}
 * in the relative path from the matching @Path argument and serializes each @Body object with the
 * converter the Retrofit instance was built with. Lists are paged in two ways. Many are POSTs that
 * take a PageRequest body, while several GETs, such as getTribeHome, getTribeMembers, getRdHome
 * and the notification calls, take a last id, last time or version as a path segment.
 * fetchVideoInfo is the only method with no fixed path.
 */
package com.garvora.magic.hy_cy.data;

import com.garvora.magic.hy_cy.models.CyAdvInfo;
import com.garvora.magic.hy_cy.models.CyArticleForwardInfo;
import com.garvora.magic.hy_cy.models.CyArticleInfo;
import com.garvora.magic.hy_cy.models.CyCheckCollectResult;
import com.garvora.magic.hy_cy.models.CyCommentOrReplyResult;
import com.garvora.magic.hy_cy.models.CyComplainRequest;
import com.garvora.magic.hy_cy.models.CyFeedCommentOrReplyInfoRequest;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyInfo;
import com.garvora.magic.hy_cy.models.CyFeedCommentResult;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyHomeRdResult;
import com.garvora.magic.hy_cy.models.CyMsgAtResult;
import com.garvora.magic.hy_cy.models.CyMsgCommentResult;
import com.garvora.magic.hy_cy.models.CyMsgCount;
import com.garvora.magic.hy_cy.models.CyMsgNoticeResult;
import com.garvora.magic.hy_cy.models.CyNewArticleResult;
import com.garvora.magic.hy_cy.models.CySimpleUser;
import com.garvora.magic.hy_cy.models.CySimpleUserSearch;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;
import com.garvora.magic.hy_cy.models.CyTribeDetailResult;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyTribeInfoRequest;
import com.garvora.magic.hy_cy.models.CyTribeInfoUpdateRequest;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.hy_cy.models.CyUserTribeLevel;
import com.garvora.magic.hy_cy.models.CyVideoInfoBilibili;
import com.garvora.magic.hy_cy.models.CyVoteRequest;
import com.garvora.magic.hy_cy.models.CyVoteResult;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface CyApi {

    /**
     * 获取首页数据
     */
    @GET("home")
    Call<CyHomeRdResult> getHome();

    /**
     * 获取版块首页文章列表
     */
    @GET("tribe/{tid}/{last_time}")
    Call<CyHomeRdResult> getTribeHome(@Path("tid") String tid, @Path("last_time") String lastTime);

    /**
     * 搜索帖子
     */
    @POST("search/article/{tid}/{word}")
    Call<CyHomeRdArticle> searchArticles(@Path("tid") String tid, @Path("word") String word, @Body PageRequest pageRequest);

    /**
     * 按关键字搜索帖子
     */
    @POST("search/article/{word}")
    Call<CyHomeRdArticle> searchArticlesByWord(@Path("word") String word, @Body PageRequest pageRequest);

    /**
     * 搜索版
     */
    @POST("search/tribe/{word}")
    Call<List<CyTribeInfoBase>> searchTribes(@Path("word") String word, @Body PageRequest pageRequest);

    /**
     * 搜索用户
     */
    @POST("search/user/{word}")
    Call<List<CySimpleUserSearch>> searchUsers(@Path("word") String word, @Body PageRequest pageRequest);

    /**
     * 获取用户关注人的帖子
     */
    @GET("article/focuser/{uid}")
    Call<CyHomeRdArticle> getFocusedArticles(@Path("uid") String uid);

    /**
     * inc
     */
    @POST("tribe/article_inc/{last_time}")
    Call<HashMap<String, Long>> countNewTribeArticles(@Path("last_time") long last_time, @Body List<String> tids);

    /**
     * 版块信息
     */
    @GET("tribe/info/{tid}")
    Call<CyTribeDetailResult> getTribeInfo(@Path("tid") String tid);

    /**
     * 最新发布
     */
    @POST("article/new")
    Call<CyNewArticleResult> publishArticle(@Body CyArticleInfo article);

    /**
     * 获取帖子详情
     */
    @GET("article/v1/{aid}")
    Call<CyFeedDetailInfo> getFeedDetail(@Path("aid") String aid);

    /**
     * 转发帖子
     */
    @POST("article/forward/{aid}")
    Call<Result> forwardArticle(@Path("aid") String aid, @Body CyArticleForwardInfo info);

    /**
     * 创建版块
     */
    @POST("tribe/new/{uid}")
    Call<Result> createTribe(@Path("uid") String uid, @Body CyTribeInfoRequest request);

    /**
     * 检查版块名称
     */
    @GET("tribe/name/{word}")
    Call<Result> checkTribeName(@Path("word") String tribeName);

    /**
     * 获取推荐版块
     */
    @POST("tribe/recommend")
    Call<List<CyTribeInfoBase>> getRecommendedTribes();

    /**
     * 分页获取推荐版块
     */
    @POST("tribe/recommend")
    Call<List<CyTribeInfoBase>> getRecommendedTribesPaged(@Body PageRequest request);

    /**
     * 获取推荐帖子
     */
    @POST("article/rd")
    Call<CyHomeRdArticle> getRdArticles(@Body PageRequest request);

    /**
     * 获取精选帖子列表
     */
    @POST("article/pick")
    Call<CyHomeRdArticle> pickArticles(@Body PageRequest request);

    /**
     * 获取版块的精华帖子
     */
    @POST("article/best/{tid}")
    Call<CyHomeRdArticle> getBestArticles(@Path("tid") String tid, @Body PageRequest request);

    /**
     * 按标签获取版块帖子
     */
    @POST("article/tag/{tid}/{tag}")
    Call<CyHomeRdArticle> getTagArticles(@Path("tid") String tid, @Path("tag") String tag, @Body PageRequest request);

    /**
     * 获取首页推荐列表
     */
    @GET("article/pick_home/{lastVersion}")
    Call<CyHomeRdArticle> getPickHome(@Path("lastVersion") long lastVersion);

    /**
     * 获取首页推荐列表
     */
    @GET("article/rd_home/{lastVersion}")
    Call<CyHomeRdArticle> getRdHome(@Path("lastVersion") long lastVersion);

    /**
     * 获取用户的帖子列表
     */
    @POST("user/article/{uid}")
    Call<CyHomeRdArticle> getUserArticles(@Path("uid") String uid, @Body PageRequest request);

    /**
     * 获取服务器广告
     */
    @GET("ad/v1")
    Call<CyAdvInfo> getAdvInfo();

    /**
     * 投诉
     */
    @POST("article/tipoff/{tid}/{aid}")
    Call<Result> reportArticle(@Path("tid") String tid, @Path("aid") String aid, @Body CyComplainRequest request);

    /**
     * 管理帖子
     */
    @GET("article/manage/{tid}/{aid}/{uid}/{act}")
    Call<Result> manageArticle(@Path("tid") String tid, @Path("aid") String aid, @Path("uid") String uid, @Path("act") int act);

    /**
     * 获取用户的版块列表
     */
    @GET("user/tribe/{uid}")
    Call<List<CyTribeListResult>> getUserTribeList(@Path("uid") String uid);

    /**
     * 从指定位置之后获取用户的版块列表
     */
    @GET("user/tribe/{uid}/{lastId}")
    Call<List<CyTribeListResult>> getUserTribeListAfter(@Path("uid") String uid, @Path("lastId") String lastId);

    /**
     * 发表评论
     */
    @POST("comment/new/{aid}")
    Call<CyCommentOrReplyResult> postComment(@Path("aid") String aid, @Body CyFeedCommentOrReplyInfoRequest request);

    /**
     * 回复评论
     */
    @POST("reply/new/v1/{cid}")
    Call<CyCommentOrReplyResult> postReply(@Path("cid") String cid, @Body CyFeedCommentOrReplyInfoRequest request);

    /**
     * 获取楼层评论
     */
    @POST("comment/floor/{aid}")
    Call<CyFeedCommentResult> getFloorComments(@Path("aid") String aid, @Body PageRequest pageRequest);

    /**
     * 按时间获取评论
     */
    @POST("comment/time/{aid}")
    Call<CyFeedCommentResult> getCommentsByTime(@Path("aid") String aid, @Body PageRequest pageRequest);

    /**
     * 获取热门评论
     */
    @POST("comment/hot/{aid}")
    Call<CyFeedCommentResult> getHotComments(@Path("aid") String aid, @Body PageRequest pageRequest);

    /**
     * 获取楼主评论
     */
    @POST("comment/author/{aid}/{uid}")
    Call<CyFeedCommentResult> getAuthorComments(@Path("aid") String aid, @Path("uid") String uid, @Body PageRequest pageRequest);

    /**
     * 按时间获取评论下的回复
     */
    @POST("reply/time/{cid}")
    Call<List<CyFeedCommentReplyInfo>> getRepliesByTime(@Path("cid") String cid, @Body PageRequest pageRequest);

    /**
     * 获取评论信息
     */
    @GET("notify/comment/{uid}/{last_id}")
    Call<List<CyMsgCommentResult>> getCommentNotifications(@Path("uid") String uid, @Path("last_id") String last_id);

    /**
     * 获取@消息
     */
    @GET("notify/at/v1/{uid}/{last_id}")
    Call<List<CyMsgAtResult>> getAtNotifications(@Path("uid") String uid, @Path("last_id") String last_id);

    /**
     * 获取消息通知
     */
    @GET("notify/message/{uid}/{last_id}")
    Call<List<CyMsgNoticeResult>> getMessageNotifications(@Path("uid") String uid, @Path("last_id") String last_id);

    /**
     * 获取消息数
     */
    @GET("notify/touch/v1/{uid}/{time}")
    Call<List<CyMsgCount>> touchNotifications(@Path("uid") String uid, @Path("time") long time);

    /**
     * Posts a PageRequest to article/music/{mid}, the same path that getMusicArticles reads with a
     * GET and no body, so the two calls differ only in HTTP method and paging. The reply is a
     * CyHomeRdArticle of posts for that music id, not a status Result. A caller wanting further
     * pages sends a new PageRequest on a new Call, because each Call runs once.
     */
    @POST("article/music/{mid}")
    Call<CyHomeRdArticle> submitMusicArticle(@Path("mid") String mid, @Body PageRequest pageRequest);

    /**
     * 按音乐获取帖子列表
     */
    @GET("article/music/{mid}")
    Call<CyHomeRdArticle> getMusicArticles(@Path("mid") String mid);

    /**
     * 获取B站视频信息
     */
    @GET
    Call<CyVideoInfoBilibili> fetchVideoInfo(@Url String url, @Header("Cookie") String cookie);

    /**
     * 获取音乐版块
     */
    @GET("tribe/music/{mid}")
    Call<List<CyTribeInfoBase>> getMusicTribes(@Path("mid") String mid);

    /**
     * 热词搜索
     */
    @GET("search/hot")
    Call<List<String>> getHotSearches();

    /**
     * 投票
     */
    @POST("vote/new/{uid}")
    Call<CyVoteResult> createVote(@Path("uid") String uid, @Body CyVoteRequest vote);

    /**
     * 删除投票
     */
    @GET("vote/delete/{vid}")
    Call<Result> deleteVote(@Path("vid") String vid);

    /**
     * 评论投票
     */
    @POST("comment/up/{cid}/{act}")
    Call<Result> voteComment(@Path("cid") String cid, @Path("act") int status, @Body CySimpleUser user);

    /**
     * 回复投票
     */
    @POST("reply/up/{rid}/{act}")
    Call<Result> voteReply(@Path("rid") String rid, @Path("act") int status, @Body CySimpleUser user);

    /**
     * 获取版块成员列表
     */
    @GET("tribe/members/{tid}/{lastId}")
    Call<List<CySimpleUserTribeResult>> getTribeMembers(@Path("tid") String tid, @Path("lastId") String lastId);

    /**
     * 获取版块管理员列表
     */
    @GET("tribe/admins/{tid}")
    Call<List<CySimpleUserTribeResult>> getTribeAdmins(@Path("tid") String tid);

    /**
     * 搜索版块成员
     */
    @POST("search/tribe/members/{tid}/{keyword}")
    Call<List<CySimpleUserTribeResult>> searchTribeMembers(@Path("tid") String tid, @Path("keyword") String name, @Body PageRequest pageRequest);

    /**
     * 管理版块成员
     */
    @GET("tribe/manage/{tid}/{fromUid}/{toUid}/{act}")
    Call<Result> manageTribeMember(@Path("tid") String tid, @Path("fromUid") String uid, @Path("toUid") String puid, @Path("act") int status);

    /**
     * 获取版块成员等级
     */
    @GET("tribe/user/{tid}/{uid}")
    Call<CyUserTribeLevel> getUserTribeLevel(@Path("tid") String tid, @Path("uid") String uid);

    /**
     * 退出版块
     */
    @GET("tribe/exit/{tid}/{uid}")
    Call<Result> exitTribe(@Path("tid") String tid, @Path("uid") String uid);

    /**
     * 加入版块
     */
    @GET("tribe/join/{tid}/{uid}")
    Call<Result> joinTribe(@Path("tid") String tid, @Path("uid") String uid);

    /**
     * 删除评论
     */
    @GET("comment/delete/{tid}/{cid}/{uid}")
    Call<Result> deleteComment(@Path("tid") String tid, @Path("cid") String cid, @Path("uid") String uid);

    /**
     * 删除回复
     */
    @GET("reply/delete/{tid}/{cid}/{uid}")
    Call<Result> deleteReply(@Path("tid") String tid, @Path("cid") String rid, @Path("uid") String uid);

    /**
     * 举报评论
     */
    @POST("comment/tipoff/{tid}/{cid}")
    Call<Result> reportComment(@Path("tid") String tid, @Path("cid") String cid, @Body CyComplainRequest request);

    /**
     * 更新版块
     */
    @POST("tribe/update/{tid}/{uid}")
    Call<Result> updateTribe(@Path("tid") String tid, @Path("uid") String uid, @Body CyTribeInfoUpdateRequest request);

    /**
     * Asks whether a user has collected an article and answers with a CyCheckCollectResult, the
     * only collect call here with that reply type. The aid argument fills the {article_id}
     * segment. This GET has two segments after collect/article/. collect() instead POSTs to
     * collect/article/{uid} with one segment and a page body, and unCollect and updateCollect put
     * a fixed delete or renew segment before the user id.
     */
    @GET("collect/article/{uid}/{article_id}")
    Call<CyCheckCollectResult> checkCollected(@Path("uid") String uid, @Path("article_id") String aid);

    /**
     * Removes a collected article with a GET that carries both ids only in the path and no body,
     * as joinTribe, exitTribe, deleteVote and manageArticle also do for their changes. The reply
     * is a plain Result. The aid parameter is bound to the {article_id} placeholder, not to one
     * named aid.
     */
    @GET("collect/article/delete/{uid}/{article_id}")
    Call<Result> unCollect(@Path("uid") String uid, @Path("article_id") String aid);

    /**
     * Has the same shape as unCollect, with renew in place of delete: user id and article id
     * travel only in the path, no body is sent, and the reply is a plain Result.
     */
    @GET("collect/article/renew/{uid}/{article_id}")
    Call<Result> updateCollect(@Path("uid") String uid, @Path("article_id") String aid);

    /**
     * 获取用户收藏的帖子
     */
    @POST("collect/article/{uid}")
    Call<CyHomeRdArticle> collect(@Path("uid") String uid, @Body PageRequest request);

    /**
     * 获取文章的转发信息
     */
    @GET("article/forward/info/{aid}")
    Call<CyHomeRdFeed> getArticleFordwardInfo(@Path("aid") String aid);
}
