/*
 * Declares the HTTP endpoints of the app's music server as a Retrofit interface: a Retrofit
 * instance generates the implementation, and each method only builds a Call that the caller runs
 * with execute or enqueue. Relative paths resolve against that instance's base URL, and @Path
 * values are inserted into the path. The instance's converter writes the @Body objects, maps and
 * strings and also decodes each declared response type. Methods taking @Url reach whatever address
 * the caller passes. Two search and song-URL lookups carry an absolute external host in their
 * annotation, so they bypass the base URL entirely.
 */
package com.garvora.magic.manager;

import com.garvora.magic.hy_cy.models.CySelectCustomSearchResult;
import com.garvora.magic.hy_cy.models.CySimpleUserMusicResult;
import com.garvora.magic.models.Advertising;
import com.garvora.magic.models.AppRecommendInfo;
import com.garvora.magic.models.AppUpdateInfo;
import com.garvora.magic.models.DailyMusics;
import com.garvora.magic.models.DailyPersonalMusics;
import com.garvora.magic.models.DanmakuMusic;
import com.garvora.magic.models.DanmakuReply;
import com.garvora.magic.models.HomePlaylist;
import com.garvora.magic.models.HomeSingers;
import com.garvora.magic.models.HomeSlideInfo;
import com.garvora.magic.models.HomeTribe;
import com.garvora.magic.models.Labels;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.MoreTrendingVersion;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.OrderList;
import com.garvora.magic.models.PayUser;
import com.garvora.magic.models.Paytype;
import com.garvora.magic.models.PicsNrop;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistChangeInfo;
import com.garvora.magic.models.PlaylistGenres;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.models.PlaylistPopularity;
import com.garvora.magic.models.PlaylistScene;
import com.garvora.magic.models.PlaylistTypeInfo;
import com.garvora.magic.models.RankWeekResult;
import com.garvora.magic.models.RenewVersionArray;
import com.garvora.magic.models.RewardCenterOrder;
import com.garvora.magic.models.Singer;
import com.garvora.magic.models.Subject;
import com.garvora.magic.models.User;
import com.garvora.magic.models.WxPay;
import com.garvora.magic.network.model.AppUpdateRequest;
import com.garvora.magic.network.model.BalanceResult;
import com.garvora.magic.network.model.BookListRequest;
import com.garvora.magic.network.model.BookUserResult;
import com.garvora.magic.network.model.ComVersionResult;
import com.garvora.magic.network.model.ComplainMsgRequest;
import com.garvora.magic.network.model.ComplainRequest;
import com.garvora.magic.network.model.CreatePlayListResult;
import com.garvora.magic.network.model.DailyPersonRequest;
import com.garvora.magic.network.model.DanmakuMusicResult;
import com.garvora.magic.network.model.DeletePlaylistRequest;
import com.garvora.magic.network.model.DownloadHistoryPushRequest;
import com.garvora.magic.network.model.EditPlaylistRequest;
import com.garvora.magic.network.model.EntryResult;
import com.garvora.magic.network.model.GenresResult;
import com.garvora.magic.network.model.GetCashRequest;
import com.garvora.magic.network.model.LocalMusicUploadRequest;
import com.garvora.magic.network.model.LrcResult;
import com.garvora.magic.network.model.MarksResult;
import com.garvora.magic.network.model.MusicRewardRankResult;
import com.garvora.magic.network.model.MyZoneResult;
import com.garvora.magic.network.model.OfferMusicRequest;
import com.garvora.magic.network.model.PageLastRequest;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.PlayListRequest;
import com.garvora.magic.network.model.PlaylistPageLastRequest;
import com.garvora.magic.network.model.PlaylistPopularRequest;
import com.garvora.magic.network.model.PlaylistRankResult;
import com.garvora.magic.network.model.RankWeekDetailResult;
import com.garvora.magic.network.model.RankingResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.RewardPayRequest;
import com.garvora.magic.network.model.SearchAtUserResult;
import com.garvora.magic.network.model.SearchMusicMoreNewRequest;
import com.garvora.magic.network.model.SearchQwMusicUrlResult;
import com.garvora.magic.network.model.SearchQwPlatNewResult;
import com.garvora.magic.network.model.SearchResult;
import com.garvora.magic.network.model.SendDanmakuResult;
import com.garvora.magic.network.model.ShopBuyRequest;
import com.garvora.magic.network.model.ShopBuyResult;
import com.garvora.magic.network.model.ShopListResult;
import com.garvora.magic.network.model.ShopUsingResult;
import com.garvora.magic.network.model.ShopUsingSetRequest;
import com.garvora.magic.network.model.SignInResult;
import com.garvora.magic.network.model.SingerApplyRequest;
import com.garvora.magic.network.model.SingerApplyResult;
import com.garvora.magic.network.model.TrendingResult;
import com.garvora.magic.network.model.UserCountResult;
import com.garvora.magic.network.model.UserRewardRankResult;
import com.garvora.magic.network.model.UserZoneResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * No method here sends anything on its own, and each returned Call can run only once, so a retry
 * needs call.clone() or a new call. Several paths are shared. renew_version/v6 is fetched as
 * RenewVersionArray with a Cache-Control max-age of 600 seconds, and also as Advertising without
 * that header. feature is posted with and without a PageLastRequest body. search/v1/{keyword} is
 * posted for two different result types. Changing the path on one of these methods does not move
 * its twin, and each twin's declared type must still match what the server returns.
 */
