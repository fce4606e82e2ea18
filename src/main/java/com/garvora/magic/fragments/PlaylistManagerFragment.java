/*
 * Lets the user select several playlists, passed in through the arguments, and delete them in one
 * request. The adapter reports the selected count through onValue, which updates the title and
 * enables or disables delete, and onCheck toggles selecting every row at once. Delete shows a
 * confirm popup whose action runs deleteSelected; that sends the selected ids, removes them from
 * local prefs on success, then after 200 ms leaves the screen and posts a "delete_playlist" event.
 * onArgumentsReady fills the adapter that initView creates.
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
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.DeletePlaylistRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.views.popup.ConfirmPopup;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PlaylistManagerFragment extends BasePullRecyclerFragment implements IntCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private PlaylistManagerAdapter adapter;
    private ConfirmPopup deleteDialog;

    private List<Playlist> playlists;
    /**
     * Changed only by onCheck; selections made row by row through the adapter leave it as it was.
     */
    boolean allChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_manager;
    }

    @Override
    protected void initView(PullRecyclerView listView) {
        // update state
        allChecked = false;
        // The title starts with a count of 0 and is rewritten by onValue as the selection changes.
        tvTitle.setText(getString(R.string.batch, 0));

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlaylistManagerAdapter();
        listView.setAdapter(adapter);
        // Pull-to-refresh and paging are off because the list is just the playlists passed in,
        // which is why onRefresh and onLoadMore do nothing.
        listView.setPullEnabled(false);
        listView.setLoadMoreEnabled(false);
        adapter.setSelectionListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            // Unchecked cast: the "obj_param" entry has to hold a serialized List of Playlist for
            // later iteration in onCheck to work.
            playlists = (List<Playlist>) arguments.getSerializable("obj_param");
        }

        // With no arguments or no list, the adapter stays empty and onCheck does nothing.
        if (playlists != null) {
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
    public void onValue(int value) {
        // value is the selected count from the adapter, for example 3 enables delete and formats
        // the title with 3, while 0 disables delete.
        tvDelete.setEnabled(value > 0);
        tvTitle.setText(getString(R.string.batch, value));
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        goBack();
    }

    @OnClick(R.id.tvCheck)
    void onCheck() {
        if (playlists != null) {
            if (allChecked) {
                allChecked = false;
                tvCheck.setText(R.string.check_all);
                // Clearing goes through the adapter in one call, while selecting everything marks
                // each passed-in playlist one by one.
                adapter.clearSelection();
            } else {
                allChecked = true;
                tvCheck.setText(R.string.check_all_no);
                for (Playlist playlist : playlists) {
                    adapter.updateSelection(playlist, true);
                }
            }
            // One full refresh after the change redraws every row's check state at once.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tvDelete)
    void onDelete(View v) {
        showDeleteConfirm(v);
    }

    void showDeleteConfirm(View v) {
        // The popup and its message and confirm action are set up only on the first delete tap;
        // later taps just show it again anchored at the tapped view.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmPopup(getContext());
            deleteDialog.show(getString(R.string.hy_delete_playlist_confirm),
                    view -> confirmDelete(view));
        }
        deleteDialog.showAt(v);
    }

    private void confirmDelete(View v) {
        deleteSelected();
    }

    private void deleteSelected() {
        showLoading();

        // Only the map's keys are used, as the playlist ids sent in the request.
        Map<String, Object> ids = adapter.getSelectedIds();

        final DeletePlaylistRequest request = new DeletePlaylistRequest();
        for (String id : ids.keySet()) {
            request.pids.add(id);
        }

        final Call<Result> call = ApiService.getApi().deletePlaylists(request);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // On success the local record drops the same ids before the delayed exit; loading
                // stays visible until that runnable hides it.
                AppPrefs.deleteRemoteList(request.pids);
                onDeleteSucceeded();
            }

            @Override
            public void onResult(Result result) {
                // The other outcome hides loading and shows the result's des text, leaving the
                // user on this screen.
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    private void onDeleteSucceeded() {
        // The delay is posted through tvTitle, so once unbind has cleared that field nothing is
        // scheduled.
        if (tvTitle != null) {
            tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 200 ms the loading state is hidden, and the toast is shown only while
                    // attached because getString needs a context.
                    hideLoading();
                    if (isAdded()) {
                        showLogMessage(getString(R.string.hy_delete_ok));
                    }
                    goBack();
                    // Posted after goBack as a plain string, for any EventBus subscriber that
                    // handles "delete_playlist".
                    EventBusHelper.post("delete_playlist");
                }
            }, 200);
        }
    }
}
