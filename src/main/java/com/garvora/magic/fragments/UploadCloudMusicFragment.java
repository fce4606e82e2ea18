/*
 * Shows the songs of one cloud playlist, named by the "_id" argument, as a pull-to-refresh list
 * loaded 20 songs per request with the last received id as cursor. onArgumentsReady, onRefresh and
 * the StatusCode event go back to the first page through loadFirstPage, while onLoadMore sets the
 * loadingMore field and asks for the next page. requestPage sends the call; appendMusics filters
 * hidden songs, rebuilds or extends the shared playlist and updates the title count. Tapping a row
 * plays the playlist from there, and its more button opens a popup whose callback hides the song
 * on the server and removes the remembered row. The fragment registers on the event bus in
 * initView and unregisters in onDestroy.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.adapters.UploadCloudMusicAdapter;
import com.garvora.magic.callbacks.MusicDeleteCallback;
import com.garvora.magic.constants.IntCounterHolder;
import com.garvora.magic.constants.StatusCode;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.fragments.local.LocalMusicUploadSelectFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageLastRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.CommTipsPopup;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UploadCloudMusicFragment extends BasePullRecyclerFragment implements
        ChildClickListener, MusicDeleteCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewUploadingManger)
    View viewUploadingManger;
    @BindView(R.id.viewEmpty)
    View viewEmpty;
    @BindView(R.id.rlManager)
    View rlManager;


    /**
     * playlistId comes from the arguments and gates every request. lastId is the paging cursor,
     * playlist holds every song shown so far, and loadingMore says whether the request in flight
     * is a next page. position is the row whose more menu was opened last, -1 until then.
     */
    private String playlistId;
    private String lastId;
    private Playlist playlist;
    private boolean loadingMore;
    private MusicMorePopup musicMoreDialog;
    private CommTipsPopup tipsDialog;
    private int position = -1;

    private UploadCloudMusicAdapter adapter;

    @Override
    public void onChildClick(View view, Object data, int position) {
        // Only the btnMore child is routed here (see initView), and the data is cast to Music, so
        // the adapter has to deliver Music items.
        Music music = (Music) data;
        showMoreMenu(view, music, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_cloud_music;
    }

    @Override
    protected void initView(PullRecyclerView view) {
        setPageName(UiPageTitles.UPLOAD_CLOUD_MUSIC);
        EventBusHelper.register(this);
        tvTitle.setText(R.string.upload_cloud);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UploadCloudMusicAdapter();
        view.setAdapter(adapter);
        // Both pull-to-refresh and load-more are enabled; they arrive in onRefresh and onLoadMore
        // below.
        view.setPullEnabled(true);
        view.setLoadMoreEnabled(true);
        adapter.setItemClickListener((itemView, music, position) -> playMusic(itemView, music, position));
        adapter.setChildClickListener(R.id.btnMore, this);
        view.setLoadMoreTextStyle(R.color.dark);
    }

    void playMusic(View view, Music music, int position) {
        // Taps do nothing until a first page has built playlist. After that, playback starts from
        // the tapped position in the whole playlist, with the song's mIsRemove flag and a fixed
        // source tag.
        if (playlist != null) {
            MusicClickPlayParam musicClickPlayParam =
                    new MusicClickPlayParam(position, playlist, music.mIsRemove(), "UPLOAD_MUSIC_CLICK");
            handlePlayParam(musicClickPlayParam);
        }
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            playlistId = arguments.getString("_id");
        }
        // Clearing playlist makes play, play-all and manage ignore taps until the new first page
        // arrives.
        playlist = null;
        showLoading();
        loadFirstPage();
    }


    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadFirstPage();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        // This is set before requestPage so the request carries lastId and its response is
        // appended instead of replacing the list; loadFirstPage sets it back to false.
        loadingMore = true;
        requestPage();
    }


    public void showMoreMenu(View view, Music music, int position) {
        if (music != null) {
            // The row index is remembered because the popup's callback receives only the Music,
            // and removeMusic later deletes this index.
            this.position = position;
            if (musicMoreDialog == null) {
                musicMoreDialog = new MusicMorePopup(getContext(),true);
            }
            musicMoreDialog.showMusic(music, this);
            musicMoreDialog.show(tvTitle);
        }
    }

    @Override
    public void onMusic(Music music) {
        // The popup calls back here with the chosen song, which is hidden on the server through
        // deleteCloudMusic. The log message is sent at once, before the request completes.
        deleteCloudMusic(music);
        showLogMessage("music_more_hidden");
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        musicMoreDialog = null;
        tipsDialog = null;
    }

    /**
     * 需要重新加载第一页歌单的时候手动调用
     */
    public void loadFirstPage() {
        // Resetting loadingMore also makes requestPage drop any load-more response still in
        // flight. When the fragment is not attached or there is no playlist id, only the loader is
        // hidden and no request is made.
        loadingMore = false;
        if (!isAdded() || TextUtils.isEmpty(playlistId)) {
            hideLoading();
            return;
        }
        // With the cursor cleared, a later load-more stops at once unless this first page returns
        // songs.
        lastId = null;
        requestPage();
    }


    private void appendMusics(List<Music> musics) {
        List<Music> tempMusics = new ArrayList<>();
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                // Only songs with mIsNotHidden set are kept, so a page of 20 can add fewer rows.
                if (music.mIsNotHidden()) {
                    tempMusics.add(music);
                }
            }
        }
        // A first-page result starts a new Playlist with a fixed id, dropping earlier songs. A
        // next-page result appends to the existing playlist, so a first page must have created it.
        if (!loadingMore) {
            playlist = null;
            playlist = new Playlist();
            playlist.id = "5555555555555555555";
        }
        playlist.musics.addAll(tempMusics);
        // The adapter is handed the whole playlist each time, not only the new songs.
        adapter.setPlaylist(playlist);
        // The cursor for the next page is the id of the last kept, not hidden, music, or of the
        // last received one when the whole page is hidden.
        if (!tempMusics.isEmpty()) {
            lastId = tempMusics.get(tempMusics.size() - 1).id;
        } else if (musics != null && !musics.isEmpty()) {
            lastId = musics.get(musics.size() - 1).id;
        }
        updateTitle();
    }


    /**
     * Writes the song count into the title and posts it as an IntCounterHolder event. A count that
     * is a multiple of 20, the page size, gets a plus because more may remain: 40 songs give
     * "(40+)", 37 give "(37)".
     */
    private void updateTitle() {
        if (playlist != null) {
            int size = playlist.musics.size();
            String extend;
            if (size % 20 == 0) {
                extend = "(" + size + "+" + ")";
            } else {
                extend = "(" + size + ")";
            }
            tvTitle.setText(getString(R.string.upload_cloud) + extend);
            EventBusHelper.post(new IntCounterHolder(size));
        }
    }

    private void removeMusic() {
        // Acts only when the fragment is attached and the remembered position still lies inside
        // the adapter, for example position 2 with 5 rows.
        if (isAdded() && position >= 0 && position < adapter.size()) {
            try {
                if (playlist != null) {
                    playlist.musics.remove(position);
                }
                adapter.remove(position);
                // Rows after the removed one shift up and are rebound. With 5 rows and position 2,
                // the adapter keeps 4 and rows 2 to 3 are refreshed; removing the last row skips
                // this step.
                if (position != adapter.size()) {
                    adapter.notifyItemRangeChanged(position, adapter.size() - position);
                }
                updateTitle();
            } catch (Exception e) {
            }
            // These two calls run after the try block whatever happened inside it.
            hideLoading();
            showToastRes(R.string.hy_delete_ok);
        }
    }

    private void showRuleTips(View view) {
        // The tips popup is built once with its title, HTML-formatted body and button text, then
        // reused on later taps; onDestroy drops it.
        if (tipsDialog == null) {
            tipsDialog = new CommTipsPopup(getContext());
            tipsDialog.setTexts(R.string.upload_cloud_tips_title,
                    Html.fromHtml(getString(R.string.upload_cloud_tips_content)), R.string.text_i_know);
        }
        tipsDialog.showAt(view);
        showLogMessage("UPLOAD_RULE_TIPS");
    }

    @OnClick(R.id.btnMenuLeft)
    void onLeftMenuClick() {
        goBack();
    }

    @OnClick(R.id.btnMenuTips)
    void onRightMenuClick(View view) {
        showRuleTips(view);
    }

    @OnClick(R.id.btnUpload)
    public void toUpload() {
        AppUtils.startFragment(new LocalMusicUploadSelectFragment(), getContext());
    }

    @OnClick(R.id.btnUploadLocalMusic)
    public void emptyToUpload() {
        toUpload();
    }

    @OnClick(R.id.tvPlayAll)
    protected void playAll() {
        if (playlist != null) {
            MusicClickPlayParam musicClickPlayParam =
                    new MusicClickPlayParam(0, playlist, false, "UPLOAD_MUSIC_CLICK");
            handlePlayParam(musicClickPlayParam);
        }
    }


    @OnClick(R.id.tvManager)
    protected void manager() {
        // Opens the selection screen with the current playlist only when getCurrentUser() returns
        // a user and a first page has loaded.
        if (getCurrentUser() != null && playlist != null) {
            AppUtils.startFragmentWithObject(new MusicSelectFragment(), getContext(), playlist);
        }
    }

    @OnClick(R.id.viewUploadingManger)
    protected void openUploadingManger() {
        AppUtils.startFragment(new UploadingCloudMusicFragment(), getContext());
    }

    public void refresh() {
        loadFirstPage();
    }

    private void deleteCloudMusic(Music music) {
        // Sends the hide request for this song in this playlist. An ok result removes the row at
        // the remembered position, and onResult passes the result's des text to
        // finishLoadingWithMessage.
        if (music != null && !TextUtils.isEmpty(playlistId)) {
            showLoading();
            Call<Result> call = ApiService.getApi().fetchHiddenMusic(playlistId, music.getId());
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.isOk()) {
                        removeMusic();
                    }
                }

                @Override
                public void onResult(Result result) {
                    finishLoadingWithMessage(result.des);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // Only play-state and track changes redraw the rows' play state; other actions are
        // ignored.
        if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || action.status == MusicPlayAction.TRACK_CHANGED) {
            refreshPlayState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCode statusCode) {
        // A StatusCode for which isStatusThree() holds reloads the first page.
        if (statusCode.isStatusThree()) {
            refresh();
        }
    }

    private void requestPage() {
        PageLastRequest requestBody = new PageLastRequest();
        // Each request asks for 20 songs, the same number updateTitle uses to decide on the plus.
        requestBody.count = 20;
        if (loadingMore) {
            // A next page needs a cursor and at least one row. Otherwise only the load-more
            // indicator is stopped and no call is made.
            if (lastId == null || adapter.size() == 0) {
                finishLoading();
                return;
            }
            requestBody.lastId = lastId;
        }
        // The mode of this request is captured here. If a refresh or load-more changes loadingMore
        // before the response arrives, the stale response is discarded without touching the list.
        final boolean more = loadingMore;
        Call<List<Music>> call = ApiService.getApi().fetchCloudMusics(playlistId, requestBody);
        addCall(call);
        call.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> list) {
                if (more != loadingMore) {
                    return;
                }
                finishLoading();
                hideLoading();
                // A non-empty page shows the list and its manage bars. An empty first page
                // switches to the empty view, while an empty next page leaves the list as it is.
                if (list != null && list.size() != 0) {
                    viewEmpty.setVisibility(View.GONE);
                    viewUploadingManger.setVisibility(View.VISIBLE);
                    rlManager.setVisibility(View.VISIBLE);
                    appendMusics(list);
                } else {
                    if (!loadingMore) {
                        viewEmpty.setVisibility(View.VISIBLE);
                        viewUploadingManger.setVisibility(View.GONE);
                        rlManager.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
                finishLoadingWithMessage(result.des);
            }
        });
    }
}
