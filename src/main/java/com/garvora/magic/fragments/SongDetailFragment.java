/*
 * Shows the detail screen for one Music: a collapsing header with danmaku and a collect control,
 * and a three-page pager of the comment, lyric and relation fragments. It also has a bottom bar
 * that is either a play bar or a danmaku send box, and a play-list child fragment that can be
 * shown over it. setupViews runs once all views are bound; it wires the action bar, pager and
 * buttons, registers with EventBusHelper and calls bindMusic. bindMusic pushes the Music into the
 * title, header and current page, then starts loadDanmaku, whose result fills the shared danmakus
 * list for the header and page 0. The onEvent overloads receive bus events until onDestroy
 * unregisters.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.adapters.viewholder.SongDetailHeaderView;
import com.garvora.magic.constants.ActionEvent;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.FocusEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.danmaku.PatchedScrollingViewBehavior;
import com.garvora.magic.fragments.core.BaseFragment;
import com.garvora.magic.manager.MusicLabelManager;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.DanmakuMusicResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.views.dialogs.MusicMenuDialog;
import com.garvora.magic.views.widgets.DetailPlayView;
import com.garvora.magic.views.widgets.DetailSendView;
import com.garvora.magic.views.widgets.NavBar;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

@EFragment
public class SongDetailFragment extends BaseFragment {

    /**
     * Posted as plain strings on the event bus. onEvent(String) removes the play list when it
     * receives ACTION_LIST_CLOSE.
     */
    public static final String ACTION_LIST_CLOSE = "SONG_DETAIL_LIST_CLOSE_ACTION";
    public static final String ACTION_RELATION_CLOSE = "SONG_DETAIL_RELATION_CLOSE_ACTION";

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @ViewById(R.id.appbar)
    AppBarLayout appBar;

    @ViewById(R.id.tabs)
    TabPageIndicator tabIndicator;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    @ViewById(R.id.nav_bar)
    NavBar navBar;

    @ViewById(R.id.header)
    SongDetailHeaderView headerView;

    /**
     * No id is given, so the field name is the id: R.id.viewPlay, which is what
     * SongDetailFragment_ looks up.
     */
    @ViewById
    DetailPlayView viewPlay;

    @ViewById
    DetailSendView viewSend;

    /**
     * Holds the pages at fixed indexes 0, 1 and 2, set in setupPager. onPageSelected and
     * showDanmakus depend on that order.
     */
    SongDetailPagerAdapter pagerAdapter;

    /**
     * Starts as the argument Music and is replaced only by a non-null value in bindMusic.
     */
    Music music;

    /**
     * Created once in setupViews, then added to or removed from R.id.flPlayList by togglePlayList.
     */
    SongDetailListFragment playListFragment;

    /**
     * Id of the last song whose lyric viewing was tracked. A song is counted again only after a
     * different song has been tracked.
     */
    private String lastLrcMusicId;

    /**
     * Created on first use in showMoreMenu and reused, with the current music set on every show.
     */
    private MusicMenuDialog moreDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a clone of the inflater wrapped in R.style.SongDetail applies that
        // theme to this layout only, leaving the activity's theme unchanged.
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.SongDetail))
                .inflate(R.layout.fragment_song_detail, container, false);
        return view;
    }

    /**
     * setup views
     */
    @AfterViews
    void setupViews() {
        // Precondition: the arguments Bundle must exist. If it holds no Music under obj_param,
        // music stays null and bindMusic then does nothing.
        music = (Music) getArguments().getSerializable("obj_param");
        getView().setBackgroundColor(getResources().getColor(R.color.white_darker));
        setupActionBar();

        setupPager();

        collapsingToolbar.setTitleEnabled(false);

        // The initial bar state matches page 1, which setupPager selects, so the play bar is shown
        // and the send box hidden.
        viewSend.hide();
        viewPlay.show();

        headerView.setPlayerListener(collectClickListener);

        // Made before the list button listener below can call togglePlayList with it.
        playListFragment = SongDetailListFragment_.builder().create();
        viewSend.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchViewCreated(view);
            }
        });

        viewPlay.listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switchListState returns the new state, which decides whether the list is added
                // or removed.
                boolean willShow = viewPlay.switchListState();
                togglePlayList(willShow);
            }
        });

        navBar.setNavAlpha(150);
        EventBusHelper.register(this);
        bindMusic(music);
        NetworkUtils.onEvent(getContext(), UmengEventEnum.SONG_DETAIL_MUSIC_OPEN);
        setPage(UmengPageEnum.SONG_DETAIL);
    }

    /**
     * A message that is empty after trimming, e.g. "   ", only shows a toast. Otherwise the
     * keyboard is hidden and the send is tracked; if requireUser yields a user, the text goes to
     * the header as danmaku and the box is cleared. With no user, the typed text stays in the box.
     */
    public void dispatchViewCreated(View view) {
        if (TextUtils.isEmpty(viewSend.getMsg().toString().trim())) {
            showToast(getString(R.string.hy_send_empty));
        } else {
            AppUtils.hideSoftInput(getContext(), view);
            trackEvent(UmengEventEnum.DANMAKU_SEND);
            User user = requireUser();
            if (user != null) {
                headerView.sendDanmaku(viewSend.getMsg(), user);
                viewSend.clearMsg();
            }
        }
    }

    private void togglePlayList(boolean willShow) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Adds the list under tag flPlayList or removes it, and disables the right nav menu while
        // the list is shown.
        if (willShow) {
            ft.add(R.id.flPlayList, playListFragment, "flPlayList");
        } else {
            ft.remove(playListFragment);
        }
        navBar.setRightMenuEnabled(!willShow);
        // commitAllowingStateLoss avoids an exception if state was already saved.
        // executePendingTransactions applies the change at once, so the list is in place before
        // setListShown updates the play bar.
        ft.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();

        viewPlay.setListShown(willShow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // notifyMainTabChange gets false while this screen is resumed or handles onNoOp, and true
        // once it detaches.
        notifyMainTabChange(false);
    }

    @Override
    public void onNoOp() {
        super.onNoOp();
        notifyMainTabChange(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        notifyMainTabChange(true);
        // headerView may be unbound if the view was never created, so it is checked before its
        // calls are cancelled.
        if (headerView != null) {
            headerView.cancelCalls();
        }
    }

    private void setupActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The host must be an AppCompatActivity. The toolbar becomes its action bar with the title
        // and up arrow hidden, since navBar supplies the title and the back action.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        navBar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View leftMenuView) {
                popSelf();
            }

            @Override
            public void onRightMenuClick(View rightMenuView) {
                showMoreMenu(rightMenuView);
            }
        });
    }

    public void onEvent(String event) {
        // Only ACTION_LIST_CLOSE has an effect; it removes the play list.
        if (ACTION_LIST_CLOSE.equals(event)) {
            togglePlayList(false);
        } else if (ACTION_RELATION_CLOSE.equals(event)) {
        }
    }

    private void setupPager() {
        // Page order is fixed here: 0 is the comment page, 1 the lyric page and 2 the relation
        // page.
        pagerAdapter = new SongDetailPagerAdapter(getChildFragmentManager());
        pagerAdapter.addPage(SongDetailCommentFragment_.builder().create(), "弹幕");
        pagerAdapter.addPage(SongDetailLyricFragment_.builder().create(), "歌曲");
        pagerAdapter.addPage(SongDetailRelationFragment_.builder().create(), "关联歌单");
        viewPager.setAdapter(pagerAdapter);

        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The newly selected page receives the current music first, then the bottom bars
                // are set. Page 0 shows the send box, page 1 the play bar, and page 2 neither,
                // while also tracking the relation page opening.
                refreshCurrentPage();

                switch (position) {
                    case 0:
                        viewSend.show();
                        viewPlay.hide();
                        break;
                    case 1:
                        viewSend.hide();
                        viewPlay.show();
                        break;
                    case 2:
                        viewSend.hide();
                        viewPlay.hide();
                        trackEvent(UmengEventEnum.SONG_DETAIL_RELATION_OPEN);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabIndicator.setViewPager(viewPager);

        // Opens on page 1, matching the bar state set in setupViews.
        tabIndicator.setCurrentItem(1);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
        // The view pager's layout params must carry a PatchedScrollingViewBehavior, whose callback
        // fires as the view it depends on changes.
        PatchedScrollingViewBehavior behavior = (PatchedScrollingViewBehavior) layoutParams.getBehavior();
        behavior.setOnDependentViewChangedListener(new PatchedScrollingViewBehavior.OnDependentViewChangedListener() {
            // Reused buffer for the header's screen position; index 1 keeps the y from the
            // previous callback.
            int[] location = new int[2];

            @Override
            public void onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
                // 使用上一次记录的位置
                int lastY = location[1];
                headerView.getLocationOnScreen(location);
                headerView.setDanmakuVisible(lastY >= 0);

                // 头部滑出后延时统计歌词查看
                if (lastY < -200) {
                    // While the header is more than 200 pixels above the screen top, each callback
                    // drops the pending message and posts it again 1000 ms later. Tracking
                    // therefore fires once movement pauses for a second; e.g. lastY -250 schedules
                    // it, lastY -150 does not.
                    if (refreshHandler != null) {
                        refreshHandler.removeMessages(1);
                        refreshHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        });
    }


    /**
     * A Handler built without a Looper uses the constructing thread's Looper. Every message it
     * gets runs trackLrcLook, and only message 1 is ever sent.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            trackLrcLook();
        }
    };

    private void trackLrcLook() {
        // Counts only when page 1 is current and the music id differs from lastLrcMusicId, e.g.
        // two delayed messages for the same id count once.
        if (viewPager != null) {
            // 在歌词界面
            if (viewPager.getCurrentItem() == 1) {
                // 同一首歌只统计一次
                if (music != null && music.id != null && !music.id.equals(lastLrcMusicId)) {
                    lastLrcMusicId = music.id;
                    trackEvent(UmengEventEnum.SONG_DETAIL_MUSIC_LRC_LOOK);
                }
            }
        }
    }

    private void bindMusic(Music music) {
        // A null Music, e.g. from getCurrentMusic, leaves the screen unchanged.
        if (music != null) {
            this.music = music;
            navBar.setTitle(this.music.name);
            headerView.bindMusic(music);
            refreshCurrentPage();

            loadDanmaku(music.id);
        }
    }

    private void refreshCurrentPage() {
        // Only the page at the current index gets the music now; other pages get it when
        // onPageSelected refreshes them.
        if(music != null) {
            BaseFragment frag = pagerAdapter.getFragment(viewPager.getCurrentItem());
            frag.onDataReceived(music);
        }
    }

    public void onEvent(MusicPlayAction action) {
        // Status 3 rebinds the screen to the player's current music.
        if (action.status == 3) {
            bindMusic(getCurrentMusic());
        }
    }

    private void loadDanmaku(String musicId) {
        Call<List<DanmakuMusicResult>> call = ApiClient.getInstance().fetchDanmakuMusics(musicId);
        // The call is registered through addCall before it is enqueued. A non-success result shows
        // an empty list, which clears danmakus left from the previous song.
        addCall(call);
        call.enqueue(new ResultCallback<List<DanmakuMusicResult>>() {
            @Override
            public void onSuccess(List<DanmakuMusicResult> response) {
                showDanmakus(response);
            }

            @Override
            public void onResult(Result response) {
                showDanmakus(new ArrayList<DanmakuMusicResult>());
            }
        });
    }

    /**
     * One list instance shared by the header and page 0; each load clears and refills it in place.
     */
    List<DanmakuInfo> danmakus = new ArrayList<>();

    private void showDanmakus(List<DanmakuMusicResult> response) {
        danmakus.clear();
        // Flattens the contents of every result into danmakus. A null response leaves the list
        // cleared without updating the header or page 0. Page 0 is cast to
        // SongDetailCommentFragment, which relies on setupPager's order.
        if (response != null) {
            for (DanmakuMusicResult dr : response) {
                danmakus.addAll(dr.contents);
            }
            headerView.setDanmakuList(danmakus);
            ((SongDetailCommentFragment) pagerAdapter.getFragment(0)).setDanmakus(danmakus, music.id);
        }
    }

    private boolean isAlive = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
        EventBusHelper.unregister(this);
    }

    private Handler danmakuStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.debug("******弹幕***mChangeDanmakuState***切换*");
            boolean enable = false;
            if (msg.obj != null) {
                enable = (boolean) msg.obj;
                headerView.setDanmakuVisible(enable);
            }
        }
    };

    /**
     * show more menu dialog
     *
     * @param rightMenuView
     */
    public void showMoreMenu(View rightMenuView) {
        // Does nothing without music, and while the music is being checked only a toast is shown.
        if (music != null) {
            if (music.mIsCheckIng()) {
                showToastRes(R.string.upload_tips_checking);
            } else {
                if (moreDialog == null) {
                    moreDialog = new MusicMenuDialog(getContext(), false);
                }
                // Music is set on every show because the dialog is reused. Playing info is added
                // only while the player is playing, and a collect from the dialog marks the header
                // as collected.
                moreDialog.setMusic(music, null);
                if (PlayerManager.isPlaying()) {
                    moreDialog.setPlayingInfo(PlayerManager.getPlayingInfo());
                }
                moreDialog.setOnCollectListener(this::showHeaderDanmaku);
                moreDialog.show(rightMenuView);
                trackEvent(UmengEventEnum.SONG_DETAIL_MUSIC_MORE_CLICK);
            }
        }
    }

    private void showHeaderDanmaku(Music music) {
        // Ignores its argument and always sets the header's collect state to true.
        headerView.updateCollectState(true);
    }

    public void onEvent(ActionEvent event) {
        // Any ActionEvent closes this screen and stops playback.
        popSelf();
        PlayerManager.stop();
    }

    /**
     * 收藏播放项
     */
    private View.OnClickListener collectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleCollect();
        }
    };


    /**
     * 收藏/取消收藏歌曲
     */
    private void toggleCollect() {
        User user = UserManager.getUser();
        // With no logged-in user, the string checklogin is posted and nothing else happens.
        if (user == null) {
            EventBusHelper.post("checklogin");
        } else {
            MarksCollect rs = new MarksCollect();
            rs.mids.add(music.id);
            // The local collected state, the toast and the header change right away, before the
            // server answers. A failed request is only logged and the local change stays, while
            // success posts a FocusEvent for CollectMusic.
            if (UserManager.isCollected(music.id)) {
                Call<Result> call = ApiClient.getInstance().deleteCollectMusics(user.id, rs);
                addCall(call);
                call.enqueue(new ResultCallback<Result>() {
                    @Override
                    public void onSuccess(Result response) {
                        EventBusHelper.post(new FocusEvent(CollectFocusEnum.CollectMusic));
                    }

                    @Override
                    public void onResult(Result response) {
                        Logger.error(response.des);
                    }
                });
                UserManager.removeCollected(music);
                showToastRes(R.string.hy_collect_cancel);
            } else {
                Call<Result> call = ApiClient.getInstance().renewCollectMusics(user.id, rs);
                addCall(call);
                call.enqueue(new ResultCallback<Result>() {
                    @Override
                    public void onSuccess(Result response) {
                        EventBusHelper.post(new FocusEvent(CollectFocusEnum.CollectMusic));
                    }

                    @Override
                    public void onResult(Result response) {
                        Logger.error(response.des);
                    }
                });
                UserManager.addCollected(music);
                // Only adding a collection also submits the music's labels to MusicLabelManager.
                MusicLabelManager.build(music.labels, 3).submit();
                showToastRes(R.string.hy_collect_ok);
            }
            // Read back from UserManager, so the header reflects the local state just changed.
            headerView.updateCollectState(UserManager.isCollected(music.id));
        }
    }


    /**
     * Keeps fragments and titles in parallel lists that addPage grows together, so index i gives
     * both a page and its title. An index at or past getCount throws IndexOutOfBoundsException.
     */
    static class SongDetailPagerAdapter extends FragmentPagerAdapter {

        private final List<BaseFragment> fragments = new ArrayList<>();

        private final List<String> titles = new ArrayList<>();

        public SongDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored by addPage rather than making a new one.
            return getFragment(position);
        }

        public BaseFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addPage(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
