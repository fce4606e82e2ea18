/*
 * Lets the user pick songs from a playlist passed in the arguments and ask for their deletion. The
 * list is fixed, with pull and load-more turned off. The adapter reports the selected count
 * through onValue, which updates the title and enables delete. Confirming a delete posts the
 * selected songs on the event bus as a CollectMusic event and goes back, so the list screen does
 * the removal. Quick play is hidden while this screen is resumed and shown again on detach.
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
import com.garvora.magic.adapters.MusicSelectAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.views.popup.ConfirmPopup;

public class CollectMusicsManagerFragment extends BasePullRecyclerFragment implements IntCallback {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private Playlist playlist;
    private ConfirmPopup confirmDialog;
    private MusicSelectAdapter adapter;
    private boolean isAllChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_select;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        tvTitle.setText(getString(R.string.batch, 0));
        tvDelete.setVisibility(View.VISIBLE);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MusicSelectAdapter();
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setPullEnabled(false);
        pullRecyclerView.setLoadMoreEnabled(false);
        adapter.setSelectionListener(this);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            // The playlist arrives under obj_param; without it the adapter gets no items.
            playlist = (Playlist) args.getSerializable("obj_param");
        }
        // Each new set of arguments starts with the select-all toggle off.
        isAllChecked = false;
        if (playlist != null) {
            adapter.replaceItems(playlist.musics);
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
        // Delete is enabled only while something is selected: a count of 3 enables it and shows 3
        // in the batch title, and 0 disables it.
        tvDelete.setEnabled(value > 0);
        tvTitle.setText(getString(R.string.batch, value));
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
        // Toggles between clearing and selecting every song, and the button text then offers the
        // opposite action.
        if (isAllChecked) {
            isAllChecked = false;
            tvCheck.setText(R.string.check_all);
            adapter.clearSelection();
        } else {
            isAllChecked = true;
            tvCheck.setText(R.string.check_all_no);
            // Select-all goes through the playlist one song at a time, while clearing uses the
            // adapter's own clearSelection.
            for (Music mu : playlist.musics) {
                adapter.updateSelection(mu, true);
            }
        }
        // A full refresh so every row redraws its check state.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvDelete)
    void onDelete(View view) {
        // The popup and its confirm action are set up only on the first click; later clicks only
        // show it again at the clicked view.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmPopup(getContext());
            confirmDialog.show(getString(R.string.hy_delete_music_confirm), this::submitSelection);
        }
        confirmDialog.showAt(view);
    }

    void submitSelection(View view) {
        // The list screen's CollectFocusInfo handler treats this non-null payload as the songs to
        // delete, so that screen runs the request after this one goes back.
        EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.CollectMusic, adapter.getSelectedMusics()));
        goBack();
    }
}
