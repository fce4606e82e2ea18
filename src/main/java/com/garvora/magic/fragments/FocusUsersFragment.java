/*
 * Shows a paged list of the users followed by the owner from the arguments, fetched with
 * fetchFocusUsers inside the pull-to-refresh base fragment. Pull-to-refresh, load-more and
 * FocusUser events all go through loadUsers. It reads the loadMore flag to either restart at page
 * zero or request the next page. The page counter is shared between each request and its callback
 * and moves only when data is applied. The arguments alone start no load; onPageShown triggers the
 * first refresh while page is still zero.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.FansAdapter;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 关注用户列表页面
 */
public class FocusUsersFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<User> {
    private FansAdapter adapter;
    private String ownerId;
    private boolean isMy;
    /**
     * Set by each caller right before loadUsers, which uses it to choose between refreshing and
     * appending.
     */
    private boolean loadMore;
    private PageRequest pageRequest;
    /**
     * Next page to request; zero until a refresh succeeds.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_recycler_view;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        // Subscribes to CollectFocusInfo; onDetach unregisters.
        EventBusHelper.register(this);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansAdapter();

        pullRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            isMy = args.getBoolean("ismy");
            ownerId = args.getString("_id");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadMore = false;
        loadUsers();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadMore = true;
        loadUsers();
    }

    @Override
    public void onItemClick(View view, User item, int position) {
        // Null items are ignored, so no user zone is opened without an id.
        if (item != null) {
            AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), item.id);
        }
    }

    private void loadUsers() {

        if (pageRequest == null) {
            pageRequest = new PageRequest();
        }
        if (loadMore) {
            // With no items shown there is no page to continue from, so load-more just stops the
            // indicator.
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // Refresh resets to page zero and the count from getCountV1.
            page = 0;
            pageRequest.count = pageRequest.getCountV1();
        }
        pageRequest.page = page;
        Call<List<User>> call = ApiService.getApi().fetchFocusUsers(ownerId, pageRequest);
        addCall(call);
        // Captured after the call is built so the callback compares its response with the state at
        // request time, not with later refreshes.
        final boolean isLoadMore = loadMore;
        final int requestPage = page;
        call.enqueue(new ApiCallback<List<User>>() {
            @Override
            public void onSuccess(List<User> data) {
                finishLoading();
                // Responses that arrive after the fragment is no longer added only stop the
                // loading indicator.
                if (isAdded()) {
                    if (isLoadMore) {
                        // Appends only a non-empty page whose request page still matches; if a
                        // refresh reset page in the meantime, the stale page is discarded.
                        if (data.size() != 0 && requestPage == page) {
                            page++;
                            adapter.addAll(data);
                        }
                    } else {
                        // After a refresh page becomes 1, so the next load-more asks for page 1.
                        page++;
                        adapter.replaceItems(data);
                        setErrorState(data.size() == 0, isMy ? R.string.data_empty_focus : R.string.data_empty_other_focus);
                    }
                }
            }

            @Override
            public void onResult(Result data) {
                finishLoading();
                // Only a refresh failure shows the empty state; a failed load-more keeps the
                // current list.
                if (!isLoadMore) {
                    setErrorState(true, isMy ? R.string.data_empty_focus : R.string.data_empty_other_focus);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectFocusInfo info) {
        // Other focus types are ignored; a FocusUser change reloads from page zero.
        if (info.focusType == CollectFocusEnum.FocusUser) {
            loadMore = false;
            loadUsers();
        }

    }

    @Override
    public void onPageShown(Object ctx) {
        // Refreshes only while attached and before any refresh has succeeded, so returning to the
        // page does not reload a filled list.
        if (isAdded() && page <= 0) {
            getPullRecyclerView().autoRefresh();
        }
    }
}
