/*
 * Shows a grid of tracks from MusicLabelManager.fetchRandomMusic under a header with a title, a
 * subtitle and, for a signed-in user, a tip built from that user's labels. onRecyclerViewReady
 * sets up the grid, header and click handling, then starts the first fetch through
 * updateHeaderAlpha. showMusicList wraps the result in a Playlist that a tapped cell plays from
 * its position, and showLoadError ends the indicators. Login state decides whether labels are
 * fetched; buildLabelText turns them into text through lazily built code-to-name maps. The
 * event-bus registration made in onRecyclerViewReady is undone in onDetach.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.garvora.magic.adapters.RandomMusicAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.adapters.viewholder.HeaderViewFactory;
import com.garvora.magic.adapters.viewholder.HeaderViewHolder;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BaseNavRecyclerFragment;
import com.garvora.magic.manager.MusicLabelManager;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.models.Labels;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.views.widgets.pullview.core.SpacingItemDecoration;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation names fragment_random as the layout for this fragment.
 */
@EFragment(R.layout.fragment_random)
public class RandomFragment extends BaseNavRecyclerFragment {

    /**
     * Bound by id when the view is created, then handed to setNavViews together with the header.
     */
    @ViewById
    ImageView blurBackground;

    RandomMusicAdapter adapter;
    /**
     * The grid's span count, which is also passed as the first argument of fetchRandomMusic.
     */
    int columnCount;

    /**
     * Null until the first successful fetch, so taps before then do nothing. Each later success
     * replaces it.
     */
    private Playlist playlist;

