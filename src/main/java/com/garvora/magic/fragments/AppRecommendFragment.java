/*
 * Shows one non-paged list of recommended apps, fetched once from the API. Each row has a download
 * button that opens the item's APK URL in the browser and logs an event. When arguments are ready
 * it shows the loading state and enqueues the request, and the callback fills the adapter and sets
 * the empty state. Pull-to-refresh and load-more are switched off, so onRefresh and onLoadMore
 * stay empty.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.AppRecommendAdapter;
import com.garvora.magic.constants.PageConstants;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.AppRecommendInfo;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 应用推荐Page
 */
public class AppRecommendFragment extends BasePullRecyclerFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBar;

    private AppRecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_with_title;
    }

    @Override
    protected void initView(PullRecyclerView rv) {
        setPageName(PageConstants.APP_RECOMMEND);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppRecommendAdapter();
        rv.setAdapter(adapter);

        // Both gestures are off because the whole list arrives in one response and is never
        // reloaded.
        rv.setLoadMoreEnabled(false);
        rv.setPullEnabled(false);

        adapter.setChildClickListener(R.id.btnAppDownload, this::onApkDownloadClick);

        navBar.setTitle(getString(R.string.app_recommend));
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });

        showToastText("APP_RECOMMEND_OPEN");
    }

    /**
     * A null item is ignored. Otherwise it opens item.apkUrl and logs an event named from
     * item.pName with dots replaced by underscores, so a.b.c is logged as a_b_c.
     */
    void onApkDownloadClick(View view, AppRecommendInfo item, int position) {
        if (item != null) {
            openUrl(item.apkUrl);
            AppUtils.logEvent(getContext(), item.pName.replace(".", "_"));
        }
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        // Loading starts as soon as arguments arrive. The args bundle itself is not read.
        showLoading();
        loadRecommendApps();
    }

    @Override
    protected void onRefresh(RecyclerView rv) {
        //不需要刷新
    }

    @Override
    protected void onLoadMore(RecyclerView rv) {
        //不支持分页
    }

    /**
     * The call is passed to addCall before it is enqueued. onSuccess puts the list into the
     * adapter and then hides loading. onResult hides loading and always shows the data_empty_app
     * message, whatever the result holds.
     */
    private void loadRecommendApps() {
        Call<List<AppRecommendInfo>> call = ApiService.getApi().fetchAppRecommend();
        addCall(call);
        call.enqueue(new ApiCallback<List<AppRecommendInfo>>() {

            @Override
            public void onSuccess(List<AppRecommendInfo> data) {
                adapter.replaceItems(data);
                // A list of size 0 shows the data_empty_app message; a non-empty list passes
                // false.
                setErrorState(data.size() == 0, R.string.data_empty_app);
                hideLoading();
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                setErrorState(true, R.string.data_empty_app);
            }
        });
    }

    private void openUrl(String url) {
        AppUtils.openBrowser(getContext(), url, true);
    }


}
