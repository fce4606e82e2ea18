/*
 * Shows local tracks passed in through the arguments and lets the user select tracks one by one or
 * all at once. After a popup confirmation it passes the selected tracks to MusicDataManager and
 * shows the returned list instead. The adapter reports the selected count through onValue, which
 * keeps the check-all label and allChecked in step with manual taps, while onCheck sets both
 * directly. Quick play is hidden while the screen is resumed and shown again on destroy, and each
 * successful reload posts an EmptyPayload on the event bus.
 */
package com.garvora.magic.fragments.local;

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
import com.garvora.magic.adapters.LocalMusicManagerAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.constants.EmptyPayload;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.models.LocalMusicList;
import com.garvora.magic.views.popup.ConfirmPopup;

import java.util.Collection;
import java.util.List;

/**
 * 描述:  管理本地音乐
 * <p>
 */
public class LocalMusicManagerFragment extends BaseFragment implements ClickableListAdapter.ItemClickListener<LocalMusic>, IntCallback {

    /**
     * Filled and cleared by the generated view binder, so these fields stay package-visible.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCheck)
    TextView tvCheck;

    /**
     * Created in initViews; onArgumentsReady uses it, so initViews must have run before arguments
     * arrive.
     */
    private LocalMusicManagerAdapter adapter;
    /**
     * Created on the first delete request and reused after that.
     */
    private ConfirmPopup dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_manager;
    }

    @Override
    protected void initViews() {

        tvTitle.setText(R.string.local_music_manager);

        // Starting false makes the first check tap select everything.
        allChecked = false;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LocalMusicManagerAdapter();
        recyclerView.setAdapter(adapter);
        // Both callbacks go to this fragment: selection counts to onValue and row taps to
        // onItemClick.
        adapter.setSelectionListener(this);
        adapter.setItemClickListener(this);
    }


    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle == null)
            return;
        // The list is read from the "obj_param" key. A missing bundle or list returns early, which
        // leaves the adapter empty and the error state untouched.
        LocalMusicList localMusicList = (LocalMusicList) bundle.getSerializable("obj_param");
        if (localMusicList == null)
            return;
        adapter.replaceItems(localMusicList.musics);

        // A null or zero-size list shows the data_empty_local message in place of the list.
        setErrorState((localMusicList.musics == null || localMusicList.musics.size() == 0), R.string.data_empty_local);
    }


    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setQuickPlayVisible(true);
    }


    /**
     * 删除本地音乐在手机中的文件
     **/
    private void deleteMusics(LocalMusic... localMusics) {
        // bindToLifecycle ties the subscription to the fragment lifecycle. The list it emits
        // replaces the adapter contents in onMusicsLoaded.
        MusicDataManager.getLocalMusicsFor(localMusics)
                .compose(bindToLifecycle())
                .subscribe(this::onMusicsLoaded, this::onLoadError);
    }

    private void onMusicsLoaded(List localMusicsList) {
        hideLoading();
        // Selection is cleared before the new items arrive, so no entry from the previous list
        // stays selected.
        adapter.clearSelection();
        if (isAdded()) adapter.replaceItems(localMusicsList);
        setErrorState(localMusicsList == null || localMusicsList.size() == 0,
                R.string.data_empty_local);

        // Posted after every successful reload, including when the new list is empty.
        EventBusHelper.post(new EmptyPayload());
    }

    /**
     * Errors clear the loading state and show a message, and the list keeps its current items.
     */
    private void onLoadError(Throwable throwable) {
        hideLoading();
        showLogMessage(throwable.toString());
    }

    private void deleteSelectedMusics(Collection<LocalMusic> selectedMusics) {
        showLoading();
        // Passing a zero-length array makes toArray return a new array sized to the collection.
        deleteMusics(selectedMusics.toArray(new LocalMusic[0]));
        // Selection is cleared only when the request succeeds, so a failed request keeps the
        // current selection.
    }

    /**
     * value is the adapter's selected count. With 5 rows, 5 selected gives check_all_no and
     * allChecked true, and 4 selected gives check_all and false.
     */
    @Override
    public void onValue(int value) {
        if (value == adapter.size()) {
            tvCheck.setText(R.string.check_all_no);
            allChecked = true;
        } else {
            tvCheck.setText(R.string.check_all);
            allChecked = false;
        }
    }

    @Override
    public void onItemClick(View view, LocalMusic item, int position) {
        adapter.setSelected(item, !adapter.isSelected(item));
        // A full refresh redraws every row so the toggled selection mark shows.
        adapter.notifyDataSetChanged();
    }


    private void handleView(View view) {
        // The message and confirm callback are set only when the popup is first created; later
        // calls only show it again at the new anchor.
        if (dialog == null) {
            dialog = new ConfirmPopup(getContext());
            dialog.show(getString(R.string.hy_delete_music_confirm), this::onDeleteConfirmed);
        }
        dialog.showAt(view);
    }

    private void onDeleteConfirmed(View v) {
        // The selection is read when the user confirms, not when the popup opened.
        deleteSelectedMusics(adapter.getSelectedMusics().values());
    }


    @OnClick(R.id.ivBack)
    void onCancel() {
        goBack();
    }

    /**
     * true while the label offers to clear the selection; onCheck and onValue keep the two in
     * step.
     */
    private boolean allChecked;

    @OnClick(R.id.tvCheck)
    void onCheck() {
        // An empty list shows a message and leaves the flag and label unchanged.
        if (adapter.getItemCount() == 0) {
            showLogMessage(getString(R.string.hy_collect_empty));
        } else {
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

    }

    @OnClick(R.id.tvDelete)
    void onDelete(View anchorView) {
        // With nothing selected, a toast is shown and no popup opens.
        if (adapter.getSelectedMusics().size() == 0) {
            showToastRes(R.string.select_empty);
        } else {
            handleView(anchorView);
        }
    }
}
