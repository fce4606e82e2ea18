/*
 * Side drawer menu that shows the signed-in user's avatar, name, VIP mark and score, along with
 * count labels for uploads, downloads, recent plays and local music, and opens the matching
 * fragment when an entry is tapped. State reaches the view in two ways: through the onEvent
 * overloads, which receive posts only while the view is attached, and through Rx queries for the
 * download and recent counts. Those subscriptions are collected in one CompositeSubscription and
 * cancelled on detach. init needs the widget fields to be bound first, and then seeds the user
 * section, both async counts, the zone dot, the score and the message entry. Menu entries close
 * the drawer by posting a string event before they navigate.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.constants.LocalMusicCountEvent;
import com.garvora.magic.constants.LoginEvent;
import com.garvora.magic.constants.NoticeRefreshEnum;
import com.garvora.magic.constants.NoticeRefreshEvent;
import com.garvora.magic.constants.RecentCountEvent;
import com.garvora.magic.constants.ScoreChangedEvent;
import com.garvora.magic.constants.SignInEvent;
import com.garvora.magic.constants.UploadCountEvent;
import com.garvora.magic.constants.UserChangedEvent;
import com.garvora.magic.constants.UserVipCheckEnum;
import com.garvora.magic.constants.VipCheckEvent;
import com.garvora.magic.fragments.CollectFocusFragment_;
import com.garvora.magic.fragments.FeedBackFragment_;
import com.garvora.magic.fragments.MyPlaylistFragment_;
import com.garvora.magic.fragments.RecentMusicFragment_;
import com.garvora.magic.fragments.SearchFragment_;
import com.garvora.magic.fragments.SetFragment_;
import com.garvora.magic.fragments.UploadMusicFragment_;
import com.garvora.magic.fragments.UserZoneFragment_;
import com.garvora.magic.fragments.download.DownloadManagerFragment_;
import com.garvora.magic.fragments.local.LocalMusicFragment_;
import com.garvora.magic.fragments.local.OfflineManagerFragment_;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.manager.MusicLabelManager;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.UserManager;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.MessageCount;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.utils.CommonUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The layout named here supplies every widget field below; the fields stay null until the views
 * are bound and init has run.
 */
