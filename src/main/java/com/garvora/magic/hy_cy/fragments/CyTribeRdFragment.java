/*
 * Shows the recommended tribes as a paged list of 20 rows and opens a tribe's feed when a row is
 * tapped. initView sets up the nav bar, list and adapter, then starts the first load. onRefresh
 * and onLoadMore both go through loadData with a flag. loadData reuses one PageRequest, sets its
 * page from the shared page counter and enqueues the request. The callback then either appends
 * rows or replaces the list, and it moves the counter on.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.CyTribeRdAdapter;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import retrofit2.Call;

public class CyTribeRdFragment extends BasePullRecyclerFragment implements ItemClickListener<CyTribeInfoBase> {
    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.viewEmpty) CommEmptyView viewEmpty;
    CyTribeRdAdapter adapter;
    PageRequest pageRequest;
    /**
     * Index of the next page to request. A non-append load resets it to 0, and only a successful
     * reply increments it.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_tribe_rd;
    }

    @Override
    protected void initView(PullRecyclerView pullView) {
        setPageName(UiPageTitles.PAGE_TRIBE_RD);
        navBarBack.setTitle(R.string.cy_tribe_rd_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        pullView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CyTribeRdAdapter();
        pullView.setAdapter(adapter);
        pullView.setPullEnabled(false);
        adapter.setItemClickListener(this);
        pullView.setLoadMoreTextStyle(R.color.dark);
        showLoading();
        loadData(false);
        showToastText("cy_tribe_rd");
    }

    @Override
    protected void onRefresh(RecyclerView pullView) {
        loadData(false);
    }

    @Override
    protected void onLoadMore(RecyclerView pullView) {
        loadData(true);
    }

    @Override
    public void onItemClick(View v, CyTribeInfoBase model, int position) {
        AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), getContext(), model);
    }

    private void loadData(final boolean loadMore) {
        // Built once with a page size of 20. Later calls change only its page field, and this 20
        // must match the remainder check below.
        if (pageRequest == null) pageRequest = new PageRequest(0, 20);
        if (loadMore) {
            // a partly filled last page means there is nothing more to load
            if (adapter.size() % 20 != 0) {
                // Example: 45 rows gives 45 % 20 = 5, so the load stops here. 40 rows, or an empty
                // list, gives 0, and the next page is requested.
                hideLoading();
                finishLoading();
                return;
            }
        } else {
            page = 0;
        }
        pageRequest.page = page;
        final Call<List<CyTribeInfoBase>> call = LegacyApiClient.getInstance().getRecommendedTribesPaged(pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<CyTribeInfoBase>>() {
            @Override
            public void onSuccess(List<CyTribeInfoBase> response) {
                finishLoading();
                if (loadMore) {
                    // A null or empty page leaves both the rows and the counter unchanged, so a
                    // later load-more asks for the same page again.
                    if (response != null && response.size() != 0) {
                        page++;
                        adapter.addAll(response);
                    }
                } else {
                    hideLoading();
                    adapter.replaceItems(response);
                    viewEmpty.show(adapter.isEmpty(), R.string.cy_data_empty_select_custom);
                    // Advanced even when the first page is empty, so after a refresh the next
                    // append asks for page 1.
                    page++;
                }
            }

            @Override
            public void onResult(Result result) {
                // On this path the rows and the page counter stay as they were; only the loading
                // indicators are cleared.
                hideLoading();
                finishLoading();
            }
        });
    }
}
