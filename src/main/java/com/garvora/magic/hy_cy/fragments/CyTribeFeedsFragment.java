/*
 * Shows one tribe's posts in a pull-to-refresh list under a header that carries the tribe, a join
 * button and a tag filter. The arguments supply the tribe and a joined flag. onArgumentsReady then
 * requests the user's level and the first page. loadPage picks the source from feedTag: "-1" loads
 * the recommended feed, paged by the renewAt of the last listed item; any tag name loads that
 * tag's articles, paged by pageIndex in pages of 20. A scroll listener adds up dy in scrollOffset
 * to fade in the nav bar. EventBus subscriptions, registered in initView and unregistered in
 * onDestroy, insert, redraw or remove rows and react to tribe changes.
 */
package com.garvora.magic.hy_cy.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.activities.CyPostFeedActivity;
import com.garvora.magic.hy_cy.adapters.FeedAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeFeedsHeaderView;
import com.garvora.magic.hy_cy.constants.ArticleSavedEvent;
import com.garvora.magic.hy_cy.constants.CyFeedChangeEvent;
import com.garvora.magic.hy_cy.constants.CyTribeChangeEvent;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyFeedTag;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyHomeRdResult;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyUserTribeLevel;
import com.garvora.magic.hy_cy.views.FeedTagSelectPopup;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 部落帖子一览
 */
public class CyTribeFeedsFragment extends BasePullRecyclerFragment {

    /**
     * These bound fields are filled by the view binder, which also wires the tvMenu clicks and the
     * post button; they are null again after unbind, which is why updateNavAlpha and
     * setEmptyTipsVisible check them.
     */
    @BindView(R.id.btnToPostFeed)
    View btnToPostFeed;

