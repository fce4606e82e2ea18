/*
 * Shows the list of playlist categories, first from the repository's stored copy and then from the
 * server when the server's version differs. When the arguments arrive, loading is shown and the
 * stored list is read; on success it fills the adapter without hiding loading, and a version
 * request follows. fetchPlaylistTypes compares that version with the one saved in AppPrefs and
 * downloads only when they differ. It saves both the list and the version after a non-empty
 * download.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.PlaylistTypeAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.HomeRepository;
import com.garvora.magic.models.PlaylistTypeInfo;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.ComVersionResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 歌单分类
 */
public class PlaylistTypeFragment extends BasePullRecyclerFragment {
    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.viewEmpty) ComEmptyViewToHeader viewEmpty;

    private PlaylistTypeAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.layout_com_pull_with_nav_img_empty;
    }

    @Override protected void initView(PullRecyclerView recyclerView) {
        setQuickPlayVisible(true);
        navBarBack.setTitle(R.string.home_rd_item_genres);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull and load-more are disabled; new data comes through the version check instead, so
        // onRefresh and onLoadMore stay empty.
        recyclerView.setPullEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new PlaylistTypeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override protected void onArgumentsReady(@Nullable Bundle arguments) {
        showLoading();
        loadPlaylistTypes();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override protected void onLoadMore(RecyclerView recyclerView) {

    }

    private void updateEmptyView() {
        if (viewEmpty != null) {
            // Shows the empty view only when the adapter holds no items; the null check covers
            // calls that arrive after the views have been unbound.
            viewEmpty.setShown(adapter.size() < 1);
        }
    }

    private void onListLoaded(List<PlaylistTypeInfo> items, boolean isSuccess) {
        // Repository and network callbacks can arrive after the fragment is detached; returning
        // here avoids touching the adapter or views then.
        if (!isAdded()) {
            return;
        }

        // A null or empty list leaves the current items in place, so an empty result does not wipe
        // a list already shown.
        if (items != null && items.size() > 0) {
            adapter.replaceItems(items);
        }

        // Only the server download passes true; the stored-list path leaves loading visible until
        // the version check resolves.
        if (isSuccess) {
            updateEmptyView();
            hideLoading();
        }
    }


    private void loadPlaylistTypes() {
        HomeRepository.getPlaylistTypes()
                .subscribe(this::onPlaylistTypesLoaded,
                        this::onLoadError);
    }

    void onPlaylistTypesLoaded(List<PlaylistTypeInfo> items) {
        onListLoaded(items, false);

        checkVersion();
    }

    /**
     * A repository failure only hides loading; no version check follows on this path.
     */
    void onLoadError(Throwable throwable) {
        hideLoading();
    }

    private void checkVersion() {
        Call<ComVersionResult> call = ApiService.getApi().fetchPlaylistTypeVersion();
        addCall(call);
        call.enqueue(new ApiCallback<ComVersionResult>() {
            @Override public void onSuccess(ComVersionResult comVersionResult) {
                fetchPlaylistTypes(comVersionResult.getVersion());
            }

            @Override public void onResult(Result result) {
                hideLoading();
                updateEmptyView();
            }
        });
    }

    private void fetchPlaylistTypes(final long version) {
        // The locally stored list is already at the server's version
        long localVersion = AppPrefs.getPtLocal();
        // A saved version of 0 counts as none, so the list is fetched then. For example, saved 5
        // and server 5 returns here, while saved 0 and server 0 still downloads.
        if (localVersion != 0 && localVersion == version) {
            hideLoading();
            return;
        }

        final Call<List<PlaylistTypeInfo>> call = ApiService.getApi().fetchPlaylistTypes(AppUtils.getTypeUrl(version));
        addCall(call);
        call.enqueue(new ApiCallback<List<PlaylistTypeInfo>>() {
            @Override public void onSuccess(List<PlaylistTypeInfo> items) {
                onListLoaded(items, true);

                // The version is saved only together with a non-empty list, so an empty response
                // is not marked as current and the download is tried again next time.
                if (items != null && items.size() >= 1) {
                    HomeRepository.savePlaylistTypes(items);
                    AppPrefs.setPtLocal(version);
                }
            }

            @Override public void onResult(Result result) {
                hideLoading();
                updateEmptyView();
            }
        });
    }
}
