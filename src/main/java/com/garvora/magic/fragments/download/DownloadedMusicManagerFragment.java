/*
 * Lets the user select downloaded tracks from a list passed in the fragment arguments, then delete
 * them or add them to a playlist. Selection state lives in the adapter. The adapter's selection
 * listener calls onValue, which keeps the check-all label and allChecked in step, and onCheck
 * toggles select-all or clear-all. A delete goes through a confirm popup, then DownloadManager,
 * then onDeleteResult. In delete mode, onDeleteResult removes the deleted songs locally and posts
 * a MusicListResult. Otherwise it replaces the list with the one returned. The quick-play bar is
 * hidden on resume and shown again on detach.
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

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.download.DownloadMusicManagerAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.constants.MusicListResult;
import com.garvora.magic.fragments.PlaylistSelectFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.DownloadManager;
import com.garvora.magic.models.DownloadedMusicList;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.ConfirmPopup;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own row-click listener and as the adapter's integer selection callback.
 */
public class DownloadedMusicManagerFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<Music>,
        IntCallback {

    @BindView(R.id.tvCheck)
    TextView tvCheck;

    /**
     * True while the label reads un-check-all. onCheck uses it to decide between clearing and
     * selecting everything.
     */
    private boolean allChecked;
    private ConfirmPopup deleteConfirmDialog;

    /**
     * Read from the key_is_boolean argument. It decides whether delete results are applied by
     * local removal or by full replacement.
     */
    private boolean isDeleteMode;
    private DownloadMusicManagerAdapter managerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded_manager;
    }


    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        allChecked = false;
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pullRecyclerView.setPullEnabled(false);
        pullRecyclerView.setLoadMoreEnabled(false);
        managerAdapter = new DownloadMusicManagerAdapter();
        pullRecyclerView.setAdapter(managerAdapter);
        managerAdapter.setSelectionListener(this);
        managerAdapter.setItemClickListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        // managerAdapter is used here, so initView must already have created it. A null bundle or
        // a null list leaves the adapter empty, and no empty view is shown.
        if (bundle != null) {
            DownloadedMusicList musicList = (DownloadedMusicList) bundle.getSerializable("obj_param");
            isDeleteMode = bundle.getBoolean("key_is_boolean");
            if (musicList != null) {
                managerAdapter.replaceItems(musicList.musics);
                showEmptyView(musicList.musics == null || musicList.musics.size() == 0, R.string.data_empty_download);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
    }

    @Override
    public void onValue(int value) {
        // The reported value is compared with the adapter size. For example, 5 of 5 switches the
        // label to un-check-all and sets allChecked, while 3 of 5 restores check-all. With an
        // empty list, 0 equals 0, so allChecked becomes true.
        if (value == managerAdapter.size()) {
            tvCheck.setText(R.string.check_all_no);
            allChecked = true;
        } else {
            tvCheck.setText(R.string.check_all);
            allChecked = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setQuickPlayVisible(true);
    }

    @Override
    public void onItemClick(View view, Music music, int position) {
        // Toggles the tapped song's selection. The whole list is then redrawn to update the row
        // marks.
        managerAdapter.setMusicSelected(music, !managerAdapter.isMusicSelected(music));
        managerAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivBack)
    void onCancel() {
        goBack();
    }

    @OnClick(R.id.tvCheck)
    void onCheck() {
        // An empty list only shows a toast, so allChecked and the label stay as they are.
        if (managerAdapter.getItemCount() == 0) {
            showToastText(getString(R.string.hy_collect_empty));
            return;
        }
        if (allChecked) {
            allChecked = false;
            tvCheck.setText(R.string.check_all);
            managerAdapter.clearSelection();
        } else {
            allChecked = true;
            tvCheck.setText(R.string.check_all_no);
            managerAdapter.selectAll();
        }
        managerAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvDelete)
    void onDelete(View view) {
        // Deleting with nothing selected only shows a toast. Otherwise confirmation is required
        // before any file is removed.
        if (managerAdapter.getSelectedMusics().size() == 0) {
            showToastRes(R.string.select_empty);
        } else {
            showDeleteConfirm(view);
        }
    }

    @OnClick(R.id.tvAddPlaylist)
    void addPlaylist() {
        if (managerAdapter.getSelectedMusics().size() == 0) {
            showToastRes(R.string.select_empty);
        } else {
            // The selected songs are passed to the playlist picker as its argument object, after a
            // cast to Serializable.
            AppUtils.startFragmentWithObject(new PlaylistSelectFragment(), getContext(), (Serializable) managerAdapter.getSelectedMusics());
        }
    }

    private void deleteMusics(Music... musics) {
        // The result handler receives the same array that was deleted, so delete mode can remove
        // exactly those songs from the adapter.
        DownloadManager.deleteDownloadedFiles(getContext(), musics)
                .compose(bindToLifecycle())
                .subscribe(list -> onDeleteResult(musics, list), this::onDeleteError);
        // The selection is cleared right after subscribing, before the result arrives. That is why
        // the error path only needs to redraw the rows.
        managerAdapter.clearSelection();
    }

    void onDeleteResult(Music[] musics, List list) {
        boolean empty = true;
        // In delete mode the returned list and the empty view are ignored. The deleted songs are
        // broadcast and removed locally instead.
        if (isDeleteMode) {
            EventBusHelper.post(new MusicListResult(true, Arrays.asList(musics)));
            managerAdapter.removeAll(Arrays.asList(musics));
            return;
        }
        managerAdapter.replaceItems(list);
        // Otherwise a null or empty returned list, such as after deleting every song, shows the
        // empty view, and any other result hides it.
        if (list != null && list.size() != 0) {
            empty = false;
        }
        showEmptyView(empty, R.string.data_empty_download);
    }

    static void handleError(Throwable th) {
    }

    private void onDeleteError(Throwable th) {
        // The selection was already cleared, so redraw the rows and report the failure.
        managerAdapter.notifyDataSetChanged();
        // Falls back to toString when the throwable has no localized message.
        String message = th.getLocalizedMessage();
        showLogMessage(message != null ? message : th.toString());
    }

    private void deleteMusicCollection(Collection<Music> collection) {
        if (collection != null) {
            deleteMusics(collection.toArray(new Music[0]));
        }
    }

    private void showDeleteConfirm(View view) {
        // The popup, together with its message and confirm callback, is set up only on the first
        // call. Later calls just show it again at the tapped view.
        if (deleteConfirmDialog == null) {
            this.deleteConfirmDialog = new ConfirmPopup(getContext());
            this.deleteConfirmDialog.show(getString(R.string.hy_delete_music_confirm), this::deleteSelected);
        }
        deleteConfirmDialog.showAt(view);
    }

    void deleteSelected(View view) {
        // The selection is read when the user confirms rather than when the popup opens, and its
        // values are turned into an array for deleteMusics.
        deleteMusicCollection(managerAdapter.getSelectedMusics().values());
    }

}
