/*
 * Shows the recommended playlists below a header of slides and daily info. onRecyclerViewReady
 * sets up the list, header, scroll and click listeners, then shows cached data through
 * updateHeaderAlpha. Pull-to-refresh fetches a refresh version, asks the server for version lists,
 * stores them, then reloads the latest page. Load-more walks forward page by page from the
 * lastVersion cursor. Server results are routed through messageHandler and header reloads through
 * delayHandler; both queues and the event-bus registration are cleared in onDestroy.
 */
package com.garvora.magic.fragments;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.garvora.magic.adapters.RecommendAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.adapters.viewholder.HeaderViewFactory;
import com.garvora.magic.adapters.viewholder.HeaderViewHolder;
import com.garvora.magic.adapters.viewholder.RecommendItemView;
import com.garvora.magic.constants.PushCustomEvent;
import com.garvora.magic.constants.RefreshEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BaseNavRecyclerFragment;
import com.garvora.magic.manager.RecommendManager;
import com.garvora.magic.models.MoreTrendingVersion;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PushCustom;
import com.garvora.magic.models.RenewVersionArray;
import com.garvora.magic.models.Subject;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.util.EventBusHelper;
import com.garvora.magic.util.Logger;
import com.garvora.magic.util.NetworkUtils;
import com.garvora.magic.util.UserManager;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

/**
 * 推荐模块
 */
@EFragment(R.layout.fragment_recommend)
public class RecommendFragment extends BaseNavRecyclerFragment {

    /**
     * The same codes go to both handlers. messageHandler treats them as show/refresh/load-more,
     * while delayHandler reads 1 and 2 as header reload requests.
     */
    private static final int MSG_SHOW_LOCAL = 1;
    private static final int MSG_REFRESH = 2;
    private static final int MSG_LOAD_MORE = 3;

    @ViewById
    ImageView headerImage;
    @ViewById
    View backToTopView;



    RecommendAdapter adapter;
    PullRecyclerView recyclerView;
    HeaderViewHolder headerView3;

