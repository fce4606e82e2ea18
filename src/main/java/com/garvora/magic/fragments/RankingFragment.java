/*
 * Shows a ranking list for one user: the share ranking or the enjoy ranking, chosen by the
 * "key_is_boolean" flag. onArgumentsReady reads that flag, the "ismy" flag and the User, and
 * leaves at once when the user is missing. loadRanking then configures the adapter, binds the
 * header to the user and fetches the chosen ranking. The response fills the header counts and the
 * list, and tapping a row opens that row's user zone.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.RankingAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.RankingCount;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.RankingHeaderView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.RankingResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import retrofit2.Call;

/**
 * 排名
 * <ul>
 * <li>"obj_param" user</li>
 * </ul>
 */
public class RankingFragment extends BasePullRecyclerFragment implements ItemClickListener<RankingCount> {
    @BindView(R.id.navBarBack)
    NavBarBack navBar;

    /**
     * Set only from the arguments; onArgumentsReady checks it for null before loadRanking and
     * updateHeader use it.
     */
    private User user;
    private boolean isSelf;
    private boolean isShare;
    private RankingAdapter adapter;
    private RankingHeaderView headerView;

    @Override protected int getLayoutId() {
        return R.layout.layout_com_pull_with_title;
    }

    @Override protected void initView(PullRecyclerView rv) {
        setPageName(UiPageTitles.PAGE_TITLE_N);

        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankingAdapter();
        rv.setAdapter(adapter);
        rv.setPullEnabled(false);
        rv.setLoadMoreEnabled(false);

        headerView = new RankingHeaderView(getContext());
        rv.setHeaderView(headerView);
        adapter.setItemClickListener(this);
        showToastText(isShare ? "SHARE_RANK_OPEN" : "RANK_OPEN");
    }

    @Override protected void onArgumentsReady(@Nullable Bundle arguments) {
        // Reset before reading, so a null bundle leaves isSelf false.
        isSelf = false;
        if (arguments != null) {
            isShare = arguments.getBoolean("key_is_boolean");
            isSelf = arguments.getBoolean("ismy");
            user = (User) arguments.getSerializable("obj_param");
        }
        navBar.setTitle(isShare ? R.string.hy_share_rank_title : R.string.hy_rank_title);
        // A missing user shows an error message and leaves the page without any request.
        if (user == null) {
            showLogMessage(getString(R.string.hy_act_error));
            goBack();
        } else {
            loadRanking();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Re-applied on every resume, not just once during setup.
        setQuickPlayVisible(true);
    }

    @Override protected void onRefresh(RecyclerView rv) {

    }

    @Override protected void onLoadMore(RecyclerView rv) {

    }

    @Override
    public void onItemClick(View view, RankingCount item, int pos) {
        openUserZone(item.getUid());
    }

    private void showRanking(RankingResult result) {
        // An empty list switches on the empty-rank error state; the header and list are still
        // updated.
        setErrorState(result.rankingList.size() == 0, R.string.data_empty_rank);
        if (headerView != null) {
            headerView.bindCounts(result.getRank(), result.getTotal(), isShare);
        }
        if (adapter != null) {
            adapter.replaceItems(result.rankingList);
        }
    }

    private void updateHeader(User user) {
        if (headerView != null) {
            headerView.bindUser(user, isSelf);
        }
    }

    /**
     * The adapter gets the viewed user's id when "ismy" is set, otherwise the logged-in user's id,
     * or "" when nobody is logged in. isShare decides both the adapter's rank display and which
     * endpoint is called.
     */
    void loadRanking() {

        if (isSelf) {
            adapter.setUserId(user.id);
        } else {
            User curUser = AppPrefs.getUser();
            adapter.setUserId(curUser == null ? "" : curUser.id);
        }
        adapter.setShowRank(isShare);
        showLoading();

        Call<RankingResult> call;
        if (isShare) {
            call = ApiService.getApi().fetchRankShare(user.id);
        } else {
            call = ApiService.getApi().fetchEnjoyRank(user.id);
        }
        addCall(call);
        call.enqueue(new ApiCallback<RankingResult>() {
            @Override
            public void onSuccess(RankingResult result) {
                hideLoading();
                showRanking(result);
            }

            @Override
            public void onResult(Result successResult) {
                finishLoadingWithMessage(successResult.des);
                // On this path the message is shown and the empty-rank state is forced, leaving
                // the list as it was.
                setErrorState(true, R.string.data_empty_rank);
            }
        });

        // Runs right after the request is queued, so the header shows the user before the ranking
        // arrives.
        updateHeader(user);
    }

    /** 根据id打开用户个人中心 */
    private void openUserZone(String uid) {
        // A null uid is ignored.
        if (uid != null) {
            AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), uid);
        }
    }
}
