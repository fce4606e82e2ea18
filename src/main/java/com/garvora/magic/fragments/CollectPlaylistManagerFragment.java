/*
 * Batch-selection screen for the collected playlists passed in as a serialized list. The user
 * checks rows or toggles check-all, then confirms deletion. It loads nothing itself: pull and
 * load-more are turned off and their callbacks are empty. The adapter reports the selected count
 * through onValue, which updates the title and the delete button. Confirming posts a
 * CollectFocusInfo carrying the selected ids and closes the screen, and the list fragment
 * subscribed to that event sends the deletion to the server.
 */
package com.garvora.magic.fragments;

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
import com.garvora.magic.adapters.PlaylistManagerAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.views.popup.ConfirmPopup;

import java.util.List;

public class CollectPlaylistManagerFragment extends BasePullRecyclerFragment implements IntCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private PlaylistManagerAdapter adapter;
    private ConfirmPopup deleteDialog;
    /**
     * Tracks only the check-all button's own state. Checking rows one by one never changes it.
     */
    private boolean allChecked;
    private List<Playlist> playlists;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_manager;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        // The title starts at a count of 0 until the adapter reports a selection.
        tvTitle.setText(getString(R.string.batch, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlaylistManagerAdapter();
        adapter.setEditMode(true);
        recyclerView.setAdapter(adapter);

        recyclerView.setPullEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        adapter.setSelectionListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // This is reset whenever arguments arrive, so the check-all button starts in its "check
        // all" state.
        allChecked = false;
        if (arguments != null) {
            // The list the caller placed under "obj_param". If it is missing, the screen stays
            // empty and onCheck does nothing.
            playlists = (List<Playlist>) arguments.getSerializable("obj_param");
        }

        if (playlists != null) {
            // This uses adapter, so initView must already have run.
            adapter.replaceItems(playlists);
        }
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onValue(int payload) {
        // Delete is enabled only while at least one row is selected. For example, a count of 0
        // disables it and the title shows 0.
        tvDelete.setEnabled(payload > 0);
        tvTitle.setText(getString(R.string.batch, payload));
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setQuickPlayVisible(true);
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        goBack();
    }

    @OnClick(R.id.tvCheck)
    void onCheck() {
        // Without a list there is nothing to select, and the button does nothing.
        if (playlists != null) {
            if (allChecked) {
                allChecked = false;
                tvCheck.setText(R.string.check_all);
                adapter.clearSelection();
            } else {
                allChecked = true;
                tvCheck.setText(R.string.check_all_no);

                // Each playlist is marked one by one. The adapter is then told to redraw once,
                // below, instead of once per row.
                for (Playlist playlist : playlists) {
                    adapter.updateSelection(playlist, true);
                }
            }
            // The whole list is redrawn so every row's check state matches the new selection.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tvDelete)
    void onDelete(View anchor) {
        // The popup and its confirm action are created on the first tap only. Later taps reuse it
        // and just show it at the new anchor.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmPopup(getContext());
            deleteDialog.show(getString(R.string.hy_delete_playlist_confirm),
                    this::confirmDelete);
        }
        deleteDialog.showAt(anchor);
    }

    void confirmDelete(View anchor) {
        // Only the ids are posted before leaving. The subscriber in the list fragment performs the
        // deletion and reloads.
        EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectPlaylist, adapter.getSelectedIds()));
        goBack();
    }
}