public interface MagicApi {

    //商城列表
    @POST("shop/v2/{uid}")
    Call<ShopListResult> fetchShopList(@Path("uid") String uid);


    @GET()
    Call<Result> fetchResultByUrl(@Url String url);

    //获取文件流
    @Streaming
    @GET()
    Call<ResponseBody> streamFileByUrl(@Url String url);

    //获取首页歌手信息
    @GET()
    Call<HomeSingers> fetchHomeSingersByUrl(@Url String url);

    //获取歌词信息
    @GET("music/lrc/{mid}")
    Call<LrcResult> fetchLrc(@Path("mid") String mid);

    //获取用户歌曲
    @GET("user/music/{mid}")
    Call<List<CySimpleUserMusicResult>> fetchUserMusics(@Path("mid") String mid);

    //获取搜索建议
    @GET("suggest/{word}")
    Call<List<String>> fetchSearchSuggestions(@Path("word") String word);

    //通知服务器用户分享
    @POST("share/{uid}")
    Call<Result> shareUser(@Path("uid") String uid);

    // url action
    @GET
    Call<Result> fetchUrlAction(@Url String url);

    //推荐歌单
    @POST("guess_playlists/{long_time}")
    Call<List<HomePlaylist>> fetchGuessPlaylists(@Path("long_time") String longTime);

    //获取我的钱包余额
    @GET("debit/{uid}")
    Call<BalanceResult> fetchDebitBalance(@Path("uid") String uid);

    //获取用户歌单歌曲
    @GET("playlist/user/musics/{uid}")
    Call<List<PlaylistMusics>> fetchPlaylistUserMusics(@Path("uid") String uid);

    //获取分享歌曲榜
    @GET("rank/share/{uid}")
    Call<RankingResult> fetchRankShare(@Path("uid") String uid);

    //全局搜索
    @POST("search/v1/{keyword}")
    Call<CySelectCustomSearchResult> searchCyCustom(@Path("keyword") String keyword);

    //部落页
    @GET
    Call<HomeTribe> fetchHomeTribe(@Url String url);

    //获取用户数量信息
    @GET("user/count/{uid}")
    Call<UserCountResult> fetchUserCount(@Path("uid") String uid);

    //获取场景标签
    @GET
    Call<List<PlaylistScene>> fetchPlaylistScenes(@Url String url);

    //获取歌单类型
    @GET
    Call<List<PlaylistTypeInfo>> fetchPlaylistTypes(@Url String url);

    //获取大更新 是否需要更新版本
    @GET("renew_version/v6")
    @Headers("Cache-Control:max-age=600")
    Call<RenewVersionArray> fetchRenewVersion();

