/*
 * Lists downloaded music in a pull recycler with an edit mode for selecting and deleting tracks.
 * setupRecyclerView registers with the event bus and attaches a MusicAdapter with refresh and
 * load-more turned off. It also wires the item, selection and row-child listeners, then requests
 * the downloaded list, whose result fills the adapter. Edit, select-all and delete clicks change
 * the adapter's edit mode and selection, while updateEditState and onSelectionCountChanged keep
 * the title, select-all label, delete button, empty view and player bar in step. allSelected is
 * shared by the select-all click and the selection-count callback.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.listeners.MusicItemListener;
import com.garvora.magic.adapters.MusicAdapter;
import com.garvora.magic.adapters.listeners.SelectionListener;
import com.garvora.magic.utils.EventBus;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BasePullRecyclerFragment;
import com.garvora.magic.manager.MusicManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.views.dialog.MusicActionDialog;
import com.garvora.magic.views.dialog.PopupDialog;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import java.util.Collection;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_download_music_list)
public class DownloadMusicFragment extends BasePullRecyclerFragment
        implements MusicItemListener, SelectionListener<Music> {

    @ViewById
    TextView titleText;
    @ViewById
    TextView selectAllText;
    @ViewById
    TextView downloadButton;
    @ViewById
    View emptyView;

    /**
     * Created in setupRecyclerView; the handlers below read its edit mode and selection.
     */
    MusicAdapter adapter;
    boolean allSelected;
    PopupDialog popupDialog;
    private View popupView;
    private MusicActionDialog musicDialog;

    // Nothing to do with the result of a deletion
    private static void notifyListChanged(List musics) {
    }

    /**
     * A null track is ignored; the single action dialog is built on first use, rebound to the
     * track and anchored at the focused view.
     */
    private void showMusicDialog(Music music) {
        if (music != null) {
            if (musicDialog == null) {
                musicDialog = new MusicActionDialog(getContext(), false);
            }
            musicDialog.bind(music, null);
            musicDialog.show(getActivity().getCurrentFocus());
        }
    }

    /**
     * The listeners are reattached on each call, and confirm reads the adapter's selection when it
     * is tapped, not when the popup opened.
     */
    private void showConfirmPopup(String title, View parent) {
        if (popupView == null) {
            popupView = getActivity().getLayoutInflater()
                    .inflate(R.layout.dialog_music_delete_confirm_layout, null);
        }
        ((TextView) popupView.findViewById(R.id.title))
                .setText(title);
        if (popupDialog == null) {
            popupDialog = new PopupDialog(popupView, 2131624276);
        }
        popupView.findViewById(R.id.confirm).setOnClickListener(v -> {
            deleteMusicCollection(adapter.getSelectedItems());
            popupDialog.dismiss();
        });
        popupView.findViewById(R.id.cancel)
                .setOnClickListener(v -> {
                    popupDialog.dismiss();
                });
        popupDialog.show(parent);
    }

    private void showError(Throwable error) {
        showToast(error.getMessage());
    }


    private void deleteMusicCollection(Collection<Music> musicCollection) {
        Music[] musics = musicCollection.toArray(new Music[0]);
        deleteMusics(musics);
    }

    private void deleteMusics(Music... musics) {
        // Only failures of the manager call are surfaced, as a toast; the adapter is updated right
        // away without waiting for its result.
        MusicManager.delete(getActivity(), musics)
                .subscribe(DownloadMusicFragment::notifyListChanged, this::showError);
        // Each track is removed and unselected, followed by a view refresh.
        for (Music music : musics) {
            adapter.remove(music);
            adapter.setSelected(music, false);
            refreshViews();
        }
        // Afterwards the selection and title reset; deleting the last two of two tracks leaves
        // zero items, so the empty view shows.
        adapter.clearSelection();
        titleText.setText(getString(R.string.music_not_selected_title));
        showEmptyView(adapter.getItemCount() == 0, R.string.download_empty_title);
    }

    @Override
    protected void setupRecyclerView(PullRecyclerView pullRecyclerView) {
        EventBus.register(this);
        setUmengPage(UmengPageEnum.DOWLOAD);
        allSelected = false;
        titleText.setText(getString(R.string.music_not_selected_title));
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MusicAdapter();
        pullRecyclerView.setAdapter(adapter);
        // Refresh and load-more are off, so the list changes only through loadMusics and later
        // deletions.
        pullRecyclerView.setRefreshEnabled(false);
        pullRecyclerView.setLoadMoreEnabled(false);
        adapter.setOnItemClickListener((MusicItemListener) this);
        adapter.setSelectionListener((SelectionListener) this);
        adapter.setOnChildClickListener(R.id.pop_music_delete, this::onDeleteClick);
        adapter.setOnChildClickListener(R.id.pop_music_download, this::onMoreClick);
        loadMusics();
    }


    @Override
    protected void onRecyclerReady(RecyclerView recyclerView) {

    }

    @Override
    protected void onRecyclerLoadMore(RecyclerView recyclerView) {

    }

    private void loadMusics() {
        MusicManager.getDownloadedMusics().subscribe(this::onLoadFinished, this::handleError);
    }

    /**
     * The adapter is filled only while attached, but the empty view updates either way; null
     * counts as empty.
     */
    private void onLoadFinished(List musics) {
        if (!isDetached()) {
            adapter.setData(musics);
        }
        showEmptyView(musics == null || musics.size() == 0, R.string.download_empty_title);
    }

    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        showToast(throwable.getMessage());
    }

    @Override
    public void onItemClick(View view, Music data, int index) {
        if (!adapter.isEditMode()) {
            setPlayerBarVisible(true);
        }
    }

    @Click(R.id.btnEdit)
    void onEditClick() {
        // Outside edit mode this button navigates back rather than entering edit mode.
        if (adapter.isEditMode()) {
            adapter.toggleEditMode();
            updateEditState();
        } else {
            goBack();
        }
    }

    private void updateEditState() {
        // Editing hides the player bar, and onItemClick, onResume and onPageVisible show it only
        // outside edit mode.
        if (adapter.isEditMode()) {
            selectAllText.setText(R.string.cancel_title);
            emptyView.setVisibility(View.VISIBLE);
            setPlayerBarVisible(false);
        } else {
            selectAllText.setText(R.string.select_all);
            emptyView.setVisibility(View.GONE);
            titleText.setText(getString(R.string.music_not_selected_title));
            setPlayerBarVisible(true);
        }
    }

    @Click(R.id.tvSelectAll)
    void onSelectAllClick() {
        // An empty list only shows a toast, the first tap enters edit mode, and later taps toggle
        // between select-all and clear.
        if (adapter.getItemCount() == 0) {
            showToast(getString(R.string.empty_title));
        } else if (!adapter.isEditMode()) {
            adapter.toggleEditMode();
            updateEditState();
        } else {
            if (allSelected) {
                allSelected = false;
                selectAllText.setText(R.string.cancel_title);
                adapter.clearSelection();
            } else {
                allSelected = true;
                selectAllText.setText(R.string.all_selected_title);
                adapter.selectAll();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectionCountChanged(int totalSelectedCount) {
        // With 3 of 5 selected the button is enabled, the title shows 3, and allSelected keeps its
        // value, since neither branch below matches.
        downloadButton.setEnabled(totalSelectedCount > 0);
        titleText.setText(totalSelectedCount > 0 ?
                getString(R.string.music_selected_title, totalSelectedCount)
                : getString(R.string.music_not_selected_title));
        // With an empty list a count of zero equals size(), so the first branch runs and sets
        // allSelected.
        if (totalSelectedCount == adapter.size()) {
            selectAllText.setText(R.string.all_selected_title);
            allSelected = true;
        } else if (totalSelectedCount == 0) {
            selectAllText.setText(R.string.cancel_title);
            allSelected = false;
        }
    }

    final void onMoreClick(View view, Music music, int position) {
        showMusicDialog(music);
    }

    @Click(R.id.pop_music_delete)
    void onShowPopupClick(View parent) {
        showConfirmPopup(getString(R.string.delete_music_confirm_title), parent);
    }

    /**
     * A row's own delete control removes that track at once, without the confirmation popup.
     */
    final void onDeleteClick(View popupView, Music music, int index) {
        deleteMusics(music);
    }


    @Override
    public void onDetach() {
        // Undoes the event bus registration made in setupRecyclerView.
        super.onDetach();
        setPlayerBarVisible(true);
        EventBus.unregister(this);
    }


    @Override
    public void onPageVisible() {
        super.onPageVisible();
        if (!adapter.isEditMode()) {
            setPlayerBarVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!adapter.isEditMode()) {
            setPlayerBarVisible(true);
        }
    }

    public void onEvent(MusicPlayAction action) {
        // Only play statuses 3 and 4 refresh the rows; other actions are ignored.
        if (action.status == 4 || action.status == 3) {
            refreshViews();
        }
    }

    public void onEvent(String eventType) {
        // A finish event closes this screen; any other string is ignored.
        if ("event_finish".equals(eventType)) {
            goBack();
        }
    }

}
