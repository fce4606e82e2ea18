/*
 * Lets the user choose playlist genres from a two-column grid and sends the choice back through
 * EventBus. Genres passed in the arguments are marked as selected in the adapter, and then the
 * full genre list is fetched and placed in it. The save menu posts the selected genres as a
 * CheckedFinsh event and leaves, but only if at least one genre is selected; cancel just goes
 * back.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.PlaylistGenresAdapter;
import com.garvora.magic.constants.CheckOrRefreshEnum;
import com.garvora.magic.constants.CheckRefreshInfo;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.PlaylistGenres;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.widgets.pullview.core.SpacingDecoration;

import java.util.List;

import retrofit2.Call;

/**
 * 选取类型
 */
public class PlaylistGenresFragment extends BasePullRecyclerFragment {
    /**
     * Holds both the fetched genres and the current selection, which onSaveClick reads back.
     */
    private PlaylistGenresAdapter genresAdapter;

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_with_title;
    }

    @Override
    protected void initView(PullRecyclerView pullView) {
        setPageName(UiPageTitles.PLAYLIST_GENRES);
        // Two genres per row in the grid, with slim spacing between the cells.
        final int spanCount = 2;

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        pullView.setLayoutManager(layoutManager);
        pullView.addItemDecoration(new SpacingDecoration(getContext(), R.dimen.spacing_slim));

        genresAdapter = new PlaylistGenresAdapter();
        pullView.setAdapter(genresAdapter);
        // The genre list arrives in one request, so load-more is turned off and onLoadMore is
        // empty.
        pullView.setLoadMoreEnabled(false);


        navBarBack.setTitle(getString(R.string.hy_playlist_genres_title));
        navBarBack.setRightMenuText(R.string.hy_playlist_genres_save);
        // The left menu cancels and the right menu saves, labelled by the save text set just
        // above.
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                onCancelClick();
            }

            @Override
            public void onRightMenuClick(View v) {
                onSaveClick();
            }
        });

        showToastText("PLAYLIST_GENRES_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            //// 已经选中的分类
            final List<PlaylistGenres> newList = (List<PlaylistGenres>) bundle.getSerializable("obj_param");
            // Selections from the arguments are applied before the fetch, so genres picked earlier
            // appear marked once the list arrives.
            if (newList != null) {
                for (PlaylistGenres g : newList) {
                    genresAdapter.updateSelection(g, true);
                }
            }
        }
        // The fetch runs even without arguments, so the grid is filled in either case.
        this.loadGenres();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐藏播放控制条
        setQuickPlayVisible(false);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        // A pull refresh fetches the whole genre list again.
        this.loadGenres();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }

    /// <editor-fold defaultstate="collapsed" desc="--- Callback event ---">
    void onCancelClick() {
        goBack();
    }


    /**
     * With no genre selected, only a tip is shown and the screen stays open.
     */
    void onSaveClick() {
        if (genresAdapter.getSelectedGenres().size() == 0) {
            showToastRes(R.string.hy_playlist_genres_tips);
        } else {
            EventBusHelper.post(new CheckRefreshInfo(CheckOrRefreshEnum.CheckedFinsh, genresAdapter.getSelectedGenres()));
            goBack();
        }
    }

    /// </editor-fold>

    /// <editor-fold defaultstate="collapsed" desc="--- API ---">
    private void loadGenres() {
        // Every result replaces the adapter's items, so refreshing never adds duplicates.
        Call<List<PlaylistGenres>> call = ApiService.getApi().fetchGenres();
        addCall(call);
        call.enqueue(new ApiCallback<List<PlaylistGenres>>() {
            @Override
            public void onSuccess(List<PlaylistGenres> object) {
                // The items are updated only while the fragment is still attached.
                if (isAdded()) {
                    genresAdapter.replaceItems(object);
                    finishLoading();
                }
            }

            @Override
            public void onResult(Result result) {
                // The result's description is logged after the loading state ends.
                finishLoading();
                showLogMessage(result.des);
            }
        });
    }
    /// </editor-fold>
}