    //获取周榜明细
    @GET("rank/music/week/{type}")
    Call<RankWeekDetailResult> fetchWeekRankDetail(@Path("type") int type);

    //根据配置生成随机歌单接口
    @POST("random/v2/{size}")
    Call<ArrayList<Music>> fetchRandomMusics(@Path("size") int size, @Body Labels labels);

    //发送弹幕
    @POST("danmaku/new")
    Call<SendDanmakuResult> sendDanmaku(@Body DanmakuMusic danmaku);

    //注册平台用户新接口
    @POST("user/plat/new/v1")
    Call<MyZoneResult> createPlatUser(@Body User u);

    //删除多个歌单
    @POST("playlists/delete")
    Call<Result> deletePlaylists(@Body DeletePlaylistRequest request);

    //上报 用户没有的搜索结果
    @POST("offer/music")
    Call<Result> offerMusic(@Body OfferMusicRequest request);



    //获取翻页精选接口
    @POST("feature")
    Call<List<Subject>> fetchFeatureSubjects(@Body PageLastRequest request);

    //歌手打榜
    @POST("singer/rank")
    Call<List<Singer>> fetchSingerRank(@Body PageRequest request);

    //批量获取歌单的热度值
    @POST("playlists/popular")
    Call<List<PlaylistPopularity>> fetchPopularPlaylists(@Body PlaylistPopularRequest request);

    //获取大更新最新版本
    @GET("renew_version/v6/{version}")
    @Headers("Cache-Control:max-age=600")
    Call<RenewVersionArray> fetchRenewVersionByVersion(@Path("version") String version);

    //最新酷我搜索
    @GET("http://www.kuwo.cn/bd/search/musicSearch?rn=20&bdfrom=YOUR_PARTNER_ID&c=YOUR_KUWO_CLIENT_KEY")
    Call<SearchQwPlatNewResult> searchKuwoMusic(@Query("key") String keyword, @Query("pn") int pn);

    // ======== 收藏部分接口

    //自定义数据API,批量获取uid用户收藏的歌单列表
    @POST("collect/playlists/renew/{uid}")
    Call<Result> renewCollectPlaylists(@Path("uid") String uid, @Body MarksCollect request);

    //用户提交版本更新接口
    @POST
    Call<AppUpdateInfo> postAppUpdate(@Url String url, @Body AppUpdateRequest request);

    //获取预约用户
    @POST("book/{uid}")
    Call<List<BookUserResult>> fetchBookUsers(@Path("uid") String uid, @Body BookListRequest request);

    //意见反馈
    @POST("complain/msg/{uid}")
    Call<Result> sendComplainMsg(@Path("uid") String uid, @Body ComplainMsgRequest request);

    //用户投诉接口
    @POST("complain/music/{mid}")
    Call<Result> sendMusicComplaint(@Path("mid") String mid, @Body ComplainRequest request);

    //获取每日音乐判断
    @POST("music/daily/v1/{uid}")
    Call<DailyPersonalMusics> fetchDailyPersonalMusics(@Path("uid") String uid, @Body DailyPersonRequest request);

    //用户下载推送信息
    @POST("user/musics/download/renew/{uid}")
    Call<Result> pushDownloadHistory(@Path("uid") String uid, @Body DownloadHistoryPushRequest request);

    // 接口用于编辑歌单(包含修改歌单名称)
    @POST("playlist/renew/{pid}")
    Call<Result> editPlaylist(@Path("pid") String pid, @Body EditPlaylistRequest request);

    //提现
    @POST()
    Call<Result> requestCash(@Url String url, @Body GetCashRequest request);

    //上传本地音乐相关信息
    @POST("music/upload/{uid}")
    Call<Result> uploadLocalMusic(@Path("uid") String uid, @Body LocalMusicUploadRequest request);

    //用户最常播放歌曲
    @POST("user/musics/regular/{uid}")
    Call<List<Music>> fetchRegularUserMusics(@Path("uid") String uid, @Body PageLastRequest request);

