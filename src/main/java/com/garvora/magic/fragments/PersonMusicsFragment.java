/*
 * Shows a personal recommended music list under a collapsing toolbar. Once arguments arrive,
 * loadData subscribes to the repository's personal list, and every result it receives schedules a
 * handler message 100 ms later that loads the locally stored list for the current user. Both
 * results pass through showMusics, which drops hidden tracks and builds the Playlist that the
 * adapter, row taps and the header callback all share. The EventBus registration made in initView
 * is undone in onDestroy, where pending handler messages are also dropped.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ComMusicAdapter;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DailyMusicRepository;
import com.garvora.magic.models.DailyPersonalMusics;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComToolPlayWithManageView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人的私房定制推荐音乐
 */
public class PersonMusicsFragment extends BasePullRecyclerFragment implements BooleanCallback {

    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.viewPlayWithManage) ComToolPlayWithManageView viewPlayWithManage;
    @BindView(R.id.abl_title)
    AppBarLayout appBarLayout;
    @BindView(R.id.tl_title)
    Toolbar toolbar;

    /**
     * Null until showMusics runs, and loadData resets it to null. playMusic, onResult and
     * openMusicSelector do nothing while it is null.
     */
    private ComMusicAdapter musicAdapter;
    private Playlist playlist;
    /**
     * Created on the first more-button tap and reused for later taps.
     */
    private MusicMorePopup musicMenu;

    //折叠状态
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    /**
     * Remembers the last toolbar state that was applied, so the title and background change only
     * on transitions and not on every scroll offset.
     */
    private CollapsingToolbarLayoutState collapseState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_musics_new;
    }

    @Override
    protected void initView(PullRecyclerView pRecyclerView) {
        setPageName(UiPageTitles.PERSON_MUSICS);
        // Must stay paired with the unregister call in onDestroy; otherwise the bus keeps
        // delivering onEvent to a destroyed fragment.
        EventBusHelper.register(this);

        pRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new ComMusicAdapter();
        pRecyclerView.setAdapter(musicAdapter);
        // Pull and load-more gestures are turned off, so the list is filled by loadData and
        // requestMusics instead.
        pRecyclerView.setPullEnabled(false);
        pRecyclerView.setLoadMoreEnabled(false);

        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View pView) {
                goBack();
            }
        });
        toolbar.setNavigationIcon(R.drawable.btn_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        // Row taps start playback, while the row's btnMore child opens the options popup. Both
        // handlers receive the view, the track and its adapter position.
        musicAdapter.setItemClickListener(this::playMusic);
        musicAdapter.setChildClickListener(R.id.btnMore, this::onMusicItemClick);
        // The header reports back through onResult: true opens the selector, false plays the whole
        // list.
        viewPlayWithManage.setOnComHeadWithManageClickListener(this);
        showToastText("PERSON_MUSICS_OPEN");
        setupAppBarListener();
    }

    /**
     * The tapped position is used as the start index in the shared playlist, so adapter positions
     * must match playlist order, which showMusics guarantees. The track's mIsRemove() flag is
     * passed through unchanged.
     */
    final void playMusic(View pView, Music pMusic, int pIndex) {
        if (playlist != null) {
            MusicClickPlayParam clickParam = new MusicClickPlayParam(pIndex, playlist, pMusic.mIsRemove(), null, 0);
            handlePlayParam(clickParam);
        }
    }
    /**
     * Despite its name, this opens the options popup for the track rather than starting playback.
     */
    void onMusicItemClick(View pView, Music pMusic, int pIndex) {
        playSingleMusic(pMusic);
    }

    /**
     * Resets the state to EXPANDED, so the first callback at offset 0 changes nothing on the
     * toolbar.
     */
    public  void setupAppBarListener(){
        collapseState = CollapsingToolbarLayoutState.EXPANDED;

        // 监听 Toolbar 折叠状态
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is 0 when the bar is fully open and becomes negative as it closes.
            // For example, with a total scroll range of 300, an offset of -300 counts as
            // collapsed, while -120 counts as intermediate.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 展开状态
                if (verticalOffset == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;
                        // When the bar is expanded, the toolbar shows no title and a transparent
                        // background so the header underneath stays visible.
                        toolbar.setTitle("");//展开时不显示title
                        toolbar.setBackgroundResource(R.color.transparent);

                    }
                }else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        // When the bar is collapsed, the toolbar gets a fixed title and a solid
                        // background. The state is recorded after both are applied.
                        toolbar.setTitle("私房定制");//折叠时显示title
                        toolbar.setBackgroundResource(R.color.pay_fail);
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    //中间状态
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {

                        }
                        // The intermediate state only updates the marker; the toolbar keeps
                        // whatever the last expanded or collapsed branch set.
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });

    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle pArguments) {
        // The bundle itself is not read; its arrival only triggers the first load.
        navBarBack.setNavAlpha(-50);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so requestMusics cannot run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView pRecyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView pRecyclerView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);

    }

    @Override
    public void onResult(boolean pSelected) {
        // The false branch always starts from index 0 and passes false in place of the per-track
        // flag that playMusic uses.
        if (pSelected) {
            openMusicSelector();
        } else {
            if (playlist != null) {
                MusicClickPlayParam clickParam = new MusicClickPlayParam(0, playlist, false, null, 0);
                handlePlayParam(clickParam);
                showToastText("PERSON_MUSICS_PLAY_ALL");
            }
        }
    }

    private void loadData(){
        showLoading();
        // Clearing the playlist first makes play actions no-ops until new data arrives. Success
        // goes to onMusicsReceived and failure to onLoadError.
        playlist = null;
        addSubscription(DailyMusicRepository.loadPersonalMusics().subscribe(this::onMusicsReceived,
                this::onLoadError));
    }

    void onMusicsReceived(DailyPersonalMusics pMusics) {
        // Sent before the null and empty checks, so the local load is scheduled even when the
        // remote result is null or empty. onLoadError sends no such message.
        handler.sendEmptyMessageDelayed(1, 100L);
        if (pMusics == null || pMusics.isEmpty() || musicAdapter == null) {
            return;
        }
        if (!pMusics.isEmpty()) {
            hideLoading();
        }
        showMusics(pMusics.getMusics());
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * fragment. Only what == 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message pMessage) {
            int what = pMessage.what;
            if (what == 1) {
                requestMusics();
            }
        }
    };

    private void requestMusics() {
        // The value held here is the user's id. A missing user and a null id both lead to the same
        // fallback key, so loadLocalPersonal is never given null.
        final String email = AppPrefs.getUser() == null ? null : AppPrefs.getUser().id;
        addSubscription(DailyMusicRepository.loadLocalPersonal(email == null ? "" : email)
                .subscribe(this::onMusicsLoaded,
                        this::onLoadFailed));
    }
    /**
     * Unlike onMusicsReceived, this hides the loading indicator even when the result is empty.
     */
    void onMusicsLoaded(DailyPersonalMusics pMusics) {
        hideLoading();
        if (pMusics == null || pMusics.isEmpty() || musicAdapter == null) {
            return;
        }
        showMusics(pMusics.getMusics());
    }

    void onLoadFailed(Throwable pThrowable) {
        hideLoading();
        // Only an unknown-host failure produces a visible message; any other error just ends
        // loading.
        if (pThrowable instanceof UnknownHostException) {
            showLogMessage(getString(R.string.network_error));
        }
    }

    void onLoadError(Throwable pThrowable) {
        hideLoading();
    }

    /**
     * Rebuilds the playlist from scratch each time, keeping only tracks where mIsNotHidden() is
     * true. For example, 5 tracks with 2 hidden give a playlist of 3, and a null or empty list
     * gives an empty playlist that replaces the previous one.
     */
    private void showMusics(List<Music> musics) {
        List<Music> list = new ArrayList<>();
        if (musics != null && musics.size() > 0) {
            Iterator<Music> iterator = musics.iterator();
            while (iterator.hasNext()) {
                Music item = iterator.next();
                if (item.mIsNotHidden()) {
                    list.add(item);
                }
            }
        }
        playlist = new Playlist();
        // Every playlist built here gets this same fixed id.
        playlist.id = "1111111111111111112";
        playlist.musics.addAll(list);
        musicAdapter.setPlaylist(playlist);
    }
    private void playSingleMusic(Music pMusic) {
        if (musicMenu == null) {
            musicMenu = new MusicMorePopup(getContext(), false);
        }
        musicMenu.showMusic(pMusic, null);
        musicMenu.show(getActivity().getCurrentFocus());
    }
    private void openMusicSelector() {
        // Requires both a signed-in user and a loaded playlist; otherwise the tap is ignored. The
        // playlist goes under "obj_param", and the three boolean flags are all false.
        if (getCurrentUser() != null && playlist != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj_param", playlist);
            bundle.putBoolean("obj_type", false);
            bundle.putBoolean("ismy", false);
            bundle.putBoolean("isrecommend", false);
            AppUtils.startFragmentWithBundle(new MusicSelectFragment(), getContext(), bundle);
            showToastText("PERSON_MUSICS_MANAGER");
        }
    }

    /**
     * Delivered on the main thread. Only play-state and track changes refresh the list's play
     * indicators; every other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction pMusicPlayAction) {
        if (pMusicPlayAction.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || pMusicPlayAction.status == MusicPlayAction.TRACK_CHANGED) {
            refreshPlayState();
        }
    }

}
