/*
 * Shows a two-row popup, timer and search same, for one song and runs the tapped row. The
 * constructor inflates the same layout as MusicMorePopup and wires cancel through
 * SimplePopupCancelListener and row taps through MoreActClickListener to onActionClick. bindMusic
 * then sets the song and the timer label, and show displays the popup. Unlike MusicMorePopup,
 * performAction closes the popup inside each case, not before the switch.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.MorePopAdapter;
import com.garvora.magic.constants.StringWrapper;
import com.garvora.magic.constants.ToggleState;
import com.garvora.magic.fragments.SearchFragment;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.models.Music;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐更多操作
 */
public class MusicSimpleMorePopup {
    private Context context;
    private AnimatedPopup popupWindow;
    private TextView titleView;
    private MorePopAdapter adapter;
    /**
     * Kept as a field so the timer dialog can be anchored on the list.
     */
    private RecyclerView recyclerView;

    private Music music;
    private boolean searchByKeyword;
    private TimingSetPopup timerDialog;
    private boolean fromPlayer;

    /**
     * Fixed at two rows, codes 7 and 9, built once in the constructor.
     */
    private List<CommonMoreAct> moreActions = new ArrayList<>();

    public MusicSimpleMorePopup(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.pop_common_action, null);
        popupWindow = new AnimatedPopup(v, R.id.pop_layout);

        recyclerView = (RecyclerView) v.findViewById(R.id.rvList);
        titleView = (TextView) v.findViewById(R.id.tvTitle);
        v.findViewById(R.id.btnCancel).setOnClickListener(SimplePopupCancelListener.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MorePopAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(MoreActClickListener.of(this));

        moreActions.add(new CommonMoreAct(7, R.string.hy_timing, R.drawable.ic_more_timing_un));
        moreActions.add(new CommonMoreAct(9, R.string.tv_music_search_same, R.drawable.ic_more_search));
        adapter.replaceItems(moreActions);
    }

    final void cancel(View v) {
        if (popupWindow != null) {
            popupWindow.hide();
        }
    }

    final void onActionClick(View v, CommonMoreAct act, int position) {
        performAction(act.getAct());
    }

    /**
     * A null song is ignored, leaving any earlier song and label in place.
     */
    public void bindMusic(Music music) {
        if (moreActions != null && music != null) {
            this.music = music;
            // Any time index above zero switches the timer row to its active label; the icon stays
            // the same.
            boolean timingMode = (AppPrefs.getTimeIndex() > 0);
            for (CommonMoreAct act : moreActions) {
                if (act.getAct() == 7) {
                    if (timingMode) {
                        act.updateInfo(R.string.hy_timinged, R.drawable.ic_more_timing_un);
                    } else {
                        act.updateInfo(R.string.hy_timing, R.drawable.ic_more_timing_un);
                    }
                }
            }

            if (titleView != null) {
                titleView.setText(music.name);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Timing dismisses the popup while search hides it; any other code does nothing and leaves it
     * open.
     */
    private void performAction(int act) {
        switch (act) {
            case 7:
                popupWindow.dismiss();
                timing(recyclerView);
                break;
            case 9:
                popupWindow.hide();
                searchSame();
                break;
        }
    }

    /**
     * Unlike MusicMorePopup, there is no context check or exception catch here.
     */
    public void show(View v) {
        popupWindow.showAtCenter(v);
    }


    /**
     * 定时
     */
    private void timing(View v) {

        if (timerDialog == null) {
            timerDialog = new TimingSetPopup(context);
        }
        timerDialog.show(v);
        AppUtils.logEvent(context, "MUSIC_MORE_TIMESET");
    }

    /**
     * 查找相似
     */
    private void searchSame() {
        if (music != null) {
            AppUtils.logEvent(context, "MUSIC_SAME_CLICK");
            // Keyword mode posts the name as a StringWrapper event instead of opening
            // SearchFragment.
            if (searchByKeyword) {
                EventBusHelper.post(new StringWrapper(music.name));
            } else {
                if (fromPlayer) {
                    EventBusHelper.post(new ToggleState());
                }
                AppUtils.startFragmentWithId(new SearchFragment(), context, music.name);
            }
        }
    }

    public void setSearchByKeyword(boolean searchByKeyword) {
        this.searchByKeyword = searchByKeyword;
    }

    /**
     * Sets fromPlayer, which makes searchSame post ToggleState before opening the search screen.
     */
    public void setLocalMode(boolean fromPlayer) {
        this.fromPlayer = fromPlayer;
    }
}