    //获取收藏的歌单
    @POST("collect/playlists/v1/{uid}")
    Call<List<Playlist>> fetchUserPlaylists(@Path("uid") String uid, @Body PageRequest request);

    //创建新歌单
    @POST("playlist/new/{uid}")
    Call<CreatePlayListResult> createPlaylist(@Path("uid") String uid, @Body PlayListRequest request);

    //用户歌单
    @POST("playlist/user/v1/{uid}")
    Call<List<Playlist>> fetchUserPlaylistsPaged(@Path("uid") String uid, @Body PlaylistPageLastRequest request);

    //获取支付信息
    @POST
    Call<WxPay> payReward(@Url String url, @Body RewardPayRequest request);

    //搜索更多
    @POST("search/music/v1/{keyword}")
    Call<List<Music>> searchMusicsMore(@Path("keyword") String keyword, @Body SearchMusicMoreNewRequest request);

    //购买商品接口
    @POST("shop/buy/v1/{uid}")
    Call<ShopBuyResult> buyShopItem(@Path("uid") String uid, @Body ShopBuyRequest request);

    //设置商城使用状态接口
    @POST("shop/good/using/{uid}")
    Call<ShopUsingResult> setShopItemUsing(@Path("uid") String uid, @Body ShopUsingSetRequest request);

    //申请歌手入驻
    @POST("singer/new/{uid}")
    Call<SingerApplyResult> applySinger(@Path("uid") String uid, @Body SingerApplyRequest request);

    //弹幕@用户搜索
    @GET("focus_user/search/{uid}/{keyword}")
    Call<SearchAtUserResult> searchAtUsers(@Path("uid") String uid, @Path("keyword") String keyword);


    //回复弹幕
    @POST("danmaku/reply/new/{id}/{did}")
    Call<Result> replyDanmaku(@Path("id") String id, @Path("did") String did, @Body DanmakuReply request);

    // 获取我的猜你喜欢歌单列表
    @POST("guess_playlists/{long_time}/{uid}")
    Call<List<HomePlaylist>> fetchGuessPlaylistsForUser(@Path("long_time") String longTime, @Path("uid") String uid, @Body Labels request);

    //更新用户信息接口
    @POST("user/renew/{uid}")
    Call<Result> updateUserRenew(@Path("uid") String uid, @Body HashMap<String, Object> map);

    //登录接口V1
    @POST("login/v1")
    Call<MyZoneResult> loginV1(@Body HashMap<String, Object> map);

    //获取分类
    @GET("genre")
    Call<List<PlaylistGenres>> fetchGenres();

    //月榜
    @GET("rank/music/month/{index}")
    Call<RankWeekDetailResult> fetchMonthRankDetail(@Path("index") int index);

    //收益榜
    @POST("tip/music_rank")
    Call<List<MusicRewardRankResult>> fetchRewardRank(@Body PageRequest request);


    //获取最新小版本信息
    @GET("last_version/{version}")
    @Headers("Cache-Control:max-age=600")
    Call<MoreTrendingVersion> fetchLastVersionInfo(@Path("version") String version);


    ///////////////  收藏部分接口

    //批量取消收藏歌单
    @POST("collect/playlists/delete/{uid}")
    Call<Result> deleteCollectPlaylist(@Path("uid") String uid, @Body MarksCollect request);

    //获取我的云盘歌曲 API
    @POST("user/musics/cloud/{uid}")
    Call<List<Music>> fetchCloudMusics(@Path("uid") String uid, @Body PageLastRequest request);

    //获取我的收藏的歌曲接口
    @POST("collect/musics/{uid}")
    Call<List<Music>> fetchCollectMusics(@Path("uid") String uid, @Body PageRequest request);

    //向歌单添加歌曲
    @POST("playlist/musics/add/{pid}")
    Call<Result> addPlaylistMusic(@Path("pid") String pid, @Body PlayListRequest request);

    //设置商城使用状态接口V1
    @POST("shop/good/using/set/v1/{uid}")
    Call<Result> setShopUsingSetV1(@Path("uid") String uid, @Body ShopUsingSetRequest request);

