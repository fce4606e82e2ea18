/*
 * Shows the rank overview: a vertical list of week ranks and a three-column grid of six fixed
 * month ranks, each opening RankMusicDetailFragment. onArgumentsReady fills the month grid locally
 * and starts loading week ranks from HomeRepository. onWeekResult shows that stored result, then
 * loadWeekRank compares the saved local and remote update times to decide whether a network fetch
 * is needed. A fetched result goes through handleWeekResult, which saves it and records its time
 * so later visits can skip the request.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.RankMonthAdapter;
import com.garvora.magic.adapters.RankWeekAdapter;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.HomeRepository;
import com.garvora.magic.models.RankWeekBaseInfo;
import com.garvora.magic.models.RankWeekInfo;
import com.garvora.magic.models.RankWeekResult;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RankMusicFragment extends BaseFragment {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.rvRankWeek)
    RecyclerView rvRankWeek;
    @BindView(R.id.rvRankMonth)
    RecyclerView rvRankMonth;

    private List<RankWeekInfo> weekList;
    private RankWeekAdapter weekAdapter;
    private List<RankWeekBaseInfo> monthList;
    private RankMonthAdapter monthAdapter;
    /**
     * Remote update time read in loadWeekRank; stored as the local time when a fetched result is
     * saved.
     */
    private long lastUpdateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_music;
    }

    @Override
    protected void initViews() {

        setQuickPlayVisible(true);

        navBarBack.setTitle(R.string.home_rd_item_rank);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        rvRankWeek.setLayoutManager(new LinearLayoutManager(getContext()));
        weekAdapter = new RankWeekAdapter();
        rvRankWeek.setAdapter(weekAdapter);
        weekAdapter.setItemClickListener(this::onWeekItemClick);
        // With three columns the six month entries fill two rows.
        rvRankMonth.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvRankMonth.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.spacing_30px, 3));
        monthAdapter = new RankMonthAdapter();
        rvRankMonth.setAdapter(monthAdapter);
        monthAdapter.setItemClickListener(this::onMonthItemClick);
    }

    /**
     * Passes the week item itself; its type was set in handleWeekResult.
     */
    void onWeekItemClick(View view, RankWeekInfo item, int pos) {
        AppUtils.startFragmentWithObject(new RankMusicDetailFragment(), getContext(), item);
    }

    void onMonthItemClick(View view, RankWeekBaseInfo item, int pos) {
        Bundle bundle = new Bundle();
        // Tags the shared entry with its grid position, 0 to 5, which RankMusicDetailFragment uses
        // to choose the month cover and the rank to fetch.
        item.setType(pos);
        bundle.putBoolean("key_is_boolean", true);
        bundle.putSerializable("obj_param", item);
        AppUtils.startFragmentWithBundle(new RankMusicDetailFragment(), getContext(), bundle);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // Loading stays visible until loadWeekRank finds the list current, its request finishes,
        // or the repository reports an error.
        showLoading();
        requestRankList();
        monthList = new ArrayList<>();
        monthList.add(new RankWeekBaseInfo(R.drawable.img_rank_month_hot, R.string.tv_rank_month_item_hot));
        monthList.add(new RankWeekBaseInfo(R.drawable.img_rank_month_3d, R.string.tv_rank_month_item_3d));
        monthList.add(new RankWeekBaseInfo(R.drawable.img_rank_month_japan, R.string.tv_rank_month_item_japan));
        monthList.add(new RankWeekBaseInfo(R.drawable.img_rank_month_5sing, R.string.tv_rank_month_item_5sing));
        monthList.add(new RankWeekBaseInfo(R.drawable.img_rank_month_bilibili, R.string.tv_rank_month_item_bilibili));
        monthList.add(new RankWeekBaseInfo(R.drawable.img_rank_month_acg, R.string.tv_rank_month_item_acg));
        monthAdapter.replaceItems(monthList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        weekList = null;
        monthList = null;
    }

    private void handleWeekResult(RankWeekResult result, boolean isRequest) {
        // A null or empty result leaves the current list and adapter untouched.
        if (result != null && !result.isEmptyData()) {
            // Only network results are saved, together with the remote time read just before the
            // request; repository results are shown without being written back.
            if (isRequest) {
                HomeRepository.saveWeekRank(result);
                AppPrefs.setMwLocal(lastUpdateTime);
            }
            if (weekList == null) {
                weekList = new ArrayList<>();
            } else {
                weekList.clear();
            }

            // The list is ordered original, cover, hot, and the type numbers 2, 1 and 0 match the
            // week cases of the detail page's cover switch.
            if (result.isNotEmptyOriginal()) {
                result.initBaseData(2, R.drawable.img_rank_original, R.string.tv_rank_week_original);
                weekList.add(result.getOriginal());
            }
            if (result.isNotEmptyCover()) {
                result.initBaseData(1, R.drawable.img_rank_cover, R.string.tv_rank_week_cover);
                weekList.add(result.getCover());
            }
            if (result.isNotEmptyOther()) {
                result.initBaseData(0, R.drawable.img_rank_hot, R.string.tv_rank_week_hot);
                weekList.add(result.getOther());
            }
            weekAdapter.replaceItems(weekList);
        }
    }

    private void requestRankList() {
        addSubscription(HomeRepository.getWeekRank().subscribe(this::onWeekResult, this::onLoadError));
    }

    /**
     * Shows the repository result first, then lets loadWeekRank decide whether to refresh it from
     * the network.
     */
    void onWeekResult(RankWeekResult result) {
        handleWeekResult(result, false);
        loadWeekRank();
    }

    /**
     * Only hides the loading view; no network request follows an error here.
     */
    void onLoadError(Throwable throwable) {
        hideLoading();
    }

    private void loadWeekRank() {
        long oldTime = AppPrefs.getMwLocal();
        lastUpdateTime = AppPrefs.getMwRemote();
        // Skips the request only when a non-empty list is shown and the local time is set and
        // equals the remote one. A local time of 0 therefore always fetches, and so does any
        // remote time that differs from the saved one.
        if (weekList != null && weekList.size() != 0 && oldTime != 0 && oldTime == lastUpdateTime) {
            hideLoading();
        } else {
            Call<RankWeekResult> call = ApiService.getApi().fetchWeekMusicRank();
            addCall(call);
            call.enqueue(new ApiCallback<RankWeekResult>() {
                @Override
                public void onSuccess(RankWeekResult result) {
                    hideLoading();
                    handleWeekResult(result, true);
                }

                @Override
                public void onResult(Result successResult) {
                    // On this path only the message is shown; the list keeps whatever the
                    // repository supplied.
                    finishLoadingWithMessage(successResult.des);
                }
            });
        }
    }
}
