/*
 * Shows user search results for a keyword pushed in through onSearchKeyword, with pull-to-refresh
 * off and load-more paging of 20. onSearchKeyword and clearSearch set keyword and loadMore,
 * loadUsers sends the request for the current page, and its callback replaces the list on a fresh
 * search or appends on load-more, advancing page. A load-more reply is appended only if page has
 * not moved since it was sent. A tap posts a keyboard-hide event and opens the user's zone.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySearchUserItemView;
import com.garvora.magic.hy_cy.constants.CyTribeEvent;
import com.garvora.magic.hy_cy.models.CySimpleUserSearch;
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
 * Search result list for users, the user tab of the search pages. Pages of 20 arrive through
 * load-more after the first search; a tap opens the user's zone.
 */
public class CyHomeSearchUserFragment extends BasePullRecyclerFragment {
    private UserAdapter adapter;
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
        adapter = new UserAdapter();
        pullRecyclerView.setAdapter(adapter);
        // Pull is off, which is why onRefresh is empty; results change only through a new keyword
        // or load-more.
        pullRecyclerView.setPullEnabled(false);
        adapter.setItemClickListener(CyHomeSearchUserItemListener.create(this));
        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    /**
     * Static and given the fragment as a parameter; it uses only the fragment's context and the
     * user's id.
     */
    static void onUserItemClick(CyHomeSearchUserFragment fragment, View view, CySimpleUserSearch user, int position) {
        // Asks the search page to hide the keyboard before the zone opens.
        EventBusHelper.post(new CyTribeEvent(0));
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), fragment.getContext(), user.id);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        // Continues from page, e.g. after the first search moved it to 1 this asks for page 1.
        loadMore = true;
        loadUsers();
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
                loadUsers();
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

    private void loadUsers() {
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
        Call<List<CySimpleUserSearch>> call = LegacyApiClient.getInstance().searchUsers(keyword, pageRequest);
        addCall(call);
        // Copies of the mode and page the request was made for, since the live fields may change
        // before the reply arrives.
        final boolean isLoadMore = loadMore;
        final int requestPage = page;
        call.enqueue(new ApiCallback<List<CySimpleUserSearch>>() {
            @Override
            public void onSuccess(List<CySimpleUserSearch> users) {
                // Closed before the checks so a dropped reply does not leave loading showing.
                finishLoading();
                if (!isAdded()) return;
                if (isLoadMore) {
                    // E.g. two load-mores are both sent for page 2; the first reply moves page to
                    // 3, so the second no longer matches and is dropped. An empty or null page
                    // leaves page unchanged, so the next load-more asks again.
                    if (users != null && users.size() != 0 && requestPage == page) {
                        page++;
                        adapter.addAll(users);
                    }
                } else {
                    // On a fresh search the reply always replaces the list; no keyword or page
                    // check is made here.
                    adapter.replaceItems(users);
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

    /**
     * One new CySearchUserItemView per row, bound with the user alone; as a static nested class it
     * holds no reference to the fragment.
     */
    private static class UserAdapter extends ClickableListAdapter<CySimpleUserSearch, CySearchUserItemView> {
        @Override
        protected CySearchUserItemView onCreateItemView(ViewGroup parent, int viewType) {
            return new CySearchUserItemView(parent.getContext());
        }

        @Override
        protected void onBindItem(CySearchUserItemView itemView, CySimpleUserSearch item, int position) {
            itemView.showUser(item);
        }
    }
}