    //弹幕点赞
    @GET("thumb/in/danmaku/{id}/{cid}")
    Call<Result> thumbUpDanmaku(@Path("id") String id, @Path("cid") String cid);

    //通用URL和键值对请求
    @POST()
    Call<Result> postUrlWithParams(@Url String url, @Body HashMap<String, Object> map);

    /**
     * The HashMap body has no compile-time field names: the converter writes its keys and values
     * as they are, so a misspelled key reaches the server unchanged. This endpoint decodes
     * straight into User, while the login methods in this interface decode into MyZoneResult. For
     * a non-2xx reply Retrofit returns a Response whose body() is null and whose errorBody() holds
     * the server's payload, so callers check isSuccessful before reading the user.
     */
    @POST("user/new/v1")  //注册用户
    Call<User> createUser(@Body HashMap<String, Object> map);

    //获取验证码
    @GET("verify")
    Call<HashMap<String, String>> fetchVerify();

    /**
     * Decodes the same TrendingResult type that fetchTrendHistory gets from the fixed path
     * trend/history/{version}. This variant goes to any address the caller supplies. No
     * Cache-Control header is added here, so whether a cached copy is used depends on the server's
     * response headers and on how the OkHttp client behind Retrofit is configured.
     */
    @GET()
    Call<TrendingResult> fetchTrending(@Url String url);

    //批量删除 收藏歌曲
    @POST("collect/musics/delete/{uid}")
    Call<Result> deleteCollectMusics(@Path("uid") String uid, @Body MarksCollect request);

    //获取我关注的用户 API
    @POST("focus_user/{uid}")
    Call<List<User>> fetchFocusUsers(@Path("uid") String uid, @Body PageRequest request);

    //删除歌单一串歌曲
    @POST("playlist/musics/delete/{pid}")
    Call<Result> deletePlaylistMusic(@Path("pid") String pid, @Body PlayListRequest request);

    //弹幕点踩
    @GET("thumb/re/danmaku/{id}/{cid}")
    Call<Result> thumbDownDanmaku(@Path("id") String id, @Path("cid") String cid);

    //增加关注用户 新API
    @POST("focus_user/add/{uid}")
    Call<Result> addFocusUser(@Path("uid") String uid, @Body HashMap<String, Object> body);

    //用户修改密码接口
    @POST("user/password/v1")
    Call<Result> changePassword(@Body HashMap<String, Object> map);

    //获取投诉音乐列表
    @GET("complain/music")
    Call<List<String>> fetchComplainMusicList();

    //获取趋势历史版本
    @GET("trend/history/{version}")
    Call<TrendingResult> fetchTrendHistory(@Path("version") String version);

    //自定义数据API,批量获取uid用户收藏的歌曲列表
    @POST("collect/musics/renew/{uid}")
    Call<Result> renewCollectMusics(@Path("uid") String uid, @Body MarksCollect request);


    // ---------------  关注部分

    //用户获取关注的歌手 API
    @POST("focus_singer/{uid}")
    Call<List<Singer>> fetchFocusSingers(@Path("uid") String uid, @Body PageRequest request);

    //发送字符串接口
    @POST()
    Call<Result> postUrlString(@Url String url, @Body String body);


    //删除自己关注的用户
    @POST("focus_user/delete/{uid}")
    Call<Result> deleteFocusUser(@Path("uid") String uid, @Body HashMap<String, Object> body);


    //检查是否为付费用户
    @POST("user/ispayuser")
    Call<PayUser> checkPayUser(@Body HashMap<String, Object> body);

    //热门搜索
    @GET("search/hot")
    Call<List<String>> fetchHotSearch();

    //获取分类数据
    @GET()
    Call<GenresResult> fetchGenresUrl(@Url String url);

    //获取我的粉丝 API
    @POST("fan/{uid}")
    Call<List<User>> fetchFans(@Path("uid") String uid, @Body PageRequest request);

    //隐藏歌曲接口
    @GET("user/music/hidden/{uid}/{mid}")
    Call<Result> fetchHiddenMusic(@Path("uid") String uid, @Path("mid") String mid);

