/*
 * Shows a paged, pull-to-refresh list of the users fetched for the id in the arguments, and opens
 * a user's zone on tap. onArgumentsReady, onRefresh and onLoadMore each set the loadMore flag and
 * call loadFans. loadFans builds the page request and queues the call; the reply either replaces
 * the list and sets the empty state, or appends the next page. The page, loadMore and pageRequest
 * fields are shared by all three calls, so each callback works from copies of the flag and page it
 * was sent with.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.FansAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 粉丝列表: the users that follow the user whose id comes in the "_id" argument.
 */
public class FansFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<User> {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    private FansAdapter adapter;
    /**
     * Stays null when no arguments arrive, and is passed to fetchFans as it is.
     */
    private String userId;
    /**
     * Set just before each loadFans call, to tell a fresh load from an appended one.
     */
    private boolean loadMore;
    private PageRequest pageRequest;
    /**
     * The next page to request; it goes up only after a reply has been shown.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        navBarBack.setTitle(R.string.hy_fans);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansAdapter();
        pullRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            userId = args.getString("_id");
        }
        // Only the first load shows the loading dialog; finishLoading in the callback hides it
        // again.
        showLoading();
        loadMore = false;
        loadFans();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadMore = false;
        loadFans();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadMore = true;
        loadFans();
    }

    @Override
    public void onItemClick(View view, User item, int position) {
        if (item != null) {
            AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), item.id);
        }
    }

    /**
     * page is the next page to ask for; a refresh starts again from 0.
     */
    private void loadFans() {
        if (pageRequest == null) {
            pageRequest = new PageRequest();
        }
        if (!loadMore) {
            page = 0;
            // A fresh load also resets the page size to getCountV1, while a load-more keeps the
            // size already set.
            pageRequest.count = pageRequest.getCountV1();
        }
        pageRequest.page = page;
        Call<List<User>> call = ApiService.getApi().fetchFans(userId, pageRequest);
        addCall(call);
        // The flag and page are copied at send time because later calls overwrite the fields
        // before this reply arrives.
        final boolean isLoadMore = loadMore;
        final int requestPage = page;
        call.enqueue(new ApiCallback<List<User>>() {
            @Override
            public void onSuccess(List<User> data) {
                finishLoading();
                // finishLoading is called before this check, so it runs even when the fragment is
                // no longer added; the list itself is only touched while the fragment is added.
                if (!isAdded()) {
                    return;
                }
                if (isLoadMore) {
                    // An empty page, or a reply for a page other than the current one, adds
                    // nothing and leaves page unchanged. For example, a load-more sent for page 2
                    // is dropped if a refresh has since reset page to 0 and its reply moved page
                    // to 1.
                    if (data.size() != 0 && requestPage == page) {
                        page++;
                        adapter.addAll(data);
                    }
                } else {
                    // Page 0 is now on screen, so the next load-more asks for page 1.
                    page++;
                    adapter.replaceItems(data);
                    setErrorState(data.size() == 0, R.string.data_empty_common);
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
                // A failed load-more keeps the rows already shown; only a failed first load or
                // refresh shows the empty tip.
                if (!isLoadMore) {
                    setErrorState(true, R.string.data_empty_common);
                }
            }
        });
    }
}
