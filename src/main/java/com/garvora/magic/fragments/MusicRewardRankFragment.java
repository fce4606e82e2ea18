/*
 * Shows a paged reward ranking list with pull-to-refresh and load-more, and lets the user open an
 * entry's profile or start a reward payment for it. Refresh and load-more both call loadRankList,
 * which reuses one PageRequest and chooses the page from the loadingMore flag. showRankList
 * filters each response, replaces or appends adapter items, advances the page and toggles the
 * empty tips. A reward click builds a RewardPayRequest from the logged-in user and the entry's
 * uploader, then opens RewardPayFragment with it.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.constants.TextValue;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.MusicRewardRankAdapter;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.MusicRewardRankResult;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.RewardPayRequest;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MusicRewardRankFragment extends BasePullRecyclerFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.tvEmptyTips)
    View tvEmptyTips;

    private MusicRewardRankAdapter adapter;

    /**
     * Next page to fetch. It resets to 0 on refresh and advances after each non-empty response,
     * even when filtering removed every item.
     */
    private int page;
    /**
     * Chooses between replacing and appending results. onRefresh and onLoadMore set it before each
     * load, and the response callback reads it.
     */
    private boolean loadingMore;
    private PageRequest pageRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_reward_rank;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        navBarBack.setTitle(R.string.title_music_reward_rank);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                MusicRewardRankFragment.this.goBack();
            }
        });
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MusicRewardRankAdapter();
        pullRecyclerView.setAdapter(adapter);
        // The reward button inside an item starts a payment, while a tap elsewhere on the item
        // posts the entry id to open a profile.
        adapter.setChildClickListener(R.id.viewToReward, this::onRewardClick);
        adapter.setItemClickListener(MusicRewardRankFragment::openProfile);
        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
        pullRecyclerView.autoRefresh();

        showToastText("MUSIC_RANK_OPEN");
    }

    final void onRewardClick(View view, MusicRewardRankResult result, int position) {
        startRewardPay(result);
    }

    static void openProfile(View view, MusicRewardRankResult result, int position) {
        // Posts the entry id as a TextValue for a subscriber to open the matching profile.
        EventBusHelper.post(new TextValue(result.getId()));
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadingMore = false;
        // Only refresh shows the loading indicator; load-more shows none.
        showLoading();
        loadRankList();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        loadRankList();
    }

    private void loadRankList() {
        // Created once with 20 items per page and then reused, so only the page number changes
        // between calls.
        if (pageRequest == null) {
            pageRequest = new PageRequest();
            pageRequest.count = 20;
        }
        if (!loadingMore) {
            page = 0;
        }
        pageRequest.page = page;

        Call<List<MusicRewardRankResult>> rankCall = ApiService.getApi().fetchRewardRank(pageRequest);
        addCall(rankCall);
        rankCall.enqueue(new ApiCallback<List<MusicRewardRankResult>>() {
            @Override
            public void onSuccess(List<MusicRewardRankResult> data) {
                // finishLoading is called on both paths, but hideLoading only after a refresh,
                // pairing with the showLoading in onRefresh.
                finishLoading();
                showRankList(data, loadingMore);
                if (!loadingMore) {
                    hideLoading();
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
                if (!loadingMore) {
                    hideLoading();
                    // The empty tips are shown only while the fragment is still added.
                    if (isAdded()) {
                        setEmptyTipsVisible(true);
                    }
                }
            }
        });
    }

    private void showRankList(List<MusicRewardRankResult> rankList, boolean loadMore) {
        // A null or empty response leaves page unchanged. On a refresh it shows the empty tips; on
        // load-more it leaves the list as it is.
        if (rankList == null || rankList.size() == 0) {
            if (!loadMore) {
                setEmptyTipsVisible(true);
            }
        } else {
            // 过滤数据
            List<MusicRewardRankResult> filterRankList = new ArrayList<>();
            for (MusicRewardRankResult rankResult : rankList) {
                if (!rankResult.isFilterData()) {
                    filterRankList.add(rankResult);
                }
            }
            // The response list is emptied once the kept items have been copied.
            rankList.clear();
            // A fully filtered page still advances page so the next load-more skips it; for
            // example, a fully filtered page 2 makes the next request ask for page 3.
            if (filterRankList.size() == 0) {
                page++;
                if (!loadMore) {
                    setEmptyTipsVisible(true);
                }
            } else {
                setEmptyTipsVisible(false);
                if (loadMore) {
                    page++;
                    adapter.addAll(filterRankList);
                } else {
                    // A refresh with data replaces the items and leaves page at 1, so the next
                    // load-more asks for page 1.
                    adapter.replaceItems(filterRankList);
                    page++;
                }
            }
        }
    }

    private void startRewardPay(MusicRewardRankResult rankResult) {
        // Filtered entries are rejected with an error toast, matching the entries that
        // showRankList hides.
        if (rankResult == null || rankResult.isFilterData()) {
            showToastRes(R.string.reward_error_tips);
        } else {
            User user = AppPrefs.getUser();
            if (user == null) {
                EventBusHelper.post(new LoginStateAction());
            } else {
                Bundle arguments = new Bundle();
                RewardPayRequest payRequest = new RewardPayRequest(user.id,
                        user.headImgUrl, user.name,
                        rankResult.getUpUser().id, rankResult.getUpUser().headImgUrl,
                        rankResult.getUpUser().name,
                        rankResult.id, rankResult.getName(), rankResult.getCoverImgurl());

                arguments.putSerializable("key_reward_param", payRequest);

                AppUtils.startFragmentWithBundle(new RewardPayFragment(),
                        getContext(), arguments);
            }
        }
    }

    private void setEmptyTipsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so hidden tips take no layout space.
        tvEmptyTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
