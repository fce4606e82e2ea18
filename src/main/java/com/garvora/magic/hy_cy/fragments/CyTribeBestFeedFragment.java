/*
 * Lists the featured feeds of the article whose id arrives under "_id" in the fragment arguments,
 * with pull-to-refresh and paged load-more. The first page loads once the arguments are ready and
 * again on refresh; load-more appends pages of 20 while the list size is a non-zero multiple of
 * 20. Every first-page load bumps a generation counter that each callback captures, so responses
 * from an older load are ignored. Tapping a feed opens its detail screen, and tapping the avatar
 * or name opens the author's user zone.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.FeedAdapter;
import com.garvora.magic.hy_cy.constants.CyTribeEvent;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import retrofit2.Call;

/**
 * 精华动态
 */
public class CyTribeBestFeedFragment extends BasePullRecyclerFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    /**
     * Package-visible so the binder can assign and clear these views.
     */
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;

    private FeedAdapter adapter;
    private PageRequest pageRequest;
    /**
     * Read from the "_id" argument; while it is empty, no request is made.
     */
    private String articleId;
    private CyFeedDetailInfo feedDetail;

    private boolean loadingMore;
    private int page;
    /**
     * Incremented on each first-page load; a response is used only if its captured value still
     * matches.
     */
    private int generation;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_tribe_best_feed;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        setPageName(UiPageTitles.TRIBE_BEST_FEED);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        navBarBack.setTitle(R.string.cy_tribe_best_feed_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        adapter = new FeedAdapter();
        recyclerView.setAdapter(adapter);
        // item 点击，打开动态详情
        adapter.setItemClickListener(this::onFeedClick);
        // 点击动态头像
        adapter.setChildClickListener(R.id.ivItemHead, this::onAvatarClick);
        // 点击昵称
        adapter.setChildClickListener(R.id.tvItemUserName, this::onUserNameClick);
        recyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    /**
     * Builds a CyFeedDetailInfo from the feed's fields and passes it, with the share cover URL, in
     * the bundle for CyFeedDetailFragment.
     */
    final void onFeedClick(View view, CyHomeRdFeed feed, int position) {
        feedDetail = null;
        feedDetail = new CyFeedDetailInfo(feed.getId(), feed.getTitle(), feed.getCommentCount(), feed.getOpenCount(),
                feed.getUser(), feed.getTribe(), feed.getCreateAt(), feed.getIsadmin());
        Bundle bundle = new Bundle();
        bundle.putString("c_sf_cover", feed.getShareCoverImgUrl());
        bundle.putSerializable("obj_param", feedDetail);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), bundle);
    }

    final void onAvatarClick(View view, CyHomeRdFeed feed, int position) {
        // A feed without a user opens nothing.
        if (feed.getUser() != null) {
            openUserZone(feed.getUser().id);
        }
    }

    void onUserNameClick(View view, CyHomeRdFeed feed, int position) {
        if (feed.getUser() != null) {
            openUserZone(feed.getUser().id);
        }
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            // A null bundle leaves articleId unset, so loadArticles only stops the loading
            // indicators.
            articleId = bundle.getString("_id");
        }

        // The loading view is shown only for this first load; refresh relies on the pull
        // indicator.
        showLoading();
        loadingMore = false;
        loadArticles();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadingMore = false;
        loadArticles();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        loadArticles();
    }

    private void loadArticles() {
        if (!TextUtils.isEmpty(articleId)) {
            if (pageRequest == null) {
                pageRequest = new PageRequest(0, 20);
            }
            if (loadingMore) {
                // Unlike the search screen, an empty list also stops load-more; with 20 items page
                // 1 is requested, while with 0 or 27 it is not.
                if (adapter.size() == 0 || adapter.size() % pageRequest.getCount() != 0) {
                    finishLoading();
                    return;
                }
            } else {
                page = 0;
                // Starting a fresh first page makes any response still pending from an earlier
                // load stale.
                generation++;
            }
            pageRequest.page = page;
            // Both values are captured at request time because the fields may change before the
            // response arrives.
            final int gen = generation;
            final boolean more = loadingMore;

            Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().getBestArticles(articleId, pageRequest);
            addCall(call);
            call.enqueue(new ApiCallback<CyHomeRdArticle>() {
                @Override
                public void onSuccess(CyHomeRdArticle article) {
                    // A response from an earlier generation is dropped without touching the list
                    // or the indicators.
                    if (gen != generation) {
                        return;
                    }
                    finishLoading();
                    if (more) {

                        if (article.getItems() == null || article.getItems().size() == 0) {
                            return;
                        }

                        // Page advances only when items arrived, so an empty page is requested
                        // again on the next load-more.
                        page += 1;
                        adapter.addAll(article.getItems());
                    } else {
                        hideLoading();
                        adapter.replaceItems(article.getItems());
                        // The empty view is shown when the replaced list has no items.
                        viewEmpty.show(adapter.isEmpty(), R.string.cy_feed_data_empty);
                        page += 1;
                    }
                }

                @Override
                public void onResult(Result result) {
                    // hideLoading runs only for a first-page load. A failed load-more just calls
                    // finishLoading.
                    if (gen != generation) {
                        return;
                    }
                    finishLoading();
                    if (!more) {
                        hideLoading();
                    }
                }
            });
        } else {
            // Without an article id, the indicators are stopped without a request.
            finishLoading();
            hideLoading();
        }
    }

    private void openUserZone(String userId) {
        // A CyTribeEvent with 0 is posted before the user zone opens for the given id.
        EventBusHelper.post(new CyTribeEvent(0));
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
    }
}