    /**
     * Load-more cursor: null means it must first be read from UserManager, otherwise it is the
     * last version string returned by the server.
     */
    private String lastVersion;
    private String loadedVersion;
    private String refreshVersion;
    private String pendingVersion;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the constructing
     * thread. Codes other than the three below are ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOCAL:
                    // The spinner is shown only when the list is still empty, so a refresh over
                    // existing items keeps them visible while loading.
                    if (adapter != null && adapter.size() == 0) {
                        showLoading();
                    }
                    loadMore();
                    break;
                case MSG_REFRESH:
                    fetchRefreshData();
                    break;
                case MSG_LOAD_MORE:
                    fetchMoreData();
                    break;
            }
        }
    };

    // Loads the header's slide and daily data
    private Handler delayHandler = new RecommendFragment$6(this);


    @Override
    protected void onRecyclerViewReady(PullRecyclerView pullRecyclerView) {
        super.onRecyclerViewReady(pullRecyclerView);
        // Registered here and unregistered in onDestroy, so onEvent(RefreshEvent) is delivered
        // only after the list exists.
        EventBusHelper.register(this);
        // 列表初始化
        recyclerView = pullRecyclerView;
        setPage(UmengPageEnum.RECOMMEND);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here, which is why the handler and result callbacks check it for
        // null: they may run before this point.
        pullRecyclerView.setAdapter(adapter = new RecommendAdapter());

        updateRefreshState();
        // Building the header schedules a delayed header load, and headerView3 is assigned right
        // after the builder returns.
        headerView3 = createHeaderView();
        pullRecyclerView.setHeaderView(headerView3);
        setNavViews(headerView3, headerImage);
        // Each scroll event rescales the visible cards and may toggle the back-to-top button.
        pullRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecyclerScrolled();
            }
        });

        adapter.setOnItemClickListener(new ItemClickListener<Playlist>() {
            @Override
            public void onItemClick(View view, Playlist data, int position) {
                // Taps on items with no playlist data are ignored, so no screen opens and nothing
                // is reported.
                if (data == null) {
                    return;
                }
                ((PlaylistFragment_.PlaylistFragmentBuilder) PlaylistFragment_.builder().arg("obj_param", data))
                        .create().showFragment(getActivity());
                UdpReporter.reportFlag(data.id, false);
                NetworkUtils.recordPlaylistClick(getContext(), String.valueOf(position));
            }
        });
        // The spinner stays until the cached load in updateHeaderAlpha succeeds or fails, since
        // both paths call hideLoading.
        showLoading();
        updateHeaderAlpha();
    }

    private void updateRefreshState() {
        // onResume can run before onRecyclerViewReady, so this returns early without a list.
        if (recyclerView == null) {
            return;
        }
        NetworkUtils.updateNetworkState(getContext());
        final boolean connected = NetworkUtils.isNetworkAvailable(getContext());
        // Load-more is switched off while offline. Because onResume calls this again, reconnecting
        // turns it back on.
        recyclerView.setLoadMoreEnabled(connected);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyMainVisibility(true);
        notifyMainTabChange(true);
        // 重连网络时，刷新功能需要激活
        updateRefreshState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Drops queued messages on both handlers so no pending refresh or header load runs after
        // the fragment is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }

    public void onEvent(RefreshEvent event) {
        // Scrolls to the top before starting the pull-to-refresh, so the refresh is triggered from
        // the top of the list.
        onBackToTopClick();
        if (recyclerView != null) {
            recyclerView.autoRefresh();
        }
    }

    // 列表滚动
    private void onRecyclerScrolled() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();

        final int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

        final int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
        // Each visible RecommendItemView scales itself against the list's vertical middle; for
        // example, a 1200 px tall list passes 600.
        final int middleY = layoutManager.getHeight() / 2;

        for (int i = firstVisibleItemPos; i <= lastVisibleItemPos; i++) {
            View childAt = layoutManager.findViewByPosition(i);
            if (childAt instanceof RecommendItemView) {
                RecommendItemView card = (RecommendItemView) childAt;
                card.scaleItem(middleY);
            }
        }

        if (backToTopView != null) {
            // The button shows once the first visible position is 6 or more, and hides at 5 or
            // below. The visibility checks keep the fade from restarting on every scroll event.
            if (firstVisibleItemPos > 5 && backToTopView.getVisibility() == View.GONE) {
                // 显示回到顶部按钮
                showBackToTop();
            } else if (firstVisibleItemPos <= 5 && backToTopView.getVisibility() == View.VISIBLE) {
                // 隐藏回到顶部按钮
                hideBackToTop();
            }
        }
    }

    void updateHeaderAlpha() {
        // Resets the pagination cursors, so the next load-more reads lastVersion again from
        // UserManager.
        lastVersion = null;
        loadedVersion = null;
        pendingVersion = null;
        addSubscription(RecommendManager.loadCached().subscribe(this::onCachedDataLoaded, this::onCachedDataError));
    }

    private void onCachedDataLoaded(final List result) {
        Logger.debug("*******requestData****推荐数据加载****本地数据加载***显示*****");
        hideLoading();
        // An empty or null cached result leaves the list unchanged.
        if (result == null || result.size() == 0) {
            return;
        }
        if (adapter != null) {
            // Cached items are inserted at position 0, ahead of anything already in the adapter.
            adapter.addAll(0, result);
        }
    }

    private void onCachedDataError(Throwable t) {
        t.printStackTrace();
        hideLoading();
    }


    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        // This logs the refresh version held from the previous refresh. The new value arrives
        // later in onRefreshVersionResult.
        Logger.debug("****推荐数据加载****加载刷新的版本号*******" + refreshVersion);
        addSubscription(UserManager.getRefreshVersion().observe(this::onRefreshVersionResult));
    }

    private void onRefreshVersionResult(String refreshVersion) {
        this.refreshVersion = refreshVersion;
        Logger.debug("***推荐数据加载**加载刷新的版本号**结果*****" + this.refreshVersion);
        // The request is posted to messageHandler, so fetchRefreshData runs on that handler's
        // thread rather than inside the observer callback.
        messageHandler.sendEmptyMessage(MSG_REFRESH);
    }

    private void fetchRefreshData() {
        Call<RenewVersionArray> call;
        // With no stored refresh version, the unversioned endpoint is called instead of the
        // version-specific one.
        if (refreshVersion == null) {
            call = ApiClient.getInstance().fetchRenewVersion();
        } else {
            call = ApiClient.getInstance().fetchRenewVersionByVersion(refreshVersion);
        }
        addCall(call);
        call.enqueue(new ResultCallback<RenewVersionArray>() {
            @Override
            public void onSuccess(RenewVersionArray result) {
                // The returned trending, genre, slide and daily lists are saved through
                // UserManager before any reload is triggered.
                UserManager.saveVersions(result.trending, result.genres,
                        result.getSize(), result.getMode(), result.slide, result.daily);

                // Removing then re-sending debounces the header reload: refreshes that finish
                // within 300 ms of each other cause one trending-slide reload.
                delayHandler.removeMessages(MSG_SHOW_LOCAL);
                delayHandler.sendEmptyMessageDelayed(MSG_SHOW_LOCAL, 300);

                // No trending versions ends the refresh indicator. Otherwise MSG_SHOW_LOCAL runs
                // loadMore to reload the latest page.
                if (result.trending == null || result.trending.size() == 0) {
                    stopLoadMore();
                } else {
                    messageHandler.sendEmptyMessage(MSG_SHOW_LOCAL);
                }
            }

            @Override
            public void onResult(Result result) {
                // Shows the result's des text as a toast and stops the loading indicator.
                showToast(result.des);
                stopLoadMore();
            }
        });
    }

    void loadMore() {
        // While RecommendManager reports refreshing, onRefreshDataLoaded replaces the list instead
        // of prepending to it. Clearing lastVersion restarts pagination from a newly read cursor.
        RecommendManager.setRefreshing(true);
        lastVersion = null;
        loadedVersion = null;
        addSubscription(RecommendManager.loadLatest().subscribe(this::onRefreshDataLoaded, this::onRefreshDataError));
    }

    private void onRefreshDataLoaded(List result) {
        stopLoadMore();
        hideLoading();
        Logger.debug("****推荐数据加载****加载结束*******");
        if (result == null || result.size() == 0) {
            return;
        }
        if (adapter != null) {
            if (RecommendManager.isRefreshing()) {
                adapter.setData(result);
            } else {
                adapter.addAll(0, result);
            }
        }
    }


    private void onRefreshDataError(Throwable t) {
        stopLoadMore();
        hideLoading();
        t.printStackTrace();
    }

    // Load more
    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        Logger.debug("****推荐数据加载****加载最后一次的版本号*******" + lastVersion);
        // The cursor is fetched only when it is missing. Later load-mores reuse the value that
        // fetchMoreData advanced.
        if (lastVersion == null) {
            addSubscription(UserManager.getLastVersion().observe(this::onLastVersionReceived));
        } else {
            messageHandler.sendEmptyMessage(MSG_LOAD_MORE);
        }
    }

    private void onLastVersionReceived(String s) {
        lastVersion = s;
        Logger.debug("**推荐数据加载***初始获取***加载最后一次的版本号*******" + lastVersion);
        messageHandler.sendEmptyMessage(MSG_LOAD_MORE);
    }

    private void fetchMoreData() {
        Logger.debug("*****推荐数据加载***加载最后一次的版本号***加载****" + lastVersion);
        if (lastVersion == null) {
            // Without a cursor there is nothing to page from, so loading stops and an empty-list
            // message is shown.
            stopLoadMore();
            showToastRes(R.string.views_load_more_error_empty);
        } else {
            Call<MoreTrendingVersion> call = ApiClient.getInstance().fetchLastVersionInfo(lastVersion);
            addCall(call);
            call.enqueue(new ResultCallback<MoreTrendingVersion>() {
                @Override
                public void onSuccess(MoreTrendingVersion result) {
                    // Records the cursor this request started from before the loop below moves
                    // lastVersion forward.
                    loadedVersion = lastVersion;
                    StringBuilder versions = new StringBuilder();
                    final int size = result.trending == null ? 0 : result.trending.size();
                    if (size == 0) {
                        stopLoadMore();
                        showToastRes(R.string.views_load_more_error_empty);
                        return;
                    }
                    // Joins the versions and moves the cursor to the last one. For example, [v1,
                    // v2, v3] becomes "v1,v2,v3" and lastVersion becomes v3; the trailing comma is
                    // then removed.
                    for (int i = 0; i < size; i++) {
                        versions.append(result.trending.get(i) + ",");
                        if (i == size - 1) {
                            lastVersion = result.trending.get(i);
                        }
                    }
                    if (versions.length() > 0) {
                        versions.deleteCharAt(versions.length() - 1);
                    }
                    requestPageByVersion(versions.toString());
                }

                @Override
                public void onResult(Result result) {
                    showToast(result.des);
                    stopLoadMore();
                }
            });
        }
    }

    private void requestPageByVersion(String version) {
        addSubscription(RecommendManager.loadByVersions(version).subscribe(this::onLoadMoreDataLoaded, this::onLoadMoreError));
    }

    private void onLoadMoreDataLoaded(final List result) {
        if (adapter != null) {
            // Load-more pages are appended at the end, unlike cached or refreshed data.
            adapter.addAll(result);
        }
        stopLoadMore();
        hideLoading();
        // Marks the advanced cursor as loaded once its page has been added.
        loadedVersion = lastVersion;
    }

    private void onLoadMoreError(Throwable t) {
        stopLoadMore();
        hideLoading();
        t.printStackTrace();
    }

    private HeaderViewHolder createHeaderView() {
        HeaderViewHolder view = HeaderViewFactory.build(getContext());
        view.setTitle(R.string.recommend);
        view.setSubTitle(R.string.recommend_des);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnItemClickListener(this::onSubjectClick);
        // Sends code 2 to the header handler after 200 ms, which loads the daily entry and the
        // slides. headerView3 is assigned by the caller before then.
        delayHandler.sendEmptyMessageDelayed(MSG_REFRESH, 200);
        return view;
    }

    private void onSubjectClick(ViewGroup parent, View view, Subject subject) {
        // Custom playlist subjects are sent as a PushCustomEvent with action code 2001 and param1
        // as the url. Every other subject opens a WebFragment with its appUrl.
        if (subject.isCustom() && subject.getCustom().isPlaylist()) {
            PushCustom custom = new PushCustom();
            custom.action = 2001;
            custom.url = subject.getCustom().param1;
            EventBusHelper.post(new PushCustomEvent(custom));
            trackEvent(UmengEventEnum.SUBJECT_HOME_PLAYLIST_CLICK);
        } else {
            ((WebFragment_.WebFragmentBuilder) WebFragment_.builder().arg("EXTRA_WEB_URL", subject.appUrl))
                    .create().showFragment(getActivity());
        }
    }

    @Click(R.id.backToTopView)
    void onBackToTopClick() {
        if (recyclerView != null) {
            recyclerView.scrollToTop();
            trackEvent(UmengEventEnum.HOME_RECOMMEND_TO_TOP_CLICK);
        }
    }

    private void showBackToTop() {
        // Fades the button in over 300 ms after making it visible. backToTopView may be null,
        // hence the check.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        if (backToTopView != null) {
            backToTopView.setVisibility(View.VISIBLE);
            backToTopView.startAnimation(alphaAnimation);
        }
    }

    private void hideBackToTop() {
        // Sets visibility to GONE before starting the 300 ms fade-out animation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        if (backToTopView != null) {
            backToTopView.setVisibility(View.GONE);
            backToTopView.startAnimation(alphaAnimation);
        }
    }

}