    @BindView(R.id.navBarBack)
    View navBarBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.viewEmptyTips)
    View viewEmptyTips;

    /**
     * Read from a dimension resource in initView; once scrollOffset reaches this many pixels the
     * nav bar is fully opaque.
     */
    private int coverHeight; // 头部封面高度
    /**
     * Changed only by the scroll listener and by the remove branch of the feed change event.
     */
    private int scrollOffset = 0; // 滚动位置，用于控制标题背景透明度
    // 当前用户在该部落中的级别
    private int userLevel = -1;

    private CyTribeFeedsHeaderView headerView;
    private FeedAdapter feedAdapter;
    private CyTribeInfoBase tribeInfo; // 部落信息
    /**
     * Starts from the arguments, is overwritten by loadUserLevel and by an accepted join, and
     * makes joinTribe return early when true.
     */
    boolean isJoined; // 是否已加入该部落
    /**
     * "-1" routes loadPage to loadFeeds; any other value is a tag name sent to getTagArticles and
     * shown as the header's filter text.
     */
    private String feedTag; // 当前显示类型："-1" 或具体标签

    /** 部落推荐帖子接口的分页获取时间参数，刷新时清空 */
    private String renewAt;
    /** 部落其他标签帖子接口的分页索引参数，刷新时清空 */
    private int pageIndex;
    /**
     * Created lazily in loadArticles with page 0 and size 20 and then reused; its page field is
     * overwritten from pageIndex on every call.
     */
    private PageRequest pageRequest;

    /**
     * Built on the first filter click and reused afterwards, keeping the same tag listener.
     */
    private FeedTagSelectPopup popupMenu;
    /**
     * Rebuilt on every item click and handed to the detail page under "obj_param".
     */
    private CyFeedDetailInfo feedDetail; // 详情模型

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_tribe_feeds;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        // The EventBus registration here is matched by the unregister in onDestroy.
        setQuickPlayVisible(true);
        EventBusHelper.register(this);
        setPageName(UiPageTitles.PAGE_TITLE_T);

        coverHeight = getResources().getDimensionPixelOffset(R.dimen.cy_tribe_feed_cover_height);
        // Alpha 0 also makes the title text invisible until the list is scrolled.
        updateNavAlpha(0); // 初始背景为透明
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 添加滚动处理器
        pullRecyclerView.getRecyclerView().addOnScrollListener(createScrollListener());

        // 适配器，添加点击事件处理
        feedAdapter = new FeedAdapter();
        pullRecyclerView.setAdapter(feedAdapter);
        feedAdapter.setShowHeader(true);
        // Item clicks open the detail page, while child clicks are routed by view id: the follow
        // button follows the author, and the avatar and the user name both open the author's zone.
        feedAdapter.setItemClickListener(this::openFeedDetail);
        feedAdapter.setChildClickListener(R.id.btnItemFocus, this::onFocusUserClick);
        feedAdapter.setChildClickListener(R.id.ivItemHead, this::onHeadClick);
        feedAdapter.setChildClickListener(R.id.tvItemUserName, this::onUserZoneClick);

        // 头部视图
        headerView = new CyTribeFeedsHeaderView(getContext());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        headerView.setJoinClickListener(this::onJoinClick);
        headerView.setFilterClickListener(this::onFilterClick);

        pullRecyclerView.setHeaderView(headerView);
        // 加载更多提示文字色
        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    /**
     * Passes the row position as "2_" plus the position under "c_f_p", so position 3 becomes
     * "2_3". The loading indicator is hidden after a fixed 200 ms rather than when the detail page
     * is ready.
     */
    final void openFeedDetail(View view, CyHomeRdFeed item, int position) {
        showLoading();
        feedDetail = null;
        feedDetail = new CyFeedDetailInfo(item.getId(), item.getTitle(), item.getCommentCount(),
                item.getOpenCount(), item.getUser(), item.getTribe(), item.getCreateAt(),
                item.getIsadmin());

        Bundle bundle = new Bundle();
        bundle.putString("c_f_p", "2_" + position);
        bundle.putString("c_sf_cover", item.getShareCoverImgUrl()); // 分享封面图片
        bundle.putSerializable("obj_param", feedDetail);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), bundle);
        // 延迟隐藏
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 200);
    }

    /**
     * Feeds without a user are ignored; the position is passed on so the row can be redrawn once
     * the follow succeeds.
     */
    final void onFocusUserClick(View v, CyHomeRdFeed feed, int position) {
        if (feed.getUser() != null)
            focusUser(feed.getUser().id, position);
    }

    final void onHeadClick(View v, CyHomeRdFeed feed, int position) {
        if (feed.getUser() != null)
            openUserZone(feed.getUser().id);
    }

    void onUserZoneClick(View v, CyHomeRdFeed feed, int position) {
        if (feed.getUser() != null)
            openUserZone(feed.getUser().id);
    }

    /** 参加部落 */
    void onJoinClick(View v) {
        joinTribe();
    }

    void onFilterClick(View v) {
        showFilterMenu(v);
    }

    /**
     * Expects args to carry a CyTribeInfoBase under "obj_param", because tribeInfo is used
     * directly for the title, the header and the level request.
     */
    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        showLoading();
        if (args != null) {
            // 部落信息 包括是否已加入标识
            tribeInfo = (CyTribeInfoBase) args.getSerializable("obj_param");
            isJoined = args.getBoolean("key_is_boolean");
        }
        tvTitle.setText(tribeInfo.getName());

        headerView.bindTribe(tribeInfo);
        if (isJoined) headerView.setJoined(true);
        // 获取当前用户在该部落的级别
        loadUserLevel();

        // The first load always shows the recommended feed.
        feedTag = "-1";
        loadPage(false);

        // 部落已删除时隐藏发帖按钮
        btnToPostFeed.setVisibility(tribeInfo.isRemove() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView view) {
        // A refresh always returns to the recommended feed and drops any chosen tag; loadFeeds
        // also resets the header's filter text.
        feedTag = "-1";
        loadPage(false);
    }

    @Override
    protected void onLoadMore(RecyclerView view) {
        // With an empty list there is no last item to page after, so the load-more state just
        // ends.
        if (feedAdapter.size() == 0) {
            finishLoading();
        } else {
            loadPage(true);
        }
    }

    @OnClick(R.id.tvMenuLeft)
    void onMenuLeft() {
        goBack();
    }

    @OnClick(R.id.tvMenuSearch)
    void onMenuSearch() {
        AppUtils.startFragmentWithId(
                new CyTribeFeedSearchFragment(), getContext(), tribeInfo.getId());
    }

    @OnClick(R.id.tvMenuMore)
    void onMenuMore() {
        // userLevel is -1 until loadUserLevel answers or a join is accepted, so the detail page
        // can receive -1 under "type".
        Bundle args = new Bundle();
        args.putSerializable("obj_param", tribeInfo);
        args.putInt("type", userLevel);
        AppUtils.startFragmentWithBundle(new CyTribeDetailFragment(), getContext(), args);
    }

    /** 新帖子 */
    @OnClick(R.id.btnToPostFeed)
    void gotoPostFeedActivity() {
        // 启动发帖界面
        if (AppPrefs.getUser() == null) {
            // A logged-out user gets a LoginStateAction on the event bus instead of the post
            // editor.
            EventBusHelper.post(new LoginStateAction());
        } else {
            // The loading indicator is hidden after a fixed 1000 ms, and navBarBack only serves as
            // the view that posts the delayed hide.
            showLoading();
            Intent intent = new Intent(getActivity(), CyPostFeedActivity.class);
            intent.putExtra("obj_param", tribeInfo);
            startActivity(intent);
            // 延迟隐藏加载提示
            navBarBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1000);
        }
    }

    private void showFilterMenu(View owner) {
        if (null == popupMenu) {
            popupMenu = new FeedTagSelectPopup(getContext(), true);
            popupMenu.setTagListener(this::applyFeedTag);
        }
        popupMenu.show(owner);
    }

    void applyFeedTag(CyFeedTag cyFeedTag) {
        // Skipped while headerView is still null, that is, before initView has run.
        if (headerView != null) {
            showLoading();
            // A tag whose value is -1 maps back to the recommended feed; any other tag is stored
            // by its name.
            if (cyFeedTag.getValue() == -1)
                feedTag = "-1";
            else
                feedTag = cyFeedTag.getName();
            loadPage(false);
        }
    }

    private void updateNavAlpha(int alpha) {
        // Only the upper bound is clamped, because updateScrollAlpha passes values from 0 to 255.
        if (alpha > 255) alpha = 255;
        if (navBarBack != null)
            navBarBack.setBackgroundColor(Color.argb(alpha, 40, 40, 40));
        if (tvTitle != null)
            tvTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
    }

    /**
     * Replaces the whole list with the first page. When the reply carries the tribe, the header is
     * rebound and the post button is hidden for a removed tribe, as in onArgumentsReady.
     */
    private void applyResult(CyHomeRdResult result) {
        if (result.getTribe() != null) {
            if (result.getTribe().isRemove())
                showToastRes(R.string.cy_tribe_remove_tips); // 提示部落已被删除
            headerView.bindTribe(result.getTribe());
            btnToPostFeed.setVisibility(result.getTribe().isRemove() ? View.GONE : View.VISIBLE);
        }
        headerView.setTopFeeds(result.getTops());
        feedAdapter.replaceItems(result.getArticlesItems());

        setEmptyTipsVisible(feedAdapter.size() == 0);
    }

    private void openUserZone(String userId) {
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
    }

    // ------------------------------- 网络请求

    private void loadPage(final boolean loadMore) {
        // Without a tribe there is no id to request with, so only the loading indicator is hidden
        // and no call is made.
        if (tribeInfo == null) {
            hideLoading(); // 部落信息未获取前
            return;
        }

        if ("-1".equals(feedTag)) {
            loadFeeds(loadMore);
        } else {
            loadArticles(loadMore);
        }
    }

    /** 一览帖子 */
    private void loadFeeds(final boolean loadMore) {
        if (loadMore) {
            try {
                // The cursor is the renewAt of the last listed item: with rows A, B, C the request
                // is sent with C's renewAt.
                renewAt = feedAdapter.get(feedAdapter.size() - 1).getRenewAt();
            } catch (Exception ex) {
                finishLoading();
            }
        } else {
            // A refresh clears the cursor so the first page is requested again.
            renewAt = "";
            headerView.setFilterText(getString(R.string.cy_tribe_feed_header_filter));
        }

        Call<CyHomeRdResult> call = LegacyApiClient.getInstance().getTribeHome(tribeInfo.getId(), renewAt);
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdResult>() {
            @Override
            public void onSuccess(CyHomeRdResult result) {
                // Both callbacks call finishLoading before anything else, so the list leaves its
                // loading state even if the handling below throws.
                finishLoading();
                try {
                    if (loadMore) { // 加载更多
                        // Empty pages are ignored; appendFeeds drops items that are already
                        // listed.
                        if (result.getArticles() != null && result.getArticlesItems().size() != 0)
                            appendFeeds(result.getArticlesItems()); // 添加新数据
                    } else { // 直接刷新
                        hideLoading();
                        applyResult(result);
                    }
                } catch (Exception ignore) { }
            }

            @Override
            public void onResult(Result ret) {
                // In this callback a refresh only re-evaluates the empty tip against the list
                // still shown, and a load-more changes nothing.
                finishLoading();
                if (!loadMore) {
                    hideLoading();

                    setEmptyTipsVisible(feedAdapter.size() == 0);
                }
            }
        });
    }

    /** 标签帖子 */
    private void loadArticles(final boolean loadMore) {
        if (pageRequest == null) {
            pageRequest = new PageRequest(0, 20);
        }
        if (loadMore) {
            // Load more only goes ahead when the list holds a whole number of pages of 20: 40
            // items request the next page, while 35 or 0 stop here.
            if (feedAdapter.size() == 0 || feedAdapter.size() % 20 != 0) {
                finishLoading(); // 不用加载更多了
                return;
            }
        } else {
            // A refresh restarts at page 0. A successful reply advances pageIndex to 1, so the
            // next load-more asks for page 1.
            pageIndex = 0;
            headerView.setFilterText(feedTag);
        }
        // The shared pageRequest carries the index into the request.
        pageRequest.page = pageIndex;

        Call<CyHomeRdArticle> call = LegacyApiClient.getInstance()
                .getTagArticles(tribeInfo.getId(), feedTag, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {
            @Override
            public void onSuccess(CyHomeRdArticle feeds) {
                finishLoading();
                try {
                    if (loadMore) { // 加载更多
                        if (!feeds.isEmptyItems()) {
                            appendFeeds(feeds.getItems());
                            // The index only advances on a non-empty page, so after an empty page
                            // the same page is requested on the next load-more.
                            pageIndex++; // 页面索引推进
                        }
                    } else { // 直接刷新
                        hideLoading();

                        // 直接显示获取到的文章列表
                        feedAdapter.replaceItems(feeds.getItems());
                        setEmptyTipsVisible(feedAdapter.size() == 0);
                        pageIndex++; // 页面索引推进
                    }
                } catch (Exception ignore) { }
            }

            @Override
            public void onResult(Result ret) {
                finishLoading();
                if (!loadMore) {
                    hideLoading();
                    setEmptyTipsVisible(feedAdapter.size() == 0);
                }
            }
        });
    }



    private void setEmptyTipsVisible(boolean visible) {
        if (viewEmptyTips != null)
            viewEmptyTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes from the incoming list, using contains and equals, every item already in the
     * adapter, then appends the rest. With rows [A, B] and items [B, C] only C is added. The
     * caller's list is changed in place.
     */
    private void appendFeeds(List<CyHomeRdFeed> items) {
        for (Object info : feedAdapter.getItems()) {
            if (items.contains(info))
                items.remove(info);
        }
        feedAdapter.addAll(items);
    }

    /** 关注用户 */
    private void focusUser(final String userId, final int position) {
        // A logged-out user gets nothing, and following yourself only shows a toast.
        User u = getCurrentUser();
        if (u == null) return;
        if (u.id.equals(userId)) {
            showToastRes(R.string.cy_feed_focus_myself);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("to_uid", userId);
        Call<Result> call = ApiService.getApi().addFocusUser(u.id, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result ret) {
                // 添加关注数据
                AppPrefs.addFocus(Constants.FOCUS_TYPE.USER, userId);
                // The follow is recorded locally before the row is redrawn, so the row's follow
                // button can reflect it.
                refreshItem(position);
            }

            @Override
            public void onResult(Result ret) {
                showLogMessage(ret.des);
            }
        });
        // This toast is shown as soon as the request is queued, before any reply arrives.
        showToastText("USER_FOCUS_ADD");
    }

    /**
     * Exceptions from notifyItemChanged, such as one caused by a stale position, are swallowed.
     */
    private void refreshItem(int position) {
        try {
            feedAdapter.notifyItemChanged(position);
        } catch (Exception ignore) { }
    }

    private void updateScrollAlpha() {
        // With coverHeight 400 and scrollOffset 100 the alpha is (int)(100 / 400 * 255) = 63. If
        // coverHeight were 0, any positive offset would fall through to the opaque branch, so no
        // division by zero happens.
        if (scrollOffset <= 0) {
            updateNavAlpha(0);
        } else if (scrollOffset > 0 && scrollOffset <= coverHeight) {
            updateNavAlpha((int) ((float) scrollOffset / coverHeight * 255));
        } else {
            updateNavAlpha(255);
        }
    }

    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive while the list scrolls down, so the offset grows toward the cover
                // height.
                scrollOffset = scrollOffset + dy;
                updateScrollAlpha();
            }
        };
    }



    /** 请求加入部落 */
    private void joinTribe() {
        // 已加入的情况
        if (isJoined) return;
        // Without a logged-in user the join is silently skipped.
        final User u = getCurrentUser();
        if (null == u) return;
        // The header shows joined before the reply and goes back when the join is refused or
        // fails; isJoined and userLevel 0 are only set when the server answers ok.
        headerView.setJoined(true);

        Call<Result> call = LegacyApiClient.getInstance().joinTribe(tribeInfo.getId(), u.id);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result object) {
                if (object.isOk()) {
                    isJoined = true;
                    userLevel = 0;

                    // Other subscribers, and this fragment's own onEvent, receive this change
                    // event.
                    EventBusHelper.post(new CyTribeChangeEvent(0));
                } else if (headerView != null) {
                    headerView.setJoined(false);
                }
            }

            @Override
            public void onResult(Result ret) {
                if (headerView != null) headerView.setJoined(false);
            }
        });
    }

    /** 请求用户在部落的等级 */
    private void loadUserLevel() {
        // When no user is logged in, userLevel stays -1 and isJoined keeps the value from the
        // arguments.
        final User u = AppPrefs.getUser();
        if (u == null) return; // 未登录
        Call<CyUserTribeLevel> call = LegacyApiClient.getInstance().getUserTribeLevel(tribeInfo.getId(), u.id);
        addCall(call);
        call.enqueue(new ApiCallback<CyUserTribeLevel>() {
            @Override
            public void onSuccess(CyUserTribeLevel object) {
                userLevel = object.getLevel();
                // The server's answer replaces the joined flag from the arguments and the header
                // is synced to it.
                isJoined = object.isJoin();
                if (headerView != null) headerView.setJoined(isJoined);
            }

            @Override
            public void onResult(Result ret) { }
        });
    }

    /** 部落信息变更事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyTribeChangeEvent event) {
        if (event.isExit()) {
            goBack();
        } else if (event.isCoverChanged()) {
            // The cover URL is taken from the tribeInfo this fragment holds, not from the event.
            headerView.setCoverImage(tribeInfo.getCoverImgUrl());
        }
    }

    /** 帖子发布结果事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArticleSavedEvent event) {
        // A saved post is put at the top of the list without reloading the page.
        if (event.isSaved() && feedAdapter != null) {
            // 添加到顶部并通知刷新
            feedAdapter.add(0, event.getArticle());
            feedAdapter.notifyDataSetChanged();
            // 隐藏提示信息
            setEmptyTipsVisible(false);
        }
    }

    /** 帖子变更事件：修改或删除 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyFeedChangeEvent event) {
        if (event.isValid(2) && feedAdapter != null) {
            // 删除单个
            if (event.isRemove()) {
                // After the removal, the rows from the removed position to the end are redrawn.
                // With 10 rows left and position 3, that is 7 rows starting at 3. Nothing is
                // redrawn when the last row was removed.
                feedAdapter.remove(event.getPosition());
                if (event.getPosition() != feedAdapter.size()) {
                    // 通知界面刷新位置
                    feedAdapter.notifyItemRangeChanged(event.getPosition(), feedAdapter.size() - event.getPosition());
                }
                // 调整滚动偏移
                scrollOffset = scrollOffset + 100 - coverHeight;
                // 检测数据是否为空
                setEmptyTipsVisible(feedAdapter.size() == 0);
            } else if(event.isUpdate()) {
                // An updated post only redraws its own row.
                refreshItem(event.getPosition());
            }
        }
    }

}