@EViewGroup(R.layout.layout_menu_drawer)
public class MenuDrawerView extends LinearLayout {
    @ViewById TextView loginRegisterText;//登录
    @ViewById TextView collectFollowText;//收藏、关注
    @ViewById TextView uploadText;//上传
    @ViewById TextView downloadText;//下载
    @ViewById TextView recentText;//最近
    @ViewById View userLayout;//用户
    @ViewById TextView usernameText;//用户名
    @ViewById ImageView userAvatar;//用户头像
    /**
     * Red dot on the user zone entry. It changes only while ranking notices are enabled, and is
     * shown only while they are unread.
     */
    @ViewById ImageView userZoneNoticeIcon;
    @ViewById TextView localMusicText;//本机音乐
    @ViewById TextView messageText;//消息
    @ViewById TextView userScoreText;//用户积分
    /**
     * Filled by refreshDownloadCount and refreshRecentCount and emptied on detach. The field is
     * reassigned after each unsubscribe, so never keep a separate reference to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();//合并subscription来统一解绑

    public MenuDrawerView(Context context) {
        super(context);
    }

    public MenuDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached, so the onEvent handlers below never
        // touch a view that is off screen; onDetachedFromWindow undoes it.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
        // Cancels any count query still pending, so a late result cannot reach a detached view.
        subscriptions.unsubscribe();
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added to it
        // later, so a fresh one is needed for the refresh calls to work again after reattachment.
        subscriptions = new CompositeSubscription();
    }

    /**
     * 更新用户圈的小红点
     */
    private void updateUserZoneNotice() {
        // When ranking notices are disabled the icon keeps whatever visibility it had, neither
        // shown nor hidden; the null check skips the call before views are bound.
        if (UserManager.isRankingNoticeEnabled()) {
            if (userZoneNoticeIcon != null) {
                userZoneNoticeIcon.setVisibility(
                        UserManager.isRankingNoticeRead() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * The event's contents are not used; the label is redrawn from the score held by UserManager.
     */
    public void onEvent(ScoreChangedEvent event) {
        updateScoreText();
    }


    private void updateScoreText() {//更新积分
        if (userScoreText != null) {
            int score = UserManager.getScore();
            // Scores below 1, including 0 and negatives, fall back to the plain score label
            // resource. A score of 15 shows the literal prefix, then 15, then a closing
            // parenthesis.
            if (score < 1) {
                userScoreText.setText(R.string.user_score);
            } else {
                userScoreText.setText("(积分" + score + ")");
            }
        }
    }

    public void onEvent(NoticeRefreshEvent e) {
        Logger.debug("**********小红点标记******MenuDrawerView******");
        // Only the MESG and RANKING types change anything; any other type only writes the debug
        // log.
        if (e.type == NoticeRefreshEnum.MESG) {
            // 私信 小红点标记
            updateMessageBadge();
        } else if (e.type == NoticeRefreshEnum.RANKING) {
            //  排行榜  小红点标记
            updateUserZoneNotice();
        }
    }

    public void onEvent(String event) {
        // Login and logout rebuild the user section, download_changed and recent_changed re-query
        // their counts, and any other string is ignored. Because the first check calls equals on
        // the event itself, a null post would throw here.
        if (event.equals("user_login") || event.equals("user_logout")) {//登录 退出时
            Logger.debug("*****移除********退出还是登录*");
            updateUserUI();//更新用户界面,如用户头像、用户名、登录、注册等
        } else {
            if ("download_changed".equals(event)) {
                refreshDownloadCount();
            } else if ("recent_changed".equals(event)) {
                refreshRecentCount();
            }
        }
    }


    public void onEvent(UserChangedEvent event) {//用户改变时
        updateUserUI();//更新用户界面,如用户头像、用户名、登录、注册等
    }


    /**
     * Count events carry their own number, so these three handlers write it straight into the
     * label without querying again.
     */
    public void onEvent(UploadCountEvent e) {
        setUploadUI(e.count);
    }

    public void onEvent(RecentCountEvent e) {
        setRecentUI(e.count);
    }

    public void onEvent(LocalMusicCountEvent e) {
        setLocalMusicUI(e.count);
    }

    /**
     * 更新用户UI，如用户头像、用户名、登录、注册等
     */
    @UiThread
    void updateUserUI() {
        // A non-null user swaps the login prompt for the profile block. A null user does the
        // reverse and also resets the upload count and score to zero, both on screen and in
        // UserManager.
        User user = UserManager.getUser();
        Logger.debug("*****移除*********更新UI*登录*******" + user);
        if (user != null) {//登陆
            userLayout.setVisibility(View.VISIBLE);
            loginRegisterText.setVisibility(View.GONE);
            //设置用户头像
            ImageLoader.loadAvatar(user.headImgUrl, userAvatar);

            //设置用户名
            usernameText.setText(user.name);
            // 如果用户是vip
            updateVipIcon(user.mIsVip());
        } else {
            loginRegisterText.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            // Passing 0 makes setUploadUI show the bare upload label with no number.
            setUploadUI(0);
            UserManager.setUploadCount(0);
            UserManager.clearScore();
            if (userScoreText != null) {
                userScoreText.setText(R.string.user_score);
            }
        }
    }

    public void onEvent(VipCheckEvent event) {
        Logger.debug("**********vip更新********menuDrawerView***" + event.type);
        // Only RESULT events carry a final VIP answer; events of any other type are logged and
        // otherwise ignored.
        if (event.type == UserVipCheckEnum.RESULT) {
            updateVipIcon(event.isVip);
        }
    }

    /**
     * 小红点
     */
    private void updateMessageBadge() {
        if (messageText != null) {
            // Counts unread items other than notices. For example, unReadTotal 5 with unReadNotice
            // 3 leaves 2, so a logged-in user sees the ic_notice dot to the right of the label,
            // while 3 and 3 leave 0 and show only the left icon. Without a community login the dot
            // is never drawn, even when the difference is positive.
            MessageCount mCc = CommConfig.getConfig().mMessageCount;
            if ((mCc.unReadTotal - mCc.unReadNotice) > 0) {
                if (CommonUtils.isLogin(getContext())) {
                    messageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_msg, 0, R.drawable.ic_notice, 0);
                } else {
                    messageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_msg, 0, 0, 0);
                }
            } else {
                messageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_msg, 0, 0, 0);
            }
        }
    }

    private void checkMessageCount() {
        // messageText is dereferenced without a null check, so this must run after binding; init
        // is its only caller. onStart keeps the listener's own start step through super, then
        // closes the drawer, and doAfterLogin posts a LoginEvent.
        messageText.setOnClickListener(new Listeners.LoginOnViewClickListener() {
            @Override
            protected void onStart(View view) {
                super.onStart(view);
                closeDrawer();
            }

            @Override
            protected void doAfterLogin(View view) {
                EventBusHelper.post(new LoginEvent());
            }
        });
    }

    private void updateVipIcon(boolean vip) {
        Logger.debug("**********vip更新*******menuDrawerView*图标***" + vip);
        // A drawable id of 0 clears the right-hand icon, so a non-VIP user shows no mark beside
        // the name.
        int resId = vip ? R.drawable.ic_vip_user : 0;
        if (usernameText != null)
            usernameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    @UiThread
    void setUploadUI(int count) {
        // Zero shows the bare upload label. Any other count is formatted as a string into
        // drawer_menu_num_style, and the result is parsed as HTML.
        if (count == 0) {
            uploadText.setText(R.string.upload);
        } else {
            String s;
            // Multiples of 20 get a trailing plus: 40 shows 40+, 41 shows 41, and -20 also gets
            // the plus because -20 % 20 is 0.
            if (count % 20 == 0) {
                s = count + "+";
            } else {
                s = count + "";
            }
            String menuStr = getContext().getString(R.string.drawer_menu_num_style,
                    getContext().getString(R.string.upload), s);

            uploadText.setText(Html.fromHtml(menuStr));
        }
    }

    /**
     * 刷新下载提示<br/>
     */
    @UiThread
    void refreshDownloadCount() {

        // The count arrives on the main thread in bindDownloadCount, while errors are only
        // printed. Keeping the subscription means a detach cancels a result that is still pending.
        Subscription subscription = DownloadManager.getDownloadCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::bindDownloadCount,
                        MenuDrawerView::logDownloadError
                );

        addSubscription(subscription);
    }

    private void bindDownloadCount(Integer count) {
        // Unboxing throws if the stream emits a null Integer.
        setDownloadUI(count.intValue());
    }

    static void logDownloadError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @UiThread
    void refreshRecentCount() {
        // Follows the same pattern as the download count: the recent playlist's music count is
        // passed on to setRecentUI.
        Subscription subscription =
                MusicLabelManager.getRecentPlaylist()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::bindRecentPlaylist,
                                MenuDrawerView::logRecentError
                        );

        addSubscription(subscription);
    }

