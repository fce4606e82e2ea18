/*
 * Shows the scanned local music list kept in the cache and starts playback from it. The list loads
 * in onArgumentsReady and again on each EmptyPayload event, which the scan screen posts after
 * saving. Taps on a row or on play-all go through a Handler with a 300 ms delay; the handler
 * rebuilds a Playlist from the adapter's current items and passes it to PlayerController.
 * Play-state and track-change events redraw every row so the playing marker follows the player.
 */
package com.garvora.magic.fragments.local;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.constants.EmptyPayload;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.models.LocalMusicList;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.LocalMusicItemView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class LocalMusicFragment extends BaseFragment {
    @BindView(R.id.tvMusicCount)
    TextView tvMusicCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layoutData)
    View layoutData;
    @BindView(R.id.layoutEmpty)
    View layoutEmpty;

    private LocalMusicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_music;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_TITLE_LOCAL_MUSIC);
        // 进入本地音乐首页 * "本地音频"。
        showToastText("LOCAL_MUSIC_OPEN");
        // 注册事件的订阅者。
        EventBusHelper.register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LocalMusicAdapter();
        // Row taps reach onItemClicked, which forwards only the position to schedulePlay.
        adapter.setItemClickListener(LocalMusicClickListener.create(this));
        recyclerView.setAdapter(adapter);
    }

    void onItemClicked(View v, LocalMusic localMusic, int position) {
        schedulePlay(position);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        loadLocalMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBusHelper.unregister(this);
    }

    /**
     * 去Cache中拿之前保存的本地音频集合数据，用于当前的展示UI。
     */
    public void loadLocalMusic() {
        if (isAdded()) {
            showLoading();
            // While the flag is off the cache is not read at all; onSaveComplete on the scan
            // screen turns it on.
            if (!AppPrefs.isNewLocal()){
                // 在Cache中、sdcard中不存在本地的音频数据。
                hideLoading();
                showEmptyLayout();
            }else{
                // 在Cache中存在本地的音频数据。
                addSubscription(MusicDataManager.getCachedLocalMusics()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(LocalMusicListAction.create(this),LocalMusicErrorAction.create(this)));
            }
        }
    }

    void onMusicLoaded(List cached) {
        // A null or empty list shows the empty layout and clears the count; with 12 items the
        // adapter gets all 12 and tv_music_count is formatted with 12.
        if (cached != null && cached.size() >= 1) {
            adapter.replaceItems(cached);
            tvMusicCount.setText(getString(R.string.tv_music_count, cached.size()));
            showDataLayout();
        } else {
            showEmptyLayout();
            tvMusicCount.setText("");
        }
        // The flag is set even when the cache returned nothing, so later loads keep reading the
        // cache.
        AppPrefs.setNewLocal(true);
        hideLoading();
    }

    void onLoadError(Throwable e) {
        hideLoading();
    }

    private void showDataLayout() {
        layoutData.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
    }

    private void showEmptyLayout() {
        layoutData.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 延迟播放本地音乐。
     */
    private void schedulePlay(int position) {
        // A pending message is removed first, so taps within 300 ms of each other play only the
        // last one; arg1 carries the position, and -1 means play all.
        playHandler.removeMessages(1);
        playHandler.sendMessageDelayed(playHandler.obtainMessage(1, position,position), 300);
    }

    /**
     * 管理本地音乐。
     */
    @OnClick(R.id.tvManager)
    protected void manager() {
        List<LocalMusic> items = adapter.getItems();
        // An empty or null list does nothing; otherwise the items are copied into a LocalMusicList
        // that is passed to the manager fragment.
        if (items != null && items.size() > 0) {
            LocalMusicList list = new LocalMusicList();
            list.musics.addAll(items);
            AppUtils.startFragmentWithObject(new LocalMusicManagerFragment(), getContext(),list);
        }
    }

    /**
     * 播放全部音频。
     */
    @OnClick(R.id.tvPlayAll)
    void playAll(){
        schedulePlay(-1);
    }

    /**
     * 搜索本地音乐。
     */
    @OnClick(R.id.btnScan)
    void scan(){
        AppUtils.startFragmentWithFlag(new LocalScanFragment(),getContext(),true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(EmptyPayload emptyPayload){
        loadLocalMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(MusicPlayAction playAction){
    	// Only play-state and track changes repaint the list, and only after initViews has created
    	// the adapter.
    	if ((playAction.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || playAction.status == MusicPlayAction.TRACK_CHANGED) && adapter != null) {
    		adapter.notifyDataSetChanged();
        }
    }
    private class LocalMusicAdapter extends ClickableListAdapter{
        @Override
        protected void onBindItem(View itemView, Object item, int position) {
            bindMusicItem((LocalMusicItemView) itemView,(LocalMusic)item,position);
        }

        @Override
        protected View onCreateItemView(ViewGroup parent, int viewType) {
            return newMusicItemView(parent, viewType);
        }

        protected LocalMusicItemView newMusicItemView(ViewGroup parent, int viewType) {
            return new LocalMusicItemView(parent.getContext());
        }

        protected void bindMusicItem(LocalMusicItemView musicItemView, LocalMusic localMusic,
                                     int position) {
            if (localMusic != null) {
                // The row is marked only when the player's current path equals the id string the
                // handler gives its Playlist and the position equals the value from
                // getAudioSessionId.
                musicItemView.bindMusic(localMusic,"7777777777777777777".equals(PlayerController.getCurrentPath())
                        && position == PlayerController.getAudioSessionId());
            }
        }
    }
    
    /**
     * 延迟播放本地音乐。
     */
	private Handler playHandler = new Handler() {
		// Runs 300 ms after schedulePlay, on the looper of the thread that created the fragment
		// instance.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				// This id must match the string bindMusicItem compares with the current path; a
				// new Playlist is built from the adapter items on every play.
				Playlist list = new Playlist("7777777777777777777");
				List<LocalMusic> musics = adapter.getItems();
				for (LocalMusic lMusic : musics) {
					list.addMusic(new Music(lMusic.name,
							lMusic.getDownloadedPath(), lMusic.getAlbumImg(),
							lMusic.getAllSinger()));
				}

				// For play-all the mode becomes shuffle and the start index is random in 0 to
				// count-1; with an empty list nextInt(0) throws, and the catch ends the handler
				// without playing.
				if (msg.arg1 == -1) {
					PlayerController.setPlayMode(PlayerController.MODE_SHUFFLE);
					PlayerController
							.playPlaylistAt(list,new Random().nextInt(list.getMusicCount()));
				} else {
					PlayerController.playPlaylistAt(list, msg.arg1);
				}
				// 发送显示快捷播放的事件。
				EventBusHelper.post("show_quickplay");

				// 本地音乐点击播放数量。
				showToastText("LOCAL_MUSIC_CLICK");
			} catch (Exception e) {
			}
		}
	};
}
