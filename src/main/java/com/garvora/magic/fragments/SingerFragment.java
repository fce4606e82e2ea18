/*
 * Shows a singer's detail screen: a header with the singer's info, a sorted, paged list of the
 * singer's tracks, and actions to play, share, pick tracks to add or download, and follow the
 * singer. Startup is driven by the arguments: onArgumentsReady shows any cached singer data,
 * fetches the full singer record and loads the first page of tracks, and later pages come through
 * onLoadMore. Loaded tracks live in one Playlist that the adapter, the play actions and the
 * selector all read, and reload clears it before refetching. Following calls the server, updates
 * the locally cached follow state, then mirrors the change onto the user account bound to the
 * singer, with event-bus posts informing other screens.
 */
package com.garvora.magic.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ComMusicAdapter;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.FlagPair;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.HomeSinger;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.Singer;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.ui.adapters.viewholders.SingerHeaderView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;
import com.garvora.magic.views.popup.SharePopup;
import com.garvora.magic.views.rebuild.scrollablelayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 歌手详情
 */
public class SingerFragment extends BasePullRecyclerFragment {

    /**
     * Filled in by the generated binder after inflation and set back to null on unbind.
     */
    @BindView(R.id.viewNav)
    View viewNav;
    @BindView(R.id.slContent)
    ScrollableLayout slContent;
    @BindView(R.id.mHeader)
    SingerHeaderView mHeader;
    @BindView(R.id.rgSort)
    RadioGroup rgSort;//排序
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Next page to request: reset to 0 for a fresh load and advanced by one after each accepted
     * page.
     */
    private int pageIndex;
    private String singerId;
    /**
     * User account bound to the singer, taken from the fetched record; when empty, the follow
     * button is not shown and no user follow is mirrored.
     */
    private String userId;

    private ComMusicAdapter musicAdapter;
    /**
     * Tracks loaded so far. It is null until the first page arrives and again right after reload,
     * so the play and selector actions do nothing in that gap.
     */
    private Playlist playlist;
    private Singer singer;//singer
    private HomeSinger data;//cached data
    /**
     * Singer returned by the server, unlike singer, which comes from the arguments; share relies
     * on this one and does nothing while it is null.
     */
    private Singer currentSinger;
    private SharePopup shareDialog;
    private MusicMorePopup musicMenuDialog;

