/*
 * Lists local tracks so the user can pick which ones to upload. The title shows the selected
 * count, and the check-all toggle works as on the manager screen. On the first load it scans the
 * device and caches the result under "key_local_music", and later loads read that cache. doUpload
 * hands the selection to MusicUploader and keeps the loading state up until a StatusCode event
 * reports status one; the fragment then leaves and posts StatusCode(2). The event bus registration
 * made in initViews is undone in onDestroy.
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
import com.garvora.magic.constants.StatusCode;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.CacheProvider;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.MusicUploader;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;
import com.garvora.magic.utils.AppPrefs;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:  上传本地音乐选择页
 * <p>
 */
public class LocalMusicUploadSelectFragment extends BaseFragment implements ClickableListAdapter.ItemClickListener<LocalMusic>, IntCallback {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.viewEmpty)
    ComEmptyViewToHeader viewEmpty;

    /**
     * Created in initViews and used by every load, selection and upload path.
     */
    private LocalMusicManagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_music_upload_select;
    }

    @Override
    protected void initViews() {
        // Registering here lets onEvent receive upload status until onDestroy unregisters.
        EventBusHelper.register(this);

        // The title starts at a count of zero; onValue rewrites it on each selection change.
        tvTitle.setText(getString(R.string.local_music_upload_select_title, 0));
        allChecked = false;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LocalMusicManagerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setSelectionListener(this);
        adapter.setItemClickListener(this);

        showToastText("UPLOAD_SELECT_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        // The bundle is ignored; arriving arguments only trigger a load.
        loadLocalMusics();
    }

    @Override
    public void onValue(int value) {
        if (value == adapter.size()) {
            tvCheck.setText(R.string.check_all_no);
            allChecked = true;
        } else {
            tvCheck.setText(R.string.check_all);
            allChecked = false;
        }
        // The title is formatted with the selected count, for example 3 when three rows are
        // chosen.
        tvTitle.setText(getString(R.string.local_music_upload_select_title, value));
    }

    @Override
    public void onItemClick(View view, LocalMusic item, int position) {
        adapter.setSelected(item, !adapter.isSelected(item));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        setQuickPlayVisible(true);
    }


    private boolean allChecked;

    @OnClick(R.id.ivBack)
    protected void onCancel() {
        goBack();
    }

    @OnClick(R.id.tvCheck)
    protected void onCheck() {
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


    @OnClick(R.id.btnUpload)
    void doUpload() {
        if (adapter.getSelectedMusics().size() == 0) {
            showToastRes(R.string.select_empty);
        } else {
            // The loading state stays up here; only a status-one event in onEvent hides it.
            showLoading();
            // The selected tracks are taken from the values of the adapter's selection map.
            MusicUploader.getInstance().startUpload(adapter.getSelectedMusics().values());
        }
    }


    public void loadLocalMusics() {
        // Loading only starts while the fragment is attached.
        if (isAdded()) {
            showLoading();
            if (!AppPrefs.isNewLocal()) {
                // 尚未读取过本地音乐时扫描并写入缓存
                MusicDataManager.scanLocalMusics(true, true)
                        .compose(bindToLifecycle())
                        .map(LocalMusicUploadSelectFragment::saveMusicCache)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onMusicsLoaded, this::onLoadError);
            } else {
                // 读取已缓存的本地音乐
                addSubscription(MusicDataManager.getCachedLocalMusics()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(this::showMusics, this::onUploadError));
            }
        }
    }

    /**
     * Writes the scanned list to the cache in a fire-and-forget write on the io scheduler. It sets
     * the flag at once, so the next load reads the cache, and returns the same list unchanged for
     * the next step.
     */
    private static List saveMusicCache(List data) {
        CacheProvider.getInstance().putList("key_local_music", data)
                .subscribeOn(Schedulers.io()).subscribe();
        AppPrefs.setNewLocal(true);
        return data;
    }

    /**
     * The scan path fills the adapter but does not touch viewEmpty, unlike showMusics.
     */
    private void onMusicsLoaded(List localMusicsList) {
        hideLoading();
        adapter.replaceItems(localMusicsList);
    }

    /**
     * A failed scan only hides loading; no message appears and the list keeps its current rows.
     */
    private void onLoadError(Throwable throwable) {
        hideLoading();
    }

    /**
     * 显示本地音乐或者缓存信息
     *
     * @param localMusicList 本地音乐信息 或者缓存音乐信息
     */
    private void showMusics(List localMusicList) {
        // A null or empty list shows the empty view with a message. Otherwise the empty view is
        // hidden and the rows are replaced.
        if (localMusicList == null || localMusicList.size() < 1) {
            viewEmpty.show(true, R.string.local_music_data_empty);
        } else {
            viewEmpty.setShown(false);
            adapter.replaceItems(localMusicList);
        }
        // Set in both cases, so a cache read that finds no tracks still keeps later loads on the
        // cache path.
        AppPrefs.setNewLocal(true);
        hideLoading();
    }

    /**
     * A failed cache read only hides loading and shows no message.
     */
    private void onUploadError(Throwable throwable) {
        hideLoading();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCode event) {
        if (event.isStatusOne()) {
            hideLoading();
            goBack();
            EventBusHelper.post(new StatusCode(2));
        }
    }
}
