/*
 * Shows the current download queue as a selectable list and lets the user delete chosen entries or
 * add them to a playlist. The queue arrives in the arguments as a DownloadingMusicList and fills
 * the adapter; selection lives in the adapter, which reports back through onValue to keep the
 * select-all label and allChecked in step. Deletion goes through a confirm popup, then
 * DownloadManager.removeDownloadingMusic, whose result list replaces the adapter contents.
 * loadMusics uses the adapter, so it needs initView to have run first.
 */
package com.garvora.magic.fragments.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.download.DownloadingMusicManagerAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.fragments.PlaylistSelectFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.DownloadingMusic;
import com.garvora.magic.models.DownloadingMusicList;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.ConfirmPopup;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：下载队列管理
 */
public class DownloadingMusicManagerFragment extends BasePullRecyclerFragment implements
        ClickableListAdapter.ItemClickListener<DownloadingMusic>, IntCallback {

    /**
     * True when every row is selected; onCheck uses it to choose between selecting all and
     * clearing.
     */
    boolean allChecked;
    @BindView(R.id.llController) View llController;

    /**
     * Queue from the arguments; read only by loadMusics and not updated from delete results, since
     * setMusicList's parameter shadows it.
     */
    private DownloadingMusicList musicList;
    private DownloadingMusicManagerAdapter adapter;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvCheck) TextView tvCheck;
    private ConfirmPopup confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded_manager;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        tvTitle.setText(R.string.downloading_manager);
        allChecked = false;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadingMusicManagerAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are turned off, so the list changes only through the
        // arguments and delete results.
        recyclerView.setPullEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // The fragment is both the selection callback (onValue) and the row click handler.
        adapter.setSelectionListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Quick-play is hidden while this screen is resumed and shown again in onDetach.
        setQuickPlayVisible(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setQuickPlayVisible(true);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            // Null args leave the list empty; a missing entry gives null and loadMusics does
            // nothing, while a value of another type throws ClassCastException.
            musicList = (DownloadingMusicList) args.getSerializable("obj_param");
            loadMusics();
        }
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }


    @Override
    public void onValue(int value) {
        // Example: with 5 rows, value 5 switches the label to check_all_no and sets allChecked;
        // any other value, such as 4, restores check_all.
        if (value == adapter.size()) {
            tvCheck.setText(R.string.check_all_no);
            allChecked = true;
        } else {
            tvCheck.setText(R.string.check_all);
            allChecked = false;
        }
    }

    @Override
    public void onItemClick(View view, DownloadingMusic item, int position) {
        // Toggles the tapped row and redraws the whole list so the checkbox state shows.
        adapter.setMusicSelected(item, !adapter.isMusicSelected(item));
        adapter.notifyDataSetChanged();
    }


    private void loadMusics() {
        if (musicList != null) {
            adapter.replaceItems(musicList.musics);
            // A null or empty queue switches to the data_empty_downloading state.
            setErrorState((musicList.musics == null || musicList.musics.size() == 0),
                    R.string.data_empty_downloading);
        }
    }

    private void deleteMusics(DownloadingMusic... musics) {
        // bindToLifecycle ties the subscription to the fragment's lifecycle so results arriving
        // after teardown are not delivered.
        DownloadManager.removeDownloadingMusic(musics)
                .compose(bindToLifecycle())
                .subscribe(list -> setMusicList(list),
                        error -> {
                            handleError(error);
                            // The selection is already cleared by then, so the redraw shows rows
                            // unchecked; String.valueOf turns a null message into the text "null".
                            adapter.notifyDataSetChanged();
                            showLogMessage(String.valueOf(error.getMessage()));
                        });
        // Runs right after subscribing, not when the result arrives.
        adapter.clearSelection();
    }

    void setMusicList(List musicList) {
        // The list is pushed into the adapter only while attached, but the empty state is updated
        // either way.
        if (!isDetached()) {
            adapter.replaceItems(musicList);
        }
        setErrorState(musicList == null || musicList.size() == 0,
                R.string.data_empty_downloading);
    }

    static void handleError(Throwable error) {

    }

    private void deleteMusicCollection(Collection<DownloadingMusic> musics) {
        if (musics != null) {
            // toArray with an empty array returns a new array sized to the collection.
            deleteMusics(musics.toArray(new DownloadingMusic[0]));
        }
        // Selection is cleared even for a null collection.
        adapter.clearSelection();
    }


    private void showDeleteDialog(View view) {
        // The popup and its confirm action are set up once; later calls only reopen it anchored at
        // the given view.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmPopup(getContext());
            confirmDialog.show(getString(R.string.hy_delete_music_confirm),
                    v -> deleteSelected(v));
        }
        confirmDialog.showAt(view);
    }

    private void deleteSelected(View v) {
        // Deletes the adapter's selection as it stands at confirm time, not as it was when the
        // popup opened.
        deleteMusicCollection(adapter.getSelectedMusics().values());
    }

    @OnClick(R.id.ivBack)
    void onCancel() {
        goBack();
    }

    @OnClick(R.id.tvCheck)
    void onCheck() {
        // With no rows, the label and allChecked stay as they are.
        if (adapter.getItemCount() == 0) {
            showLogMessage(getString(R.string.hy_collect_empty));
            return;
        }
        if (allChecked) {
            allChecked = false;
            tvCheck.setText(R.string.check_all);
            adapter.clearSelection();
        } else {
            allChecked = true;
            tvCheck.setText(R.string.check_all_no);
            adapter.selectAll();
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvDelete)
    void onDelete(View view) {
        // An empty selection shows a toast instead of opening the confirm popup.
        if (adapter.getSelectedMusics().size() == 0) {
            showToastRes(R.string.select_empty);
        } else {
            showDeleteDialog(view);
        }
    }

    @OnClick(R.id.tvAddPlaylist)
    void addPlaylist() {
        if (adapter.getSelectedMusics().size() == 0) {
            showToastRes(R.string.select_empty);
        } else {
            // Keyed by musicInfo.id, so two queue entries with the same id become one entry in the
            // map handed to PlaylistSelectFragment.
            HashMap map = new HashMap<>();
            for (DownloadingMusic d : adapter.getSelectedMusics().values()) {
                map.put(d.musicInfo.id, d.musicInfo);
            }
            AppUtils.startFragmentWithObject(new PlaylistSelectFragment(), getContext(), map);
        }
    }
}