    /**
     * Taken from the arguments; true hides the follow button even for a singer with a bound user.
     */
    private boolean hideFocus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_singer;
    }

    @Override
    protected void initView(PullRecyclerView lvMain) {
        setPageName(UiPageTitles.SINGER);

        showToastText("SINGER_OPEN");

        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this);

        lvMain.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new ComMusicAdapter();
        lvMain.setAdapter(musicAdapter);
        // Pull-to-refresh is off, which is why onRefresh has no body; only load-more paging is
        // used.
        lvMain.setPullEnabled(false);
        musicAdapter.setItemClickListener(this::playMusic);
        musicAdapter.setChildClickListener(R.id.btnMore, this::onMusicMoreClick);
        lvMain.setLoadMoreTextStyle(R.color.dark);

        // Switching the sort order discards the loaded list and fetches page 0 again in the new
        // order.
        rgSort.setOnCheckedChangeListener(this::onSortChanged);
        slContent.getHelper().setScrollableView(lvMain.getRecyclerView());
        slContent.setOnScrollListener(this::updateNavAlpha);
    }

    /**
     * Taps are ignored until a playlist has loaded; the tapped position indexes the same playlist
     * the adapter shows.
     */
    final void playMusic(View v, Music music, int pos) {
        if (playlist != null) {
            handlePlayParam(new MusicClickPlayParam(pos, playlist, music.mIsRemove(), null, 0));
        }
    }

    void onMusicMoreClick(View v, Music music, int pos) {
        showMusicMenu(music);
    }

    void onSortChanged(RadioGroup group, int checkedId) {
        reload();
    }

    // 导航栏背景随滚动距离渐变为不透明
    void updateNavAlpha(int y, int scrollableViewMinDiff) {
        if (y >= scrollableViewMinDiff) {//超出
            if (viewNav != null) {
                viewNav.setBackgroundColor(Color.argb(0xff, 40, 40, 40));
            }
        } else {
            // Opacity grows linearly with scroll distance. With a threshold of 400, y = 100 gives
            // 100 / 400 * 255 = 63.75, cast to 63. A threshold of 0 never reaches this division
            // for y of 0 or more, because that case takes the opaque branch.
            float alpha = y / (float) scrollableViewMinDiff * 255;
            if (viewNav != null) {
                viewNav.setBackgroundColor(Color.argb((int) alpha, 40, 40, 40));
            }
        }
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            hideFocus = args.getBoolean("key_is_boolean");
            singerId = args.getString("_id");
            singer = (Singer) args.getSerializable("obj_param");
            data = (HomeSinger) args.getSerializable("cache_data");

            // Cached info is shown at once, before the singer fetch below replaces the title with
            // the server's copy; none of this runs when args is null.
            bindSingerInfo();

            loadSinger();

            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    @Override
    protected void onRefresh(RecyclerView rv) {

    }

    @Override
    protected void onLoadMore(RecyclerView rv) {
        // Responses can arrive after the fragment is detached, and paging stops in that case.
        if (!isAdded()) {
            return;
        }
        if (TextUtils.isEmpty(singerId)) {
            finishLoading();
        } else {
            // Read by loadMusics to choose between appending a page and replacing the list.
            isLoadMore = true;
            loadMusics();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        data = null;
        singer = null;
        playlist = null;
    }

    @OnClick(R.id.btnNavBack)
    void btnNavBack() {
        goBack();
    }

    @OnClick(R.id.btnShare)
    void btnShare(View v) {
        share(v);
    }

    @OnClick(R.id.viewActPlay)
    void openMusicPlay() {
        // Plays from the first track, and returns silently when nothing is loaded.
        if (playlist == null || playlist.musics.size() == 0) {
            return;
        }
        handlePlayParam(new MusicClickPlayParam(0, playlist, playlist.musics.get(0).mIsRemove(), null, 0));
    }

    @OnClick(R.id.viewActAddPlaylist)
    void openAddPlaylist() {
        openMusicSelector(false);
    }

    @OnClick(R.id.viewActDownload)
    void openDownload() {
        openMusicSelector(true);
    }

    private void reload() {
        // Clearing the playlist first makes any load-more response still in flight get dropped,
        // since onMusicsLoaded appends only to a non-null playlist.
        playlist = null;
        if (!TextUtils.isEmpty(singerId)) {
            showLoading();
            isLoadMore = false;
            loadMusics();
        }
    }

    private boolean isHotSort() {
        return rgSort != null && rgSort.getCheckedRadioButtonId() == R.id.rbHot;
    }

    private void bindSingerInfo() {
        // When both are present, data is applied second, so its name and header binding win.
        if (singer != null) {
            tvTitle.setText(singer.name);
            mHeader.bindSingerInfo(singer);
        }
        if (data != null) {
            tvTitle.setText(data.name);
            mHeader.bindHomeSinger(data);
        }
    }

    private void showSinger(Singer singer) {
        if (singer == null) {
            return;
        }

        currentSinger = singer;
        tvTitle.setText(currentSinger.name);

        userId = currentSinger.getUserId();//获取歌手的绑定用户id

        boolean showFocus = !hideFocus && !TextUtils.isEmpty(userId);//绑定了用户id的歌手才能关注
        mHeader.bindSinger(currentSinger, this::onFocusClick, showFocus);
    }

    private void onFocusClick(View view) {
        toggleFocus();
    }

    /**
     * focus singer
     */
    private void toggleFocus() {
        // Without a signed-in user, a login request is posted on the bus and nothing is sent.
        User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }
        // Reads the locally cached focus state, not the server. The already-focused branch goes
        // through unfocusSinger, which calls deleteFocusSinger, and the other branch goes through
        // focusSinger, which calls addFocusSinger.
        boolean isFocused = AppPrefs.isFocused(Constants.FOCUS_TYPE.SINGER, singerId);
        if (isFocused) {
            // 取消关注
            unfocusSinger(user.id);
        } else {
            // 关注
            focusSinger(user.id);
        }

        // The toast reflects the request just sent, before the server has answered.
        showToastText(isFocused ? "SINGER_FOCUS_CANCEL" : "SINGER_FOCUS");
    }

    /**
     * 同步歌手绑定用户的关注状态
     */
    private void toggleUserFocus(boolean cancel) {
        User user = AppPrefs.getUser();
        // A bound user id equal to the signed-in user's own id is skipped. cancel == true goes
        // through unfocusUser, which calls deleteFocusUser.
        if (user != null && !user.id.equals(userId)) {
            if (cancel) {
                unfocusUser(user.id);
            } else {
                focusUser(user.id);
            }
        }
    }

    private boolean isLoadMore;

    /**
     * Hidden tracks are filtered out first, so a page holding only hidden tracks counts as empty.
     */
    private void onMusicsLoaded(List<Music> musics, boolean loadMore, int requestPage) {
        List<Music> list = new ArrayList<>();
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                if (music.mIsNotHidden()) {
                    list.add(music);
                }
            }
        }
        if (loadMore) {
            finishLoading();
            // A load-more response is kept only if the page it asked for is still current. If page
            // 2 was requested and a reload then set pageIndex to 1, the late page 2 is dropped. An
            // empty page leaves pageIndex unchanged, so the next scroll asks for the same page.
            if (playlist != null && requestPage == pageIndex) {
                if (list.size() == 0) {
                    return;
                }
                pageIndex++;
                playlist.musics.addAll(list);
                musicAdapter.setPlaylist(playlist);
            }
        } else {
            hideLoading();
            // A first page always replaces the playlist, even when empty, and moves pageIndex from
            // 0 to 1 so load-more asks for page 1 next.
            pageIndex++;
            playlist = new Playlist();
            playlist.id = getArguments().getString("_id");
            playlist.musics.addAll(list);
            musicAdapter.setPlaylist(playlist);

            onLoadFinished(list.size() == 0);
        }
    }

    private void onLoadFinished(boolean empty) {

    }

    private void openMusicSelector(boolean download) {
        if (getActivity() != null && playlist != null) {
            // The selector receives the whole loaded playlist and a flag: true opens it for
            // download, false for adding to a playlist.
            Bundle data = new Bundle();
            data.putSerializable("obj_param", playlist);
            data.putBoolean("obj_type", download);
            AppUtils.startFragmentWithBundle(new MusicSelectFragment(), getContext(), data);
        }
    }

    public void showMusicMenu(Music music) {
        // Created once and reused, anchored to the title view.
        if (musicMenuDialog == null) {
            musicMenuDialog = new MusicMorePopup(getContext(), false);
        }
        musicMenuDialog.showMusic(music, null);
        musicMenuDialog.show(tvTitle);
    }

    void share(View view) {
        if (currentSinger == null) {
            return;
        }
        // The share message is built only when the popup is first created, from the server's
        // singer. A description over 20 characters keeps its first 20, so 25 characters become 20;
        // an empty one uses the fixed message.
        if (shareDialog == null) {
            shareDialog = new SharePopup(getContext());
            String desc = currentSinger.desc;
            if (TextUtils.isEmpty(desc)) {
                desc = "我喜欢Ta,现在分享给你,愿你也喜欢";
            } else if (desc.length() > 20) {
                desc = desc.substring(0, 20);
            }
            shareDialog.setShareMessage(ShareTypeEnum.SINGER, currentSinger.id, currentSinger.getCoverImgurl(), currentSinger.name, desc);
        }
        shareDialog.show(view);
    }

    private void loadSinger() {
        if (TextUtils.isEmpty(singerId)) {
            return;
        }
        Call<Singer> call = ApiService.getApi().fetchSinger(singerId);
        addCall(call);
        call.enqueue(new ApiCallback<Singer>() {
            @Override
            public void onSuccess(Singer data) {
                // The callback may run after the fragment is detached, and the result is dropped
                // then.
                if (isAdded()) {
                    showSinger(data);
                }
            }

            @Override
            public void onResult(Result result) {
                // Failures only log the server's description; the header keeps the cached info.
                showLogMessage(result.des);
            }
        });
    }

    private PageRequest pageRequest;

    private void loadMusics() {
        if (pageRequest == null) {
            // Page size 30, created once and reused; only the page number changes per request.
            pageRequest = new PageRequest(0, 30);
        }
        if (isLoadMore) {
            // A load-more on an empty list stops at once, since there is no first page to follow.
            if (musicAdapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            pageIndex = 0;
        }
        pageRequest.page = pageIndex;
        Call<List<Music>> call;
        if (isHotSort()) {
            call = ApiService.getApi().fetchHotSingerMusics(singerId, pageRequest);
        } else {
            call = ApiService.getApi().fetchSingerMusics(singerId, pageRequest);
        }
        addCall(call);
        // Mode and page are copied at send time, so the callback judges its response against the
        // request it made and not against the fields as they are when it returns.
        final boolean loadMore = isLoadMore;
        final int requestPage = pageIndex;
        call.enqueue(new ApiCallback<List<Music>>() {
            @Override
            public void onSuccess(List<Music> musics) {
                onMusicsLoaded(musics, loadMore, requestPage);
            }

            @Override
            public void onResult(Result result) {
                // On failure the loading indicator or load-more footer stops, and a failed first
                // page is treated as empty.
                finishLoading();

                if (!loadMore) {
                    hideLoading();
                    onLoadFinished(true);
                }
            }
        });
    }

    private void unfocusSinger(final String uid) {
        HashMap<String, Object> params = new HashMap<>();
        // The singer id goes in the body as to_uid, while uid, the signed-in user's id, is passed
        // separately.
        params.put("to_uid", singerId);
        Call<Result> call = ApiService.getApi().deleteFocusSinger(uid, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (mHeader != null) {
                    mHeader.setFocused(true);
                }
                // The local cache changes only after success, and toggleFocus reads this cache, so
                // the next tap picks the opposite request.
                AppPrefs.removeFocus(Constants.FOCUS_TYPE.SINGER, singerId);
                EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.FocusSinger));
                showToastRes(R.string.hy_collect_cancel);
                // The singer's bound user account is then unfollowed as well, unless that account
                // is the signed-in user.
                toggleUserFocus(true);
            }

            @Override
            public void onResult(Result result) {
                showLogMessage(result.des);
            }
        });
    }

    private void focusSinger(final String uid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_uid", singerId);
        Call<Result> call = ApiService.getApi().addFocusSinger(uid, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (mHeader != null) {
                    mHeader.setFocused(false);
                }
                AppPrefs.addFocus(Constants.FOCUS_TYPE.SINGER, singerId);
                EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.FocusSinger));
                showToastRes(R.string.hy_collected);
                toggleUserFocus(false);
            }

            @Override
            public void onResult(Result result) {
                showLogMessage(result.des);
            }
        });
    }

    private void unfocusUser(final String uid) {
        HashMap<String, Object> params = new HashMap<>();
        // Here to_uid is the bound user's id from the singer record, not the singer id.
        params.put("to_uid", userId);
        Call<Result> call = ApiService.getApi().deleteFocusUser(uid, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                AppPrefs.removeFocus(Constants.FOCUS_TYPE.USER, userId);
                EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.FocusUser));
                // firstFlag is false, so this fragment's own FlagPair handler ignores the event;
                // it reaches other subscribers only.
                EventBusHelper.post(new FlagPair(false, true));
            }

            @Override
            public void onResult(Result result) {
            }
        });
    }

    private void focusUser(final String uid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_uid", userId);
        Call<Result> call = ApiService.getApi().addFocusUser(uid, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                AppPrefs.addFocus(Constants.FOCUS_TYPE.USER, userId);
                EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.FocusUser));
                // As in unfocusUser, firstFlag false keeps this fragment's own handler from acting
                // on the event.
                EventBusHelper.post(new FlagPair(false, false));

            }

            @Override
            public void onResult(Result result) {
            }
        });
    }

    /**
     * 用于关注或取消关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagPair event) {
        // Only events with firstFlag set update the header, using secondFlag as the focused state.
        if (event.firstFlag) {
            mHeader.setFocused(event.secondFlag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction model) {
        // Play-state and track changes both trigger refreshPlayState; other statuses are ignored.
        if (model.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || model.status == MusicPlayAction.TRACK_CHANGED) {
            refreshPlayState();
        }
    }
}