    @Override
    protected void onRecyclerViewReady(PullRecyclerView pullRecyclerView) {
        super.onRecyclerViewReady(pullRecyclerView);
        setPage(UmengPageEnum.RANDOM);
        // Paired with unregister in onDetach; the onEvent methods receive events only between the
        // two calls.
        EventBusHelper.register(this);

        // As many grid columns as covers fit across the screen
        int screenWidth = AppUtils.getScreenWidth(getContext());
        int itemWidth = getResources().getDimensionPixelOffset(R.dimen.random_cover_width);
        // Integer division drops the remainder: for example, a 1080 px screen with 320 px covers
        // gives 3 columns with 120 px left over. The cover width must not exceed the screen width,
        // because GridLayoutManager rejects a span count of 0.
        columnCount = screenWidth / itemWidth;

        pullRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        adapter = new RandomMusicAdapter();
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), R.dimen.spacing_zero));
        // Load-more is off, which is why onLoadMore is empty; new data arrives only through
        // refresh.
        pullRecyclerView.setLoadMoreEnabled(false);

        // Kept in a field so updateLoginState and showLabelTips can change the tip later.
        headerView2 = createHeaderView();
        pullRecyclerView.setHeaderView(headerView2);

        setNavViews(headerView2, blurBackground);
        // The loading state stays visible until showMusicList or showLoadError hides it.
        showLoading();
        // Starts the first track fetch and, in the same call, settles the header tip for the
        // current login state.
        updateHeaderAlpha();

        adapter.setOnItemClickListener(new ItemClickListener<Music>() {
            @Override
            public void onItemClick(View view, Music data, int position) {
                if (playlist != null) {
                    // Undoes the setLoading(true) made when the list arrived, then plays the
                    // playlist from the tapped position.
                    adapter.setLoading(false);
                    PlayerManager.play(playlist, position);
                    notifyMainTabChange(true);
                    NetworkUtils.reportEvent(getContext(), UmengEventEnum.RANDOM_MUSIC_CLICK);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyMainVisibility(true);
        notifyMainTabChange(true);
    }

    /**
     * Null until onRecyclerViewReady creates it, hence the null checks in updateLoginState and
     * showLabelTips.
     */
    private HeaderViewHolder headerView2;


    /**
     * Code-to-name caches for the three label kinds, filled on first use by buildLabelText and
     * reused afterwards.
     */
    private HashMap<Integer, String> feelsLabels;
    private HashMap<Integer, String> genresLabels;
    private HashMap<Integer, String> specsLabels;


    /**
     * With no signed-in user the fetch is made with a null id. The result or error is delivered on
     * the Android main thread because both handlers touch views. The subscription is kept through
     * addSubscription.
     */
    void updateHeaderAlpha() {

        Logger.debug("**********随听加载*******");

        User user = UserManager.getCurrentUser();
        String userId = null;
        if (user != null) {
            userId = user.id;
        }
        addSubscription(MusicLabelManager.fetchRandomMusic(columnCount, userId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showMusicList, this::showLoadError));
        // The tip is refreshed with every track fetch, so each refresh also reloads labels for a
        // signed-in user.
        updateLoginState(user != null);
    }

    private void showMusicList(ArrayList musics) {

        // Each success builds a new playlist with a fixed id and title around the raw list from
        // the fetch, replacing the previous one.
        playlist = new Playlist("2222222222222222222", "随听");
        playlist.musics = musics;
        adapter.setLoading(true);
        adapter.setPlaylist(playlist);
        // Both indicators are ended because this path serves the first load, the refresh listener
        // and pull-to-refresh alike.
        stopLoadMore();
        hideLoading();
    }


    private void showLoadError(Throwable throwable) {
        // Only an unknown host produces a toast; other failures just end the indicators, leaving
        // any earlier list on screen.
        if (throwable instanceof UnknownHostException) {
            showToast(getString(R.string.network_error));
        }
        stopLoadMore();
        hideLoading();
    }


    public void onEvent(MusicPlayAction action) {
        // Only statuses 3 and 4 trigger a redraw; every other play action is ignored.
        if (action.status == 4 || action.status == 3) {
            notifyDataChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the full loading state before fetching, unlike onRefresh, which relies on the
            // pull indicator.
            showLoading();
            updateHeaderAlpha();
        }
    };


    @Override
    protected void onRefresh(RecyclerView refreshView) {
        // showMusicList or showLoadError ends the pull indicator once the fetch completes.
        updateHeaderAlpha();
    }

    @Override
    protected void onLoadMore(RecyclerView loadMoreView) {

    }

    private HeaderViewHolder createHeaderView() {
        HeaderViewHolder viewHolder = HeaderViewFactory.create(getContext());
        viewHolder.setTitle(R.string.random);
        viewHolder.setSubTitle(R.string.random_des);
        viewHolder.setIvRefreshGuideState(true);
        // Full width, with height set by the header's content.
        viewHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewHolder;
    }


    public void onEvent(String event) {
        // Any string other than these two is ignored.
        if (event.equals("user_login")) {
            updateLoginState(true);
        } else if (event.equals("user_logout")) {
            updateLoginState(false);
        }
    }


    private void updateLoginState(boolean isLogin) {
        // Before the header exists this does nothing; the login state is applied on the next
        // updateHeaderAlpha call.
        if (headerView2 != null) {
            if (isLogin) {
                // Labels are fetched again on each login event and each track fetch; fetch errors
                // are only printed.
                addSubscription(MusicLabelManager.fetchLabels().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showLabelTips, RandomFragment::logError));
            } else {
                // When signed out, the tip text is cleared and both flags are off.
                headerView2.setTvRandomTipMsg(null, false, false);
            }
        }
    }

    private void showLabelTips(Labels labels) {
        // A null result leaves the tip as it was.
        if (labels == null) return;
        if (headerView2 != null) {
            // With no labels of any kind, the generic random_tips text is shown; otherwise the tip
            // names one label of each kind.
            if (labels.feels.size() == 0 && labels.genres.size() == 0 && labels.specs.size() == 0) {
                headerView2.setTvRandomTipMsg(getString(R.string.random_tips), true, false);
            } else {
                headerView2.setTvRandomTipMsg(buildLabelText(labels), true, true);
            }
        }
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }


    /**
     * Uses only the first code of each list and skips codes missing from the maps. For example,
     * feels [5, 7], genres [] and specs [9], with 5 mapped to Calm and 9 to Piano, build
     * "Calm,Piano,", which is returned as "Calm,Piano". If no code matches, the result is empty.
     */
    private String buildLabelText(Labels labels) {
        StringBuilder sb = new StringBuilder();
        // Built once per instance; the code and value arrays are paired by index, so the i-th code
        // maps to the i-th name.
        if (feelsLabels == null) {
            feelsLabels = new HashMap<>();
            int[] code_feels = getResources().getIntArray(R.array.label_feels_code);
            String[] feels = getResources().getStringArray(R.array.label_feels_values);

            for (int i = 0; i < code_feels.length; i++) {
                feelsLabels.put(code_feels[i], feels[i]);
            }
        }
        if (genresLabels == null) {
            genresLabels = new HashMap<>();
            int[] code_genres = getResources().getIntArray(R.array.label_genres_code);
            String[] genres = getResources().getStringArray(R.array.label_genres_values);
            for (int i = 0; i < code_genres.length; i++) {
                genresLabels.put(code_genres[i], genres[i]);
            }
        }
        if (specsLabels == null) {
            specsLabels = new HashMap<>();
            int[] code_specs = getResources().getIntArray(R.array.label_specs_code);
            String[] specs = getResources().getStringArray(R.array.label_specs_values);
            for (int i = 0; i < code_specs.length; i++) {
                specsLabels.put(code_specs[i], specs[i]);
            }
        }

        if (labels.feels.size() > 0) {
            int code = labels.feels.get(0);
            if (feelsLabels.get(code) != null) {
                sb.append(feelsLabels.get(code) + ",");
            }
        }
        if (labels.genres.size() > 0) {
            int code = labels.genres.get(0);
            if (genresLabels.get(code) != null) {
                sb.append(genresLabels.get(code) + ",");
            }
        }
        if (labels.specs.size() > 0) {
            int code = labels.specs.get(0);
            if (specsLabels.get(code) != null) {
                sb.append(specsLabels.get(code) + ",");
            }
        }
        // With nothing appended there is no comma, and the empty text is returned as is. Otherwise
        // everything from the last comma onward is cut, which removes only the trailing separator.
        if (sb.toString().lastIndexOf(",") == -1) {
            return sb.toString();
        } else {
            return sb.toString().substring(0, sb.toString().lastIndexOf(","));
        }
    }
}
