/*
 * Screen for creating a playlist: a name field plus a two-column grid of genres loaded from the
 * API through onRefresh. An optional map of preset tracks, passed in the arguments, becomes the
 * new playlist's track ids. onFinish checks that a name is given and at least one genre is chosen,
 * then createPlaylist sends the request. On success it syncs the result to preferences and, 200 ms
 * later, goes back and posts "event_finish". Quick play is hidden while this screen is resumed and
 * shown again on detach.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.adapters.PlaylistGenresAdapter;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.PlaylistGenres;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.CreatePlayListResult;
import com.garvora.magic.network.model.PlayListRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.views.widgets.pullview.core.SpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 创建歌单页
 */
public class PlaylistCreateFragment extends BasePullRecyclerFragment {
    @BindView(R.id.etPlaylistName) EditText etPlaylistName;

    private PlaylistGenresAdapter adapter;
    /**
     * Keyed by track id. hasPresetMusics is true only when the arguments carried a non-null map.
     */
    private HashMap<String, Music> selectedMusics;
    private boolean hasPresetMusics;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_create;
    }

    @Override
    protected void initView(PullRecyclerView pRecyclerView) {
        setPageName(UiPageTitles.PLAYLIST_CREATE);
        pRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        pRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), R.dimen.spacing_slim));
        adapter = new PlaylistGenresAdapter();
        pRecyclerView.setAdapter(adapter);
        pRecyclerView.setLoadMoreEnabled(false);
        // Genres are loaded only through onRefresh, which calls loadGenres.
        pRecyclerView.autoRefresh();
        AppUtils.showSoftInputDelayed(getContext(), etPlaylistName);
        showToastText("PLAYLIST_CREATE_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle pArguments) {
        if (pArguments != null) {
            // An unchecked cast. A null bundle or a missing key leaves hasPresetMusics false, so
            // createPlaylist sends no track ids.
            selectedMusics = (HashMap<String, Music>) pArguments.getSerializable("obj_param");
            hasPresetMusics = selectedMusics != null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Restores the quick-play bar that onResume hid.
        setQuickPlayVisible(true);
    }

    @Override
    protected void onRefresh(RecyclerView pRecyclerView) {
        loadGenres();
    }

    @Override
    protected void onLoadMore(RecyclerView pRecyclerView) {

    }

    private void createPlaylist() {
        final User user = getCurrentUser();
        // With no signed-in user nothing happens: no loading is shown and no message appears.
        if (user != null) {
            showLoading();

            final PlayListRequest request = new PlayListRequest();
            if (hasPresetMusics) {
                // HashMap key order is unspecified, so neither the order of mids nor the cover
                // picked from mids.get(0) follows the order in which tracks were selected.
                for (String key : selectedMusics.keySet()) {
                    request.mids.add(key);
                }
            }
            // Trimmed here just as onFinish trims it, so the name it validated is the name that is
            // sent.
            request.name = etPlaylistName.getText().toString().trim();
            for (PlaylistGenres item : adapter.getSelectedGenres().values()) {
                request.genres.add(item.id);
            }
            Call<CreatePlayListResult> call = ApiService.getApi().createPlaylist(user.id, request);
            addCall(call);
            call.enqueue(new ApiCallback<CreatePlayListResult>() {
                @Override
                public void onSuccess(CreatePlayListResult playlist) {
                    // Responses that arrive after the fragment is detached are ignored.
                    if (isAdded()) {
                        if (hasPresetMusics) {
                            // The cover is the pics of whichever track id comes first in mids. An
                            // empty map gives a null cover.
                            ArrayList cover = request.mids.size() > 0 ?
                                    selectedMusics.get(request.mids.get(0)).pics : null;
                            AppPrefs.syncToServer(playlist.pid, request.name, cover, request.mids);
                        } else {
                            AppPrefs.syncToServer(playlist.pid, request.name, null, null);
                        }
                        showSuccessAndExit();
                    }
                }

                @Override
                public void onResult(Result pResult) {
                    if (isAdded()) {
                        // Shows the server's description while ending the loading state, so the
                        // user stays on the form and can retry.
                        finishLoadingWithMessage(pResult.des);
                    }
                }
            });
        }
    }

    private void showSuccessAndExit() {
        if (etPlaylistName != null) {
            // The delayed runnable is posted on the EditText, so it runs on the main thread. The
            // check above skips it entirely once the view field has been cleared.
            etPlaylistName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (hasPresetMusics && isAdded()) {
                        showLogMessage(getString(R.string.hy_addmusic_ok, etPlaylistName.getText().toString()));
                    }
                    // Navigation happens first, then the "event_finish" string is posted for any
                    // subscribers.
                    goBack();
                    EventBusHelper.post("event_finish");
                }
            }, 200L);
        }
    }

    private void loadGenres() {
        Call<List<PlaylistGenres>> call = ApiService.getApi().fetchGenres();
        addCall(call);
        call.enqueue(new ApiCallback<List<PlaylistGenres>>() {
            @Override
            public void onSuccess(List<PlaylistGenres> genres) {
                if (isAdded()) {
                    adapter.replaceItems(genres);
                    finishLoading();
                }
            }

            @Override
            public void onResult(Result pResult) {
                if (isAdded()) {
                    // Loading is finished on failure too, so the refresh indicator stops before
                    // the error is shown.
                    finishLoading();
                    showLogMessage(pResult.des);
                }
            }
        });
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        AppUtils.hideSoftInput(getContext(), etPlaylistName);
        goBack();
    }

    @OnClick(R.id.tvFinish)
    void onFinish() {
        // The name is checked before the genres, so a blank name is reported even when no genre is
        // selected either.
        if (TextUtils.isEmpty(etPlaylistName.getText().toString().trim())) {
            showLogMessage(getString(R.string.hy_playlist_name));
        } else if (adapter.getSelectedGenres().size() == 0) {
            showToastRes(R.string.hy_playlist_genres_tips);
        } else {
            // The keyboard is hidden before the request starts, so it does not cover the loading
            // indicator.
            AppUtils.hideSoftInput(getContext(), etPlaylistName);
            showToastText("CREATE_PLAYLIST");
            createPlaylist();
        }
    }
}