    private void bindRecentPlaylist(Playlist p) {
        setRecentUI(p.getMusicCount());
    }

    //打印错误
    static void logRecentError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @UiThread
    void setDownloadUI(int downloadCount) {
        // Unlike setUploadUI, there is no zero case: 0 is formatted into the same HTML style
        // string, and the count is passed as an int rather than as a prepared string.
        downloadText.setText(Html.fromHtml(getContext().getString(R.string.drawer_menu_num_style,
                getContext().getString(R.string.my_download),
                downloadCount)));
    }

    @UiThread
    void setRecentUI(int recentCount) {
        recentText.setText(Html.fromHtml(getContext().getString(R.string.drawer_menu_num_style,
                getContext().getString(R.string.recent_play),
                recentCount)));
    }

    @UiThread
    void setLocalMusicUI(int localMusicCount) {
        // Only LocalMusicCountEvent drives this label. init does not seed it, so the label keeps
        // its layout text until such an event arrives.
        localMusicText.setText(Html.fromHtml(getContext().getString(R.string.drawer_menu_num_style,
                getContext().getString(R.string.local_music),
                localMusicCount)));
    }

    private void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @AfterViews
    void init() {
        // Order here: the user section first, then the two async count queries, then the zone dot
        // and score, and finally the message click handler before its badge is drawn.
        updateUserUI();//刷新用户界面
        refreshDownloadCount();
        refreshRecentCount();
        updateUserZoneNotice();
        updateScoreText();
        checkMessageCount();
        updateMessageBadge();
    }

    /**
     * This view only posts the drawer_menu_close string; the drawer closes only if some subscriber
     * handles that string.
     */
    private void closeDrawer() {
        EventBusHelper.post("drawer_menu_close");
    }

    /**
     * Passed as false when the offline manager fragment is opened.
     */
    private static final String KEY_ARGUMENT_NEED_EXIT_DIALOG = "key_argument_need_exit_dialog";

    ///////////////////////////////////////////////////////////////////////////
    // 点击监听
    ///////////////////////////////////////////////////////////////////////////

