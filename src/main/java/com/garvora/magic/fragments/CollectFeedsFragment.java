/*
 * Shows a paged list of a user's collected feeds, 20 per page, and opens the feed detail page when
 * an item is tapped. The arguments give the user id and whether this is the viewer's own page,
 * which picks the empty message. Refresh and load-more both go through loadFeeds, which either
 * resets or keeps the shared page counter and reuses a single PageRequest. The first refresh is
 * started when the page is shown while page is still 0.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SdMusicRdFeedAdapter;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import retrofit2.Call;

/**
 * 收藏列表
 */
public class CollectFeedsFragment extends BasePullRecyclerFragment {

    private SdMusicRdFeedAdapter adapter;
    private boolean isMyPage;
    private String userId;
    /**
     * The next page to request. It is 0 until a refresh succeeds and goes up by one on each
     * successful refresh or non-empty load-more.
     */
    private int page;
    private PageRequest pageRequest;
    private boolean isLoadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_recycler_view;
    }

    @Override
    protected void initView(PullRecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SdMusicRdFeedAdapter();
        rv.setAdapter(adapter);
        adapter.setItemClickListener(this::onFeedClick);
        rv.setLoadMoreTextStyle(R.color.dark);
    }

    void onFeedClick(View view, CyHomeRdFeed item, int position) {
        openFeedDetail(new CyFeedDetailInfo(item.getId(), item.getTitle(), item.getCommentCount(), item.getOpenCount(), item.getUser(), item.getTribe(), item.getCreateAt(), item.getIsadmin()), item.getShareCoverImgUrl());
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            isMyPage = args.getBoolean("ismy");
            userId = args.getString("_id");
        }
    }

    @Override
    protected void onRefresh(RecyclerView rv) {
        isLoadMore = false;
        loadFeeds();
    }

    @Override
    protected void onLoadMore(RecyclerView rv) {
        isLoadMore = true;
        loadFeeds();
    }

    @Override
    public void onPageShown(Object value) {
        // page <= 0 means nothing has loaded yet, so the list auto-refreshes only on the first
        // showing, or after refreshes that ended in onResult.
        if (isAdded() && page <= 0) {
            getPullRecyclerView().autoRefresh();
        }
    }

    private void loadFeeds() {
        if (pageRequest == null) {
            pageRequest = new PageRequest(0, 20);
        }
        if (isLoadMore) {
            // With nothing loaded there is no next page to fetch, so load-more just ends.
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }

        } else {
            page = 0;
        }
        pageRequest.page = page;

        Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().collect(userId, pageRequest);
        addCall(call);
        // The mode and page are captured because isLoadMore and page can change before the
        // response arrives.
        final boolean requestLoadMore = isLoadMore;
        final int requestPage = page;
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {

            @Override
            public void onSuccess(CyHomeRdArticle result) {
                if (isAdded()) {
                    finishLoading();
                    if (requestLoadMore) {
                        // Load-more items are appended only if page still equals the requested
                        // page. Example: a load-more for page 2 is sent, then a refresh sets page
                        // to 0 and later to 1, so the late page-2 items are dropped. An empty
                        // result leaves page unchanged.
                        if (!result.isEmptyItems() && requestPage == page) {
                            page++;
                            adapter.addAll(result.getItems());
                        }
                    } else {
                        page++;
                        adapter.replaceItems(result.getItems());
                        setErrorState(result.isEmptyItems(), isMyPage ? R.string.data_empty_collect : R.string.data_empty_other_collect);
                    }
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
                // For a load-more, onResult only ends the spinner and keeps the list. For a
                // refresh it also shows the empty message.
                if (!requestLoadMore) {
                    setErrorState(true, isMyPage ? R.string.data_empty_collect : R.string.data_empty_other_collect);
                }
            }
        });
    }

    private void openFeedDetail(CyFeedDetailInfo info, String coverImgUrl) {
        Bundle args = new Bundle();
        args.putString("c_sf_cover", coverImgUrl);
        args.putSerializable("obj_param", info);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), args);
    }

}