    //关注歌手接口
    @POST("focus_singer/add/{uid}")
    Call<Result> addFocusSinger(@Path("uid") String uid, @Body HashMap<String, Object> body);

    /**
     * Posts the raw map to user/paid/d1 and decodes only the generic Result. There is no path
     * parameter, so the request carries only what the map holds plus any headers the shared client
     * adds. Nothing checks the keys or values before sending, so the caller is responsible for
     * filling the map in the shape the server reads.
     */
    @POST("user/paid/d1")
    Call<Result> payD1(@Body HashMap<String, Object> map);

    //获取推荐数据接口
    @POST("feature")
    Call<List<Subject>> fetchFeatureSubjectsList();

    //获取打赏支付方式
    @GET()
    Call<List<Paytype>> fetchPaytypes(@Url String url);

    //获取歌手所有歌曲 API
    @POST("musics/singer/v1/{id}")
    public Call<List<Music>> fetchSingerMusics(@Path("id") String id, @Body PageRequest queryBody);

    //删除关注
    @POST("focus_singer/delete/{uid}")
    Call<Result> deleteFocusSinger(@Path("uid") String uid, @Body HashMap<String, Object> body);

    //dummy登录
    @POST("login/dummy")
    Call<MyZoneResult> dummyLogin(@Body HashMap<String, Object> map);

    //获取入口推荐数据接口
    @GET("entry/v4")
    Call<EntryResult> fetchEntry();

    /**
     * Fetches any caller-given address and decodes the reply as one OrderList object. The
     * declaration that follows fetches the same kind of address but decodes a List of OrderList.
     * The caller must pick the one whose shape matches the reply: an array sent here, or an object
     * sent there, fails during conversion. That error is thrown from execute, or delivered to
     * onFailure when the call is enqueued, rather than appearing as an unsuccessful Response.
     */
    @GET()
    Call<OrderList> fetchOrderList(@Url String url);

    //歌手热门歌曲
    @POST("musics/singer/hot/{id}")
    public Call<List<Music>> fetchHotSingerMusics(@Path("id") String id, @Body PageRequest queryBody);

    //发布评论接口
    @POST("comment/new/{id}")
    Call<Result> postComment(@Path("id") String id, @Body HashMap<String, Object> body);

    //签到
    @POST("checkin/v1")
    Call<SignInResult> checkIn(@Body HashMap<String, Object> body);

    //app 推荐 0接口
    @GET("apprecommend/0")
    Call<List<AppRecommendInfo>> fetchAppRecommend();

    /**
     * The list counterpart of fetchOrderList. An empty JSON array converts to an empty list.
     * Conversion of a null or empty body depends on the converter the Retrofit instance is built
     * with.
     */
    @GET()
    Call<List<OrderList>> fetchOrderListUrl(@Url String url);

    //获取歌单中歌曲 API
    @POST("playlist/music/{pid}")
    public Call<List<Music>> fetchPlaylistMusics(@Path("pid") String pid, @Body PageRequest body);

    //昵称登录
    @POST("login/nickname")
    Call<MyZoneResult> loginNickname(@Body HashMap<String, Object> map);


    //铃声歌单接口
    @GET("playlist/ring")
    Call<Playlist> fetchRingPlaylist();

    //获取弹幕列表
    @GET("danmaku/{mid}")
    Call<List<DanmakuMusicResult>> fetchDanmakuMusics(@Path("mid") String mid);

    //打榜接口
    @POST("tip/music/user_rank/{mid}")
    Call<UserRewardRankResult> fetchUserRewardRank(@Path("mid") String mid, @Body PageRequest request);

    //周榜精选
    @GET("playlist/rank/week")
    Call<PlaylistRankResult> fetchWeekRankPlaylist();


    //获取某首歌所在的一些歌单的简单信息
    @POST("playlist/include/{mid}")
    Call<List<Playlist>> fetchIncludePlaylists(@Path("mid") String mid);