    @Click(R.id.tvLoginRegister)
    void onLoginRegisterClick() {
        // Unlike the login-gated entries below, this posts checklogin without closing the drawer;
        // onSignInClick likewise leaves the drawer open.
        EventBusHelper.post("checklogin");

    }

    @Click(R.id.btnSignIn)
    void onSignInClick() {
        EventBusHelper.post(new SignInEvent());
    }


    @Click(R.id.layoutUser)
    void onUserZoneClick() {//用户圈
        // The drawer closes in both branches. A null user starts the checklogin flow; otherwise
        // the fragment opens with the user's id under _id. The playlist, collect and upload
        // handlers follow the same pattern.
        closeDrawer();

        User user = UserManager.getUser();
        if (user == null) {
            EventBusHelper.post("checklogin");
        } else {
            UserZoneFragment_.FragmentBuilder_ builder = UserZoneFragment_.builder();
            Bundle args = new Bundle();
            args.putString("_id", user.id);
            builder.arg(args).build().showInActivity(getContext());
        }
    }

    @Click(R.id.tvMyPlaylist)
    void onMyPlaylistClick() {//我的歌单
        closeDrawer();

        User user = UserManager.getUser();
        if (user == null) {
            EventBusHelper.post("checklogin");
        } else {
            MyPlaylistFragment_.FragmentBuilder_ builder = MyPlaylistFragment_.builder();
            Bundle args = new Bundle();
            args.putString("_id", user.id);
            builder.arg(args).build().showInActivity(getContext());
        }
    }

    @Click(R.id.tvCollectFollow)
    void onCollectFollowClick() {
        closeDrawer();

        User user = UserManager.getUser();
        if (user == null) {
            EventBusHelper.post("checklogin");
        } else {
            CollectFocusFragment_.FragmentBuilder_ builder = CollectFocusFragment_.builder();
            Bundle args = new Bundle();
            args.putString("_id", user.id);
            builder.arg(args).build().showInActivity(getContext());
        }
    }

    @Click(R.id.layoutUpload)
    void onUploadClick() {
        closeDrawer();

        User user = UserManager.getUser();
        if (user == null) {
            EventBusHelper.post("checklogin");
        } else {
            UploadMusicFragment_.FragmentBuilder_ builder = UploadMusicFragment_.builder();
            Bundle args = new Bundle();
            args.putString("_id", user.id);
            builder.arg(args).build().showInActivity(getContext());
        }
    }

    /**
     * This button, like btnDownloadPlay and btnRecentPlay, only closes the drawer.
     */
    @Click(R.id.btnUploadPlay)
    void onUploadPlayClick() {
        closeDrawer();
    }

    /**
     * No login check applies here, nor for local music, recent, feedback, search, settings or
     * offline music; these open for anyone.
     */
    @Click(R.id.layoutDownload)
    void onDownloadLayoutClick() {//我的下载
        closeDrawer();
        DownloadManagerFragment_.builder().build().showInActivity(getContext());
    }

    @Click(R.id.tvLocalMusic)
    void onLocalMusicClick() {//本机音乐
        closeDrawer();
        LocalMusicFragment_.builder().build().showInActivity(getContext());
    }

    @Click(R.id.btnDownloadPlay)
    void onDownloadPlayClick() {
        closeDrawer();
    }

    @Click(R.id.layoutRecent)
    void onRecentLayoutClick() {//最近播放
        closeDrawer();
        RecentMusicFragment_.builder().build().showInActivity(getContext());
    }

    @Click(R.id.btnRecentPlay)
    void onRecentPlayClick() {
        closeDrawer();
    }

    @Click(R.id.tvFeedBack)
    void onFeedBackClick() {
        closeDrawer();
        FeedBackFragment_.builder().build().showInActivity(getContext());
    }


    @Click(R.id.tvSearch)
    void onSearchClick() {//搜索
        closeDrawer();
        SearchFragment_.builder().build().showInActivity(getContext());
    }

    @Click(R.id.tvSettings)
    void onSettingsClick() {//设置
        closeDrawer();
        SetFragment_.builder().build().showInActivity(getContext());
    }

    @Click(R.id.tvOfflineMusic)
    void onOfflineMusicClick() {
        closeDrawer();
        OfflineManagerFragment_.FragmentBuilder_ builder = OfflineManagerFragment_.builder();
        // The builder carries the exit-dialog flag set to false before the fragment is shown.
        builder.arg(KEY_ARGUMENT_NEED_EXIT_DIALOG, false);
        builder.build().showInActivity(getContext());
    }

}
