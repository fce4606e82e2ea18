/*
 * Shows a paged list of articles from getRdArticles, 20 per page, with pull-to-refresh off and
 * load-more on; tapping an item opens a detail screen. onArgumentsReady loads the first page
 * behind the full-screen loader, and onLoadMore asks for the next one. Both go through loadPage,
 * which shares loadingMore and page with its response callback to decide between replacing and
 * appending. page counts pages loaded so far, so it is also the next index to request.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.FeedAnLiAdapter;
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

public class CyFeedAnLiFragment extends BasePullRecyclerFragment {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;

    private FeedAnLiAdapter adapter;
    private PageRequest pageRequest;
    /**
     * Set before each loadPage call and read again when the response arrives.
     */
    private boolean loadingMore;
    /**
     * Next page index to request; it only grows after a response with items.
     */
    private int page;
    private CyFeedDetailInfo feedDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_com_pull_with_nav_empty;
    }

    @Override
    protected void initView(PullRecyclerView refreshView) {
        refreshView.setLoadMoreEnabled(true);
        this.navBarBack.setTitle(R.string.home_rd_item_head_an_li);
        this.navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                CyFeedAnLiFragment.this.goBack();
            }
        });
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new FeedAnLiAdapter();
        refreshView.setAdapter(this.adapter);
        // Pull is disabled, which is why onRefresh is empty.
        refreshView.setPullEnabled(false);
        this.adapter.setItemClickListener((view, feed, pos) -> openFeedDetail(view, feed, pos));
        refreshView.setLoadMoreTextStyle(R.color.dark);
    }

    /**
     * Copies the tapped feed's fields into a detail object, bundles it with the share cover URL,
     * and starts CyFeedDetailFragment.
     */
    void openFeedDetail(View view, CyHomeRdFeed feed, int pos) {
        this.feedDetail = null;
        this.feedDetail = new CyFeedDetailInfo(feed.getId(), feed.getTitle(), feed.getCommentCount(), feed.getOpenCount(), feed.getUser(), feed.getTribe(), feed.getCreateAt(), feed.getIsadmin());
        Bundle data = new Bundle();
        data.putString("c_sf_cover", feed.getShareCoverImgUrl());
        data.putSerializable("obj_param", this.feedDetail);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), data);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        showLoading();
        // False marks the first-page load, which uses the full-screen loading view.
        this.loadingMore = false;
        loadPage();
    }

    @Override
    protected void onRefresh(RecyclerView view) {
    }

    @Override
    protected void onLoadMore(RecyclerView view) {
        this.loadingMore = true;
        loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.feedDetail = null;
    }

    private void loadPage() {
        if (this.pageRequest == null) {
            // Created once with size 20 and reused; only its page field changes between calls.
            this.pageRequest = new PageRequest(0, 20);
        }
        if (this.loadingMore) {
            // Load-more on an empty list just stops the spinner without a request.
            if (this.adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A first-page load always restarts from page 0.
            this.page = 0;
        }
        this.pageRequest.page = this.page;
        Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().getRdArticles(this.pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {
            @Override
            public void onSuccess(CyHomeRdArticle model) {
                // After the first load, page is 1, so load-more asks for page 1 and moves to 2 if
                // items come back. An empty response leaves page at 1, so the next load-more asks
                // for page 1 again.
                if (CyFeedAnLiFragment.this.loadingMore) {
                    CyFeedAnLiFragment.this.finishLoading();
                    if (!model.isEmptyItems()) {
                        CyFeedAnLiFragment.this.page = CyFeedAnLiFragment.this.page + 1;
                        CyFeedAnLiFragment.this.adapter.addAll(model.getItems());
                        return;
                    }
                    return;
                }
                CyFeedAnLiFragment.this.hideLoading();
                CyFeedAnLiFragment.this.adapter.replaceItems(model.getItems());
                // The empty view appears only when the first page came back with no items.
                CyFeedAnLiFragment.this.viewEmpty.show(CyFeedAnLiFragment.this.adapter.isEmpty(), R.string.cy_data_empty_select_custom);
                CyFeedAnLiFragment.this.page = CyFeedAnLiFragment.this.page + 1;
            }

            @Override
            public void onResult(Result model) {
                // On a failed result, whichever loader matches the mode is ended and page is left
                // unchanged.
                if (CyFeedAnLiFragment.this.loadingMore) {
                    CyFeedAnLiFragment.this.finishLoading();
                } else {
                    CyFeedAnLiFragment.this.hideLoading();
                }
            }
        });
    }
}
