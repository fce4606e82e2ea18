/*
 * Searches the locally downloaded songs by keyword. The search runs from the keyboard's search or
 * Enter key, or from the right menu button. onSearch trims the text, ignores an empty keyword,
 * hides the keyboard and filters AppPrefs.getDownloadedMusics() by song name or singer. When
 * nothing matches, the empty view offers a link that opens the online SearchFragment with the same
 * keyword. Tapping a row plays the current results from that row, and MusicPlayAction events
 * redraw the rows so the playing state stays current.
 */
package com.garvora.magic.fragments.download;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.download.DownloadedMusicAdapter;
import com.garvora.magic.fragments.SearchFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.MusicMorePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedSearchFragment extends BasePullRecyclerFragment {

    @BindView(R.id.etKeyWord)
    EditText etKeyWord;

    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;


    private DownloadedMusicAdapter adapter;
    private String keyword;
    private MusicMorePopup musicPopup;

    /**
     * A single listener instance is kept in a field and set on etKeyWord in initView.
     */
    private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded_search;
    }

    @Override
    protected void initView(PullRecyclerView binding) {
        EventBusHelper.register(this);
        binding.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new DownloadedMusicAdapter();
        binding.setAdapter(adapter);
        adapter.setItemClickListener(this::onItemPlay);
        adapter.setChildClickListener(R.id.ivMore, this::onItemMore);
        binding.setLoadMoreEnabled(false);
        // Pull and load-more are both off, so the results change only through onSearch.
        binding.setPullEnabled(false);

        etKeyWord.setOnEditorActionListener(editorActionListener);
        AppUtils.showSoftInput(getContext(), etKeyWord);
    }

    final void onItemPlay(View view, Music item, int position) {
        playMusic(position);
    }

    void onItemMore(View view, Music item, int position) {
        showMusicMenu(item);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    boolean onEditorAction(TextView view, int id, KeyEvent event) {
        // An IME action may come with a null KeyEvent, so the event is checked before its key code
        // is read. Returning true consumes the key so the editor does not handle it as well.
        if (id == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            onSearch();
            return true;
        }
        return false;
    }

    /**
     * 在本地数据中快速搜索
     */
    public void filterLocalMusics() {
        //本地数据列表
        List<Music> musics = AppPrefs.getDownloadedMusics();

        // With no downloaded songs at all, the empty view links to online search and the adapter
        // is left untouched.
        if (musics == null || musics.size() == 0) {
            viewEmpty.showHtml(true, R.string.data_empty_download_search, this::openOnlineSearch);
        } else {
            List<Music> items = new ArrayList<>();
            for (Music item : musics) {
                // The match is a case-sensitive substring test: keyword "love" matches "Lovelove"
                // (at index 4) but not "Love".
                if (item.name.contains(keyword) || item.getAllSinger().contains(keyword)) {
                    items.add(item);
                }
            }

            if (items.size() > 0) {
                // show(false, -1) hides the empty view when there are results.
                viewEmpty.show(false, -1);
            } else {
                viewEmpty.showHtml(true, R.string.data_empty_download_search, this::onOnlineSearchClick);
            }
            // The list is replaced even when there are no matches, which clears the earlier
            // results.
            adapter.replaceItems(items);
        }
    }

    void openOnlineSearch(View view) {
        AppUtils.startFragmentWithId(new SearchFragment(), getContext(), keyword);
    }

    void onOnlineSearchClick(View view) {
        AppUtils.startFragmentWithId(new SearchFragment(), getContext(), keyword);
    }

    @OnClick(R.id.tvMenuLeft)
    void onClose(View view) {
        AppUtils.hideSoftInput(getContext(), view);
        goBack();
    }

    @OnClick(R.id.tvMenuRight)
    void onSearch() {
        // etKeyWord is null once the views are unbound, so a late click or editor action does
        // nothing.
        if (etKeyWord == null) return;
        keyword = etKeyWord.getText().toString().trim();
        if (keyword.length() == 0) {
            return;
        }
        AppUtils.hideSoftInput(getContext(), etKeyWord);
        filterLocalMusics();
        showToastText("DOWNLOADED_SEARCH");
    }

    @OnClick(R.id.btnClear)
    void onClear() {
        // Only the text is cleared; the shown results stay until the next search.
        etKeyWord.setText("");
    }

    private void playMusic(int position) {
        if (adapter != null && adapter.size() != 0) {
            // A throwaway Playlist holds every current row in adapter order, so the clicked row
            // position is also the start index in the play queue.
            Playlist p = new Playlist();
            p.id = "1111111111111111111";
            p.musics = new ArrayList<>();
            p.musics.addAll(adapter.getItems());
            handlePlayParam(new MusicClickPlayParam(position, p, false, "DOWNLOADED_MUSIC_CLICK"));
        }
    }

    private void showMusicMenu(Music music) {
        if (music != null) {
            if (musicPopup == null) {
                // The popup is created on first use and reused for later rows.
                musicPopup = new MusicMorePopup(getContext(), false);
            }
            musicPopup.showMusic(music, null);
            // The popup is anchored to the keyword field.
            musicPopup.show(etKeyWord);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // Only play-state and track changes redraw the rows; other actions are ignored.
        if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED || action.status == MusicPlayAction.TRACK_CHANGED) {
            adapter.notifyDataSetChanged();
        }
    }
}
