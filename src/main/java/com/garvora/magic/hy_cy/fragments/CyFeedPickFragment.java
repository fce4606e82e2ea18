/*
 * Shows a paged list of picked feeds under a back-navigation bar, and opens a feed's detail screen
 * when an item is tapped. onArgumentsReady starts a first-page load and onLoadMore asks for the
 * next page. Both go through requestPage and share pageIndex and one reused PageRequest of size
 * 20. The loadingMore flag decides, inside the async callback, whether results are appended and
 * the load-more footer stopped, or the list replaced, the empty view updated and the full loading
 * indicator hidden.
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
import com.garvora.magic.hy_cy.adapters.FeedPickAdapter;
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

public class CyFeedPickFragment extends BasePullRecyclerFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;

    private FeedPickAdapter adapter;
    private int pageIndex;
    private PageRequest pageRequest;
    private CyFeedDetailInfo feedDetail;

    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_com_pull_with_nav_empty;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        recyclerView.setPullEnabled(true);
        navBarBack.setTitle(R.string.home_rd_item_head_pick);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FeedPickAdapter();
        recyclerView.setAdapter(adapter);

        // This overrides the setPullEnabled(true) above, so pull-to-refresh ends up off, which is
        // why onRefresh has no body.
        recyclerView.setPullEnabled(false);
        adapter.setItemClickListener((view, item, position) -> openFeedDetail(view, item, position));

        recyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    void openFeedDetail(View view, CyHomeRdFeed item, int position) {
        feedDetail = null;
        // The item's fields are copied into a detail object, which goes into the bundle as a
        // Serializable together with the share cover URL for the detail fragment.
        feedDetail = new CyFeedDetailInfo(item.getId(), item.getTitle(), item.getCommentCount(), item.getOpenCount(),
                item.getUser(), item.getTribe(), item.getCreateAt(), item.getIsadmin());
        Bundle bundle = new Bundle();
        bundle.putString("c_sf_cover", item.getShareCoverImgUrl());
        bundle.putSerializable("obj_param", feedDetail);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), bundle);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle data) {
        showLoading();
        loadingMore = false;
        requestPage();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView view) {
        loadingMore = true;
        requestPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        feedDetail = null;
    }

    private void requestPage() {
        // Created once and reused; the page size stays 20 and only the page number is rewritten
        // before each call.
        if (pageRequest == null) pageRequest = new PageRequest(0, 20);
        if (loadingMore) {
            // With nothing listed yet there is no next page to ask for, so the footer is stopped
            // and the flag reset without sending a request.
            if(adapter.size() == 0) {loadingMore = false; finishLoading(); return;}
        } else {
            // A first load always restarts at page 0, whatever paging happened before.
            pageIndex = 0;
        }
        pageRequest.page = pageIndex;
        Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().pickArticles(pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {
            @Override
            public void onSuccess(CyHomeRdArticle object) {
                // loadingMore is read when the response arrives, not when the request was sent.
                // Example: after the first load pageIndex is 1, so a load-more sends page 1 and
                // moves to 2 only if items come back. An empty page leaves the index as it is, and
                // the next load-more asks for the same page again.
                if (loadingMore) {
                    finishLoading();
                    if (!object.isEmptyItems()) {
                        pageIndex++;
                        adapter.addAll(object.getItems());
                    }
                } else {
                    hideLoading();
                    adapter.replaceItems(object.getItems());
                    viewEmpty.show(adapter.isEmpty(), R.string.cy_data_empty_select_custom);
                    // The first page bumps the index even when it is empty, so the next load-more
                    // asks for page 1.
                    pageIndex++;
                }
            }

            @Override
            public void onResult(Result result) {
                // Hides whichever indicator the current mode uses: the load-more footer or the
                // full loading view.
                if (loadingMore) finishLoading();else hideLoading();
            }
        });
    }
}