    //用户个人账号的充值和打赏记录
    @POST("order/{uid}")
    Call<List<RewardCenterOrder>> fetchRewardOrders(@Path("uid") String uid, @Body PageRequest request);


    //周榜接口
    @GET("rank/music/week")
    Call<RankWeekResult> fetchWeekMusicRank();

    //我的主页接口
    @GET("home/marks/{uid}")
    Call<MarksResult> fetchHomeMarks(@Path("uid") String uid);

    //下载歌曲列表
    @POST("user/musics/download/{uid}")
    Call<List<Music>> fetchDownloadMusics(@Path("uid") String uid, @Body PageRequest request);

    //获取最新场景的版本
    @GET("scene/version")
    Call<ComVersionResult> fetchSceneVersion();

    //通用xxx-url请求
    @GET()
    Call<HashMap<String, String>> fetchHashMapUrl(@Url String url);

    //获取歌单分类类型版本号
    @GET("playlist_type/version")
    Call<ComVersionResult> fetchPlaylistTypeVersion();

    //用户主页接口
    @GET("home/v3/{uid}")
    Call<UserZoneResult> fetchHomeZone(@Path("uid") String uid);

    //获取启动广告
    @GET("renew_version/v6")
    Call<Advertising> fetchAdvertising();

    // 用户主页接口v4
    @GET("home/v4/{uid}")
    Call<UserZoneResult> fetchHomeZoneV4(@Path("uid") String uid);

    // 获取歌手资料
    @GET("singer/v1/{id}")
    Call<Singer> fetchSinger(@Path("id") String id);

    // 动态验证手机
    @GET("verify/{code}")
    Call<Result> verifyCode(@Path("code") String code);

    //拉榜消息
    @GET("rank/enjoyMusic/{uid}")
    Call<RankingResult> fetchEnjoyRank(@Path("uid") String uid);

    // 获取分享单个音乐
    @GET("music/v1/{mid}")
    Call<Music> fetchMusic(@Path("mid") String mid);

    //首页轮播
    @GET()
    Call<List<HomeSlideInfo>> fetchHomeSlides(@Url String url);

    //获取精选专题
    @GET("feature/{fid}")
    Call<Subject> fetchFeatureById(@Path("fid") String fid);

    //获取酷我音乐URL
    @GET("http://www.kuwo.cn/bd/service/songUrl?format=aac&bdfrom=YOUR_PARTNER_ID&c=YOUR_KUWO_CLIENT_KEY")
    Call<SearchQwMusicUrlResult> fetchKuwoMusicUrl(@Query("mid") String mid);

    // 检索接口
    @POST("search/v1/{keyword}")
    Call<SearchResult> searchResults(@Path("keyword") String keyword);

    //获取歌单 API 及返回值
    @POST("playlist/v2/{pid}")
    Call<Playlist> fetchPlaylistV2(@Path("pid") String pid);

    //获取歌单总收藏量数字
    @GET("playlist/collect/{pid}")
    Call<PlaylistChangeInfo> fetchPlaylistCollect(@Path("pid") String pid);

    @GET()
    Call<PicsNrop> fetchPicsNrop(@Url String day);


    /**
     * Gets DailyMusics from a caller-given address with a plain GET. This is separate from
     * fetchDailyPersonalMusics, which posts a DailyPersonRequest to music/daily/v1/{uid} and
     * decodes DailyPersonalMusics instead. After this declaration, bindPhone and createOrder post
     * untyped maps keyed by the user id in the path. createOrder decodes the same WxPay type that
     * payReward returns, so both callers read payment data of that shape.
     */
    @GET()
    Call<DailyMusics> fetchDailyMusics(@Url String url);

    //绑定手机号
    @POST("user/phone/{uid}")
    Call<Result> bindPhone(@Path("uid") String uid, @Body HashMap<String, Object> map);

    //创建会员订单
    @POST("order/new/{uid}")
    Call<WxPay> createOrder(@Path("uid") String uid, @Body HashMap<String, Object> map);

    //积分兑换说明
    @GET("score/convert")
    Call<Result> getScoreConvertInfo();
}
