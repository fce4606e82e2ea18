/*
 * Lists playlist scenes and opens the tapped one in SceneDetailFragment. Loading runs in stages.
 * onArgumentsReady shows the loader and reads stored scenes from HomeRepository; these fill the
 * list without hiding the loader. fetchVersion then asks the API for the current scene version,
 * and fetchScenes downloads the list only when that version differs from the one saved in
 * AppPrefs. A download that returns rows replaces the adapter contents and is saved together with
 * its version. Both network calls are registered through addCall, and each callback's onResult
 * hook hides the loader and updates the empty view.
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
import com.garvora.magic.adapters.PlaylistSceneAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.HomeRepository;
import com.garvora.magic.models.PlaylistScene;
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

public class SceneFragment extends BasePullRecyclerFragment {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.viewEmpty)
    ComEmptyViewToHeader viewEmpty;

    private PlaylistSceneAdapter sceneAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_with_nav_img_empty;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        setImmersive(true);

        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sceneAdapter = new PlaylistSceneAdapter();
        pullRecyclerView.setAdapter(sceneAdapter);

        pullRecyclerView.setPullEnabled(false);
        // Pull and load-more are disabled, so onRefresh and onLoadMore stay empty.
        pullRecyclerView.setLoadMoreEnabled(false);

        navBarBack.setTitle(R.string.home_rd_item_scene);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        sceneAdapter.setItemClickListener((v, scene, position) -> openSceneDetail(v, scene, position));
    }

    void openSceneDetail(View v, PlaylistScene scene, int position) {
        AppUtils.startFragmentWithObject(new SceneDetailFragment(), getContext(), scene);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        showLoading();
        loadScenes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }


    private void updateEmptyView() {
        if (viewEmpty != null) {
            // Shown whenever the adapter holds no items, for example when neither the stored nor
            // the downloaded list had any rows.
            viewEmpty.setShown(sceneAdapter.size() < 1);
        }
    }

    private void onScenesLoaded(List<PlaylistScene> scenes, boolean stopLoad) {
        if (!isAdded()) {
            return;
        }
        // A null or empty list leaves the current items in place instead of clearing them, so an
        // empty download keeps the stored scenes on screen.
        if (scenes != null && scenes.size() > 0) {
            sceneAdapter.replaceItems(scenes);
        }
        // With stopLoad false (the stored-data path) the loader stays up while the version check
        // continues.
        if (stopLoad) {
            updateEmptyView();
            hideLoading();
        }
    }

    private void loadScenes() {
        // On error the loader is hidden and no version check is started.
        HomeRepository.getPlaylistScenes().subscribe(list -> handleSceneList(list), error -> handleError(error));
    }

    void handleSceneList(List<PlaylistScene> list) {
        // The version check runs even when the stored list is null or empty.
        onScenesLoaded(list, false);
        fetchVersion();
    }

    void handleError(Throwable error) {
        hideLoading();
    }

    private void fetchVersion() {
        Call<ComVersionResult> call = ApiService.getApi().fetchSceneVersion();
        addCall(call);
        call.enqueue(new ApiCallback<ComVersionResult>() {
            @Override
            public void onSuccess(ComVersionResult result) {
                fetchScenes(result.getVersion());
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                updateEmptyView();
            }
        });
    }

    private void fetchScenes(long version) {
        long local = AppPrefs.getPsLocal();
        // Example: saved 5 and server 5 skips the download; saved 5 and server 6 downloads; a
        // saved 0 counts as nothing recorded, so it always downloads, even if the server also
        // reports 0.
        if (local != 0 && local == version) {
            hideLoading();
            return;
        }
        Call<List<PlaylistScene>> call = ApiService.getApi().fetchPlaylistScenes(AppUtils.getSceneUrl(version));
        addCall(call);
        call.enqueue(new ApiCallback<List<PlaylistScene>>() {
            @Override
            public void onSuccess(List<PlaylistScene> list) {
                onScenesLoaded(list, true);
                // The version is recorded only together with a non-empty list, so an empty
                // download is tried again on the next visit.
                if (list != null && list.size() >= 1) {
                    HomeRepository.savePlaylistScenes(list);
                    AppPrefs.setPsLocal(version);
                }
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                updateEmptyView();
            }
        });
    }
}
