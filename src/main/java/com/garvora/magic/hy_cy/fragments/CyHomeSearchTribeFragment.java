/*
 * Shows tribe search results for a keyword pushed in through onSearchKeyword, with pull-to-refresh
 * off and load-more paging of 20. onSearchKeyword and clearSearch set keyword and loadMore,
 * loadTribes sends the request for the current page, and its callback either replaces the list on
 * a fresh search or appends on load-more, advancing page each time. Replies whose keyword or page
 * no longer match the live fields are dropped, so an old reply cannot overwrite newer results. A
 * tap posts a keyboard-hide event and opens the tribe's feeds.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SearchTribeAdapter;
import com.garvora.magic.hy_cy.constants.CyTribeEvent;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import retrofit2.Call;

/**
 * Search result list for tribes, the tribe tab of the search pages. Like the feed tab, pages of
 * 20 arrive through load-more after the first search; a tap opens the tribe.
 */
public class CyHomeSearchTribeFragment extends BasePullRecyclerFragment {
    private SearchTribeAdapter adapter;
    private CommEmptyView viewEmpty;
    private String keyword;
    /**
     * Next page index to request.
     */
    private int page;
    /**
     * Created on the first load and reused; its page field is overwritten before every request.
     */
    private PageRequest pageRequest;
    /**
     * True while the pending request appends; false for a fresh search that restarts at page 0.
     */
    private boolean loadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_home_search_feed_result;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        viewEmpty = (CommEmptyView) rootView.findViewById(R.id.viewEmpty);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchTribeAdapter();
        pullRecyclerView.setAdapter(adapter);
        // Pull is off, which is why onRefresh is empty; results change only through a new keyword
        // or load-more.
        pullRecyclerView.setPullEnabled(false);
        adapter.setItemClickListener(this::onTribeClick);
        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    private void onTribeClick(View view, CyTribeInfoBase tribe, int position) {
        // Asks the search page to hide the keyboard before the tribe opens.
        EventBusHelper.post(new CyTribeEvent(0));
        AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), getContext(), tribe);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        // Continues from page, e.g. after the first search moved it to 1 this asks for page 1.
        loadMore = true;
        loadTribes();
    }

    /**
     * load true searches again whenever the keyword changed; false only when this tab holds no
     * results yet.
     */
    public void onSearchKeyword(String keyword, boolean load) {
        // A repeated keyword does nothing. The keyword is stored even when no load follows, so a
        // later call with the same keyword is ignored whatever load says; keyword must not be
        // null, since equals is called on it.
        if (isAdded() && !keyword.equals(this.keyword)) {
            this.keyword = keyword;
            // With load false the tab loads only while it is empty, e.g. the first time it gets a
            // keyword.
            if (load || adapter.size() == 0) {
                showLoading();
                loadMore = false;
                loadTribes();
            }
        }
    }

    /**
     * Drops the keyword and the results, so the next keyword always loads.
     */
    public void clearSearch() {
        // A null keyword makes the equality check in onSearchKeyword pass for whatever keyword
        // comes next.
        keyword = null;
        loadMore = false;
        if (adapter != null) {
            adapter.clear();
        }
    }

    private void loadTribes() {
        // Without a keyword there is nothing to search, e.g. load-more after clearSearch.
        if (TextUtils.isEmpty(keyword)) return;
        if (pageRequest == null) {
            pageRequest = new PageRequest(0, 20);
        }
        if (loadMore) {
            // Load-more on an empty list has no first page to follow, so loading is closed and
            // nothing is sent.
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A fresh search restarts from page 0.
            page = 0;
        }
        pageRequest.page = page;
        // These copies record what the request was made for; the callback compares them with the
        // live fields to spot replies that went stale.
        final String requestKeyword = keyword;
        final boolean requestLoadMore = loadMore;
        final int requestPage = page;
        Call<List<CyTribeInfoBase>> call = LegacyApiClient.getInstance().searchTribes(keyword, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<CyTribeInfoBase>>() {
            @Override
            public void onSuccess(List<CyTribeInfoBase> tribes) {
                // Closed before the checks so a dropped reply does not leave loading showing.
                finishLoading();
                if (!isAdded()) return;
                // E.g. "a" is sent, the user types "ab" and that search is sent; the reply for "a"
                // no longer matches keyword and is dropped. A load-more sent for page 2 is dropped
                // once another reply has moved page to 3.
                if (!requestKeyword.equals(keyword) || requestPage != page) return;
                if (requestLoadMore) {
                    // An empty or null page leaves page unchanged, so the next load-more asks for
                    // the same page again.
                    if (tribes != null && tribes.size() != 0) {
                        page++;
                        adapter.addAll(tribes);
                    }
                } else {
                    // Replaces rather than appends, dropping the previous keyword's rows.
                    adapter.replaceItems(tribes);
                    if (viewEmpty != null) {
                        // The empty view is updated only after a fresh search; load-more leaves it
                        // as it was.
                        viewEmpty.show(adapter.isEmpty(), R.string.search_error_no_data);
                    }
                    // Moves page from 0 to 1, so the first load-more asks for page 1.
                    page++;
                }
            }

            @Override
            public void onResult(Result result) {
                // This path only closes loading; the list keeps its rows.
                finishLoading();
            }
        });
    }
}
