/*
 * Shows the feed results of a keyword search in a list that cannot be pulled to refresh and loads
 * more through its footer. The parent search tab calls onSearchKeyword, and a new keyword resets
 * paging to page 0 and replaces the list with the first 20 results, showing the empty view when
 * none come back. Reaching the footer calls onLoadMore, which appends the next page to the list.
 * The keyword, page, loadMore and the reused pageRequest are shared state across these calls.
 * Tapping a feed opens its detail page, and tapping its avatar or user name opens the author's
 * user zone.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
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
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import retrofit2.Call;

public class CyHomeSearchFeedFragment extends BasePullRecyclerFragment {
    private FeedAdapter adapter;
    private CyFeedDetailInfo feedDetail;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;
    private String keyword;
    /**
     * Index of the next page to request; a fresh search sets it to 0 and each accepted response
     * advances it by one.
     */
    private int page;
    private PageRequest pageRequest;
    /**
     * True when the next request should append rather than replace; loadFeeds copies it into a
     * final local when the request is sent.
     */
    private boolean loadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_home_search_feed_result;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setPageName(UiPageTitles.SEARCH_FEED);
        adapter = new FeedAdapter();
        adapter.setShowFooter(true);
        pullRecyclerView.setAdapter(this.adapter);
        // Pull-to-refresh is turned off, which is why onRefresh does nothing; only load-more
        // fetches further pages.
        pullRecyclerView.setPullEnabled(false);
        this.adapter.setItemClickListener(this::onFeedItemClick);
        this.adapter.setChildClickListener(R.id.ivItemHead, this::onAvatarClick);
        this.adapter.setChildClickListener(R.id.tvItemUserName, this::onUserNameClick);
        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    final void onFeedItemClick(View view, CyHomeRdFeed feed, int position) {
        this.feedDetail = null;
        // The detail page gets a snapshot of the feed's fields under "obj_param" and the share
        // cover URL under "c_sf_cover".
        this.feedDetail = new CyFeedDetailInfo(feed.getId(), feed.getTitle(), feed.getCommentCount(), feed.getOpenCount(), feed.getUser(), feed.getTribe(), feed.getCreateAt(), feed.getIsadmin());
        Bundle bundle = new Bundle();
        bundle.putString("c_sf_cover", feed.getShareCoverImgUrl());
        bundle.putSerializable("obj_param", this.feedDetail);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), bundle);
    }

    final void onAvatarClick(View view, CyHomeRdFeed feed, int position) {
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
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        this.loadMore = true;
        loadFeeds();
    }

    @Override
    public void onSearchKeyword(String keyword, boolean load) {
        if (isAdded()) {
            if (load) {
                if (!keyword.equals(this.keyword)) {
                    this.keyword = keyword;
                    showLoading();
                    this.loadMore = false;
                    loadFeeds();
                }
            } else if (!keyword.equals(this.keyword)) {
                this.keyword = keyword;
                if (adapter.size() == 0) {
                    showLoading();
                    this.loadMore = false;
                    loadFeeds();
                }
            }
        }
    }

    private void loadFeeds() {
        // An empty or null keyword sends no request.
        if (!TextUtils.isEmpty(this.keyword)) {
            if (this.pageRequest == null) {
                this.pageRequest = new PageRequest(0, 20);
            }
            if (this.loadMore) {
                // Loading more with an empty list only stops the footer's loading state and sends
                // nothing.
                if (this.adapter.size() == 0) {
                    finishLoading();
                    return;
                }
            } else {
                this.page = 0;
            }
            this.pageRequest.page = this.page;
            Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().searchArticlesByWord(this.keyword, this.pageRequest);
            addCall(call);
            // The mode and page are frozen here so the callback judges the response by the state
            // at send time and not by later searches.
            final boolean isLoadMore = this.loadMore;
            final int requestPage = this.page;
            call.enqueue(new ApiCallback<CyHomeRdArticle>() {
                @Override
                public void onSuccess(CyHomeRdArticle article) {
                    finishLoading();
                    if (isLoadMore) {
                        // An empty page appends nothing and leaves page unchanged. The requestPage
                        // == page check drops a duplicate response: if two load-more requests both
                        // go out for page 2, the first success moves page to 3 and the second sees
                        // 2 != 3 and is ignored.
                        if (article.getItems() != null && article.getItems().size() != 0 && requestPage == page) {
                            page++;
                            adapter.addAll(article.getItems());
                        }
                    } else {
                        hideLoading();
                        // A fresh search replaces the whole list and toggles the empty view, then
                        // moves page from 0 to 1 so the next load-more asks for page 1.
                        adapter.setItems(article.getItems());
                        viewEmpty.show(adapter.isEmpty(), R.string.cy_data_empty_select_custom);
                        page++;
                    }
                }

                @Override
                public void onResult(Result result) {
                    finishLoading();
                    if (!isLoadMore) {
                        hideLoading();
                    }
                }
            });
        }
    }

    private void openUserZone(String userId) {
        // The posted CyTribeEvent is received by CyHomeSearchTabFragment.onEvent, which hides the
        // soft keyboard when the event asks for it.
        EventBusHelper.post(new CyTribeEvent(0));
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
    }

    /**
     * Clearing the keyword makes the next onSearchKeyword call see any keyword as new; page is not
     * reset here because a fresh search sets it to 0 anyway.
     */
    public void reset() {
        this.keyword = null;
        this.loadMore = false;
        if (this.adapter != null) {
            this.adapter.clear();
        }
    }
}
