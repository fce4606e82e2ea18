/*
 * Shows the locally stored music list in a RecyclerView and turns taps into playback. initViews
 * wires the adapter, item click listener and the play/manage header, and registers for EventBus
 * events that trigger reloads or redraws; onArgumentsReady starts the first load. loadLocalMusic
 * reads the cached list on the main thread and onMusicLoaded fills the adapter and toggles the
 * empty layout. Plays go through a Handler that debounces requests and rebuilds a Playlist from
 * the adapter's items, so the adapter is the state shared by loading, playing and the manage
 * screen.
 */
package com.garvora.magic.fragments.local;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.constants.EmptyPayload;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.UploadCloudMusicFragment;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.models.LocalMusicList;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComToolPlayWithManageView;
import com.garvora.magic.mvp.ui.adapters.viewholders.LocalMusicItemView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class HomeLocalMusicFragment extends BaseFragment implements BooleanCallback {

    @BindView(R.id.layoutEmpty)
    View layoutEmpty;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.viewPlayWithManage)
    ComToolPlayWithManageView viewPlayWithManage;

    private LocalMusicAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.fragment_home_local_music;
    }

    /**
     * onMusicLoaded, onResult and the play handler use adapter without a null check, so it has to
     * be created here before any load or tap; the EventBus registration is paired with the
     * unregister in onDestroy.
     */
    @Override protected void initViews() {
        super.setQuickPlayVisible(true);
        super.setPageName(UiPageTitles.LOCAL_MUSIC);
        super.showToastText("LOCAL_MUSIC_OPEN");

        EventBusHelper.register(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new LocalMusicAdapter();
        adapter.setItemClickListener(HomeLocalMusicClickListener.create(this));
        rvList.setAdapter(adapter);
        viewPlayWithManage.setOnComHeadWithManageClickListener(this);
    }

    /**
     * The row's view and music object are ignored; only the position matters, because the handler
     * rebuilds the playlist from all adapter items and starts at that index.
     */
    void onItemClick(View view, LocalMusic music, int index) {
        schedulePlay(index);
    }

    @Override protected void onArgumentsReady(@Nullable Bundle arguments) {
        loadLocalMusic();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * 播放铺满按钮事件
     */
    @Override public void onResult(boolean isManage) {
        // true means the manage button: the current items are copied into a LocalMusicList for
        // LocalMusicManagerFragment, and nothing happens when the list is null or empty. false
        // means play all, sent as index -1, which the handler maps to the first track.
        if(isManage){
            //  handle manage edit
            List<LocalMusic> tempMusics = adapter.getItems();
            if(tempMusics!=null&&tempMusics.size()>0){
                LocalMusicList localMusicList = new LocalMusicList();
                localMusicList.musics.addAll(tempMusics);
                AppUtils.startFragmentWithObject(new LocalMusicManagerFragment(),getContext(),localMusicList);
            }
        }else{
            schedulePlay(-1);
        }
    }

    /**
     * Returns early when the fragment is not attached. When AppPrefs.isNewLocal() is false the
     * cache is not read and the empty layout shows at once; otherwise results arrive on the main
     * thread, tied to the fragment lifecycle and tracked through addSubscription.
     */
    public void loadLocalMusic() {
        if(!isAdded()) return;
        showLoading();

        if(!AppPrefs.isNewLocal()){
            hideLoading();
            showEmpty();
        }else{
            addSubscription(MusicDataManager.getCachedLocalMusics().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                    .subscribe(HomeLocalMusicListAction.create(this), HomeLocalMusicErrorAction.create(this)));
        }

    }

    /**
     * A null or empty result clears the adapter, sets the header count to 0 and shows the empty
     * layout; a list of 12 songs replaces the adapter contents, sets the count to 12 and hides it.
     * The newLocal flag is set either way, so later loads read the cache.
     */
    void onMusicLoaded(List musics) {
        if (musics == null || musics.size() < 1) {
            adapter.clear();
            viewPlayWithManage.setTvMusicCount(0);
            showEmpty();
        } else {
            adapter.replaceItems(musics);
            viewPlayWithManage.setTvMusicCount(musics.size());
            showList();
        }

        AppPrefs.setNewLocal(true);

        hideLoading();
    }

    /**
     * Only the loading indicator is removed; the list and empty layout keep whatever state they
     * had.
     */
    void onLoadError(Throwable t) {
        hideLoading();
    }

    private void showList() {
        layoutEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The playlist is built when the message fires, not when it was scheduled, so it reflects the
     * adapter at that moment. An arg1 of -1 starts at index 0; any other value is the start index.
     * If building or playback throws, the show_quickplay event and the toast are skipped.
     */
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Playlist playlist = new Playlist("7777777777777777777");
                for (LocalMusic m : adapter.getItems()) {
                    playlist.addMusic(new Music(m.name,m.getDownloadedPath(),m.getAlbumImg(),m.getAllSinger()));
                }
                if (msg.arg1 == -1) {
                    PlayerController.playPlaylistAt(playlist, 0);
                } else {
                    PlayerController.playPlaylistAt(playlist, msg.arg1);
                }
                EventBusHelper.post("show_quickplay");
                HomeLocalMusicFragment.this.showToastText("LOCAL_MUSIC_CLICK");
            } catch (Exception e) {
                //
            }
        }
    };

    /**
     * Removes any pending play message before posting a new one 300 ms later, so taps collapse:
     * tapping row 2 then row 5 within 300 ms plays only from row 5. The index goes into both arg1
     * and arg2, but only arg1 is read.
     */
    private void schedulePlay(int index) {
        playHandler.removeMessages(1);
        playHandler.sendMessageDelayed(playHandler.obtainMessage(1, index, index), 300);
    }

    @OnClick(R.id.tvMenuLeft) void close() {
        goBack();
    }

    /**
     * With no saved user a LoginStateAction is posted on the EventBus and no screen opens; with
     * one, the upload screen receives the user's id and the menu_cloud_open event is logged.
     */
    @OnClick(R.id.btnOpenCloud) void openCloud() {
        final User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragmentWithId(new UploadCloudMusicFragment(), getContext(), user.id);
            AppUtils.logEvent(getContext(), "menu_cloud_open");
        }
    }

    @OnClick(R.id.btnOpenScan) void openScan() {
        AppUtils.startFragment(new HomeLocalMusicScanFragment(), getContext());
    }

    /**
     * Opens the same scan screen as openScan, but passes the flag value true.
     */
    @OnClick(R.id.btnOpenAutoScan) void openAutoScan() {
        AppUtils.startFragmentWithFlag(new HomeLocalMusicScanFragment(), getContext(), true);
    }

    /**
     * Any EmptyPayload posted on the bus triggers a full reload, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyPayload event) {
        loadLocalMusic();
    }

    /**
     * Only play-state and track changes redraw the list, because each row's playing state is
     * worked out at bind time; the null check skips the redraw while no adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || action.status == MusicPlayAction.TRACK_CHANGED) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Entry points used by the item click and load callbacks.
    static void dispatchItemClick(HomeLocalMusicFragment fragment, View view, LocalMusic music, int index) {
        fragment.onItemClick(view, music, index);
    }

    static void dispatchLoadError(HomeLocalMusicFragment fragment, Throwable t) {
        fragment.onLoadError(t);
    }

    static void dispatchMusicLoaded(HomeLocalMusicFragment fragment, List musics) {
        fragment.onMusicLoaded(musics);
    }

    private class LocalMusicAdapter extends ClickableListAdapter<LocalMusic, View> {
        @Override protected View onCreateItemView(ViewGroup parent, final int viewType) {
            return createItemView(parent, viewType);
        }

        @Override protected void onBindItem(final View view, final LocalMusic item, final int position) {
            bindMusicView((LocalMusicItemView) view, item, position);
        }

        protected LocalMusicItemView createItemView(ViewGroup parent, int viewType) {
            return new LocalMusicItemView(parent.getContext());
        }

        /**
         * A row counts as playing only when the player's current path equals the same literal id
         * given to the playlist in playHandler and its position equals
         * PlayerController.getAudioSessionId(); null items are left unbound.
         */
        protected void bindMusicView(LocalMusicItemView musicView, LocalMusic item, int position) {
            if (item != null) {
                //  playing
                boolean playing = "7777777777777777777".equals(PlayerController.getCurrentPath())&&position==PlayerController.getAudioSessionId();
                musicView.bindMusic(item,playing);
            }
        }
    }
}
