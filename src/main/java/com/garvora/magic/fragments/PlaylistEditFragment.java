/*
 * Edits an existing playlist passed in as an argument: its name, description, cover pictures and
 * genres, with each add button hidden once three of its items are present. Pressing the right
 * nav-bar menu builds an EditPlaylistRequest. If new local pictures were picked, it then fetches
 * or reuses an upload token, compresses and uploads each picture on a background executor, and
 * routes the results through messageHandler on the main thread. Once every upload succeeds, each
 * uploaded key is checked by a request; when all pass, submitPlaylist sends the edit and, on
 * success, posts a refresh event and leaves the page. existingPics, newPicPaths, uploadedPaths and
 * uploadedCount are shared by the views, the listeners and these callbacks, and uploadedCount
 * counts first the uploads and then the checks.
 */
package com.garvora.magic.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.CheckOrRefreshEnum;
import com.garvora.magic.constants.CheckRefreshInfo;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.PicsNrop;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistGenres;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.EditPlaylistRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.BackgroundExecutor;
import com.garvora.magic.utils.ImageLoadHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class PlaylistEditFragment extends BaseFragment {
    /**
     * These are the message codes for messageHandler. MSG_CHECK_IMAGE carries an uploaded key in
     * msg.obj, and the other codes carry nothing.
     */
    private final int MSG_UPLOADED = 1;
    private final int MSG_CHECK_IMAGE = 2;
    private final int MSG_SUBMIT = 3;
    private final int MSG_ERROR = -1;

    @BindView(R.id.navBarBack)
    NavBarBack navBar;

    @BindView(R.id.etPlaylistName)
    EditText etPlaylistName;
    @BindView(R.id.llPics)
    LinearLayout llPics;
    @BindView(R.id.btnAddPics)
    View btnAddPics; // 添加封面

    @BindView(R.id.llGenres)
    LinearLayout llGenres;
    @BindView(R.id.btnAddGenres)
    View btnAddGenres; // 添加风格

    @BindView(R.id.etPlaylistDesc)
    EditText etPlaylistDesc;

    /**
     * A working copy of the playlist's genres. The genres page's event replaces it as a whole, and
     * it is copied back into playlist.genres only on save.
     */
    private ArrayList<PlaylistGenres> selectedGenres;
    /**
     * Server-relative picture paths already stored for the playlist. They are shown by prefixing
     * the base URL, and after a successful upload they are extended with the new keys before
     * submit.
     */
    private ArrayList<String> existingPics;
    /**
     * Local file paths picked on this page that have not been uploaded yet.
     */
    private ArrayList<String> newPicPaths;
    /**
     * Upload keys made for newPicPaths, in the same order. The list is cleared when new photos are
     * picked or a new upload starts.
     */
    private ArrayList<String> uploadedPaths;

    /**
     * Stays null until saveEdits runs, so submitPlaylist does nothing before a save is requested.
     */
    private EditPlaylistRequest editRequest;

    private Playlist playlist;
    // 上传图片
    private UploadManager uploadManager;
    /**
     * The upload token and the time it was fetched, in milliseconds. refreshUptokenIfExpired drops
     * a token older than 29 minutes.
     */
    private String uptoken;
    private long uptokenTime;
    /**
     * Counts completed uploads, then is reset and reused to count passed image checks.
     */
    private int uploadedCount;
    /**
     * The number of pictures the picker may still return: 3 minus the current total, recomputed in
     * refreshPics.
     */
    private int remainingPicSlots;

    public PlaylistEditFragment() {
        selectedGenres = new ArrayList<>();
        existingPics = new ArrayList<>();
        newPicPaths = new ArrayList<>();
        uploadedPaths = new ArrayList<>();
        // Three slots means no picture is selected yet.
        remainingPicSlots = 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_edit;
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        // Expects the Playlist under "obj_param". Without it, the page reports an error and
        // closes.
        if (args != null) {
            playlist = (Playlist) args.getSerializable("obj_param");
        }

        if (playlist == null) {
            showLogMessage(getString(R.string.hy_act_error));
            goBack();
            return;
        }

        selectedGenres.clear();
        // The genres are copied, not referenced, so removals on this page leave playlist.genres
        // untouched until save.
        selectedGenres.addAll(playlist.genres);
        editRequest = null;

        existingPics.clear();
        existingPics.addAll(playlist.pics);

        newPicPaths.clear();
        uploadedPaths.clear();

        etPlaylistName.setText(playlist.name);
        etPlaylistDesc.setText(playlist.desc);

        refreshPics();
        refreshGenres();
    }

    @Override
    protected void initViews() {

        // The resize mode lets the layout shrink above the keyboard, and onDetach sets
        // ADJUST_NOTHING again.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setPageName(UiPageTitles.PLAYLIST_EDIT);

        // Registering lets onEvent receive the genres page's result. It pairs with the unregister
        // call in onDetach.
        EventBusHelper.register(this);

        navBar.setTitle(R.string.hy_playlist_edit);
        navBar.setRightMenuText(R.string.finish);
        // onLeftMenuClick closes without saving; onRightMenuClick validates and saves.
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                exitPage();
            }

            @Override
            public void onRightMenuClick(View v) {
                saveEdits();
            }
        });

        AppUtils.showSoftInputDelayed(getContext(), etPlaylistDesc);

        showToastText("PLAYLIST_EDIT_OPEN");
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    public void onDetach() {
        // Replaces the window mode set in initViews before the fragment detaches.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onDetach();

        EventBusHelper.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 233 is the request code passed to the picker in btnAddPics. A null intent is ignored.
        if (requestCode == 233 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (newPicPaths != null) {
                // Keys from an earlier upload no longer match the list, so they are dropped.
                uploadedPaths.clear();
                // Appends, so picks add up: 1 existing picture plus 2 picked gives 3, which hides
                // the add button.
                newPicPaths.addAll(photos);
                refreshPics();
            }
        }
    }

    private void refreshPics() {
        // Example: 1 existing plus 1 new gives 2, which leaves 1 slot and keeps the button
        // visible. A total above 3 makes remainingPicSlots negative, and btnAddPics treats that as
        // no slots.
        int selectedCount = (existingPics != null ? existingPics.size() : 0) + (newPicPaths != null ? newPicPaths.size() : 0);
        if (selectedCount == 0) {
            remainingPicSlots = 3;
        } else {
            remainingPicSlots = 3 - selectedCount;
        }
        btnAddPics.setVisibility(selectedCount >= 3 ? View.GONE : View.VISIBLE);

        // The rows are rebuilt from scratch on each call, so each row's delete listener captures
        // the current entry.
        llPics.removeAllViews();
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 56f));
        for (String genres : existingPics) {
            View item = View.inflate(getContext(), R.layout.layout_playlist_pics_add, null);
            ImageLoadHelper.loadCircleX120(AppUtils.getBaseUrl() + genres, (ImageView) item.findViewById(R.id.ivPic));
            // false marks a server path, so deleting this row removes it from existingPics.
            item.findViewById(R.id.btnDel).setOnClickListener(new PicRemoveListener(false, genres));
            item.setLayoutParams(imgParams);
            llPics.addView(item);
        }

        for (String path : newPicPaths) {
            View item = View.inflate(getContext(), R.layout.layout_playlist_pics_add, null);
            // Decodes the whole file on the calling thread. A file that cannot be opened gives a
            // null bitmap and an empty image.
            Bitmap bitmap = decodeBitmap(path);
            ((ImageView) item.findViewById(R.id.ivPic)).setImageBitmap(bitmap);
            // true sends the delete to newPicPaths.
            item.findViewById(R.id.btnDel).setOnClickListener(new PicRemoveListener(true, path));
            item.setLayoutParams(imgParams);
            llPics.addView(item);
        }
    }

    /**
     * Returns null when the file cannot be opened or decoded. Once the stream is opened, it is
     * closed in the finally block.
     */
    private Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private void refreshGenres() {
        if (selectedGenres != null) {
            btnAddGenres.setVisibility(selectedGenres.size() >= 3 ? View.GONE : View.VISIBLE);
        }

        llGenres.removeAllViews();
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 56f));
        // Each row's delete listener holds its genre object and removes it from selectedGenres by
        // equals.
        for (PlaylistGenres genres : selectedGenres) {
            View item = View.inflate(getContext(), R.layout.layout_playlist_genres_add, null);
            ((TextView) item.findViewById(R.id.tvName)).setText(genres.name);
            item.findViewById(R.id.btnDel).setOnClickListener(new GenreRemoveListener(genres));
            item.setLayoutParams(imgParams);
            llGenres.addView(item);
        }
    }

    private void submitPlaylist() {
        // Returns early if this is reached before saveEdits has created a request.
        if (editRequest == null) {
            return;
        }

        showLoading();
        // The request's pics come from existingPics, which by now include the keys of any uploaded
        // new pictures.
        editRequest.pics = new ArrayList<>();
        editRequest.pics.addAll(existingPics);
        Call<Result> call = ApiService.getApi().editPlaylist(playlist.id, editRequest);
        addCall(call);
        call.enqueue(new com.garvora.magic.network.ApiCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // The local playlist is updated only after the server accepts the edit, so the
                // refresh event carries the saved values.
                playlist.name = editRequest.name;
                playlist.desc = editRequest.desc;
                playlist.pics.clear();
                playlist.pics.addAll(existingPics);

                AppPrefs.syncToServer(playlist.id, playlist.name, playlist.pics, null);
                onSaveSuccess();
            }

            @Override
            public void onResult(Result resp) {
                // On failure, the loading indicator stops and the server's description is shown.
                finishLoadingWithMessage(resp.des);
            }
        });
    }

    private void onSaveSuccess() {
        if (etPlaylistName != null) {
            // The 200 ms delay is posted on a view so the runnable runs on the main thread. The
            // null check skips it if the view field has been cleared.
            etPlaylistName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (isAdded()) {
                        showLogMessage(getString(R.string.hy_playlist_edit_ok));
                    }

                    // Lets other pages holding this playlist refresh from the updated object.
                    EventBusHelper.post(new CheckRefreshInfo(CheckOrRefreshEnum.Refresh, playlist));
                    goBack();
                }
            }, 200);
        }
    }

    void exitPage() {
        AppUtils.hideSoftInput(getContext(), etPlaylistName);
        goBack();
    }

    void saveEdits() {
        // An empty name stops the save with a prompt, and no request is built.
        if (TextUtils.isEmpty(etPlaylistName.getText().toString())) {
            showLogMessage(getString(R.string.hy_playlist_name));
            return;
        }

        String name = etPlaylistName.getText().toString();
        if (name.length() == 0) {
            showLogMessage(getString(R.string.hy_playlist_title_empty));
            return;
        }

        String desc = etPlaylistDesc.getText().toString();
        // Without a current user the save stops with no message, because the user id is needed for
        // the token URL and the upload keys.
        User user = getCurrentUser();
        if (user == null) {
            return;
        }

        AppUtils.hideSoftInput(getContext(), etPlaylistName);
        editRequest = new EditPlaylistRequest();
        editRequest.name = name;
        // An empty description leaves desc unset on the request.
        if (desc.length() > 0) {
            editRequest.desc = desc;
        }

        editRequest.genres = new ArrayList<>();
        // The genres are written into the playlist before any network call, so they change locally
        // even if the save later fails.
        playlist.genres.clear();
        for (PlaylistGenres g : selectedGenres) {
            editRequest.genres.add(g.id);
            playlist.genres.add(g);
        }

        // The save continues asynchronously, either straight to submitPlaylist or through the
        // token fetch and the uploads.
        uploadPics(user.id);
        showToastText("PLAYLIST_EDIT_SAVE");
    }

    /*
     * 七牛云上图片: 检查uptoken是否过期
     */
    private void refreshUptokenIfExpired() {
        // 29 * 60 * 1000 = 1,740,000 ms, so a token fetched at time t is discarded once more than
        // 29 minutes have passed.
        if ((new Date().getTime() - uptokenTime) > 29 * 60 * 1000) {
            uptoken = null;
        }
    }

    private void uploadPics(final String userId) {
        // With no new pictures, the upload phase is skipped and the edit is submitted directly.
        if (newPicPaths == null || newPicPaths.size() == 0) {
            submitPlaylist();
            return;
        }

        refreshUptokenIfExpired();

        if (uptoken == null) {
            fetchUptokenThenUpload(userId);
        } else {
            uploadImages(userId);
        }
    }

    /*
     * fetch uptoken, then upload images
     */
    private void fetchUptokenThenUpload(final String userId) {
        showLoading();

        // A null id cannot build the token URL, so the save is abandoned with an error.
        if (userId == null) {
            hideLoading();
            showLogMessage(getString(R.string.error_lost));
            return;
        }

        Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(userId));
        addCall(call);
        call.enqueue(new com.garvora.magic.network.ApiCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> data) {
                // The fetch time is recorded on receipt, so refreshUptokenIfExpired measures the
                // token's age from here.
                uptoken = data.get("uptoken");
                uptokenTime = new Date().getTime();
                uploadImages(userId);
            }

            @Override
            public void onResult(Result resp) {
                finishLoadingWithMessage(resp.des);
            }
        });
    }

    private void uploadImages(String userId) {
        // This is reached with a null token if the response had no "uptoken" entry, and the save
        // then stops quietly.
        if (uptoken == null) {
            hideLoading();
            return;
        }

        // Resetting here keeps counts from an earlier failed attempt out of this one.
        uploadedCount = 0;
        uploadedPaths.clear();

        if (uploadManager == null) {
            // The upload manager is created on first use and reused by later saves.
            uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
        }

        for (final String path : newPicPaths) {
            // The key is the user id followed by a unique id. It is added to uploadedPaths before
            // its upload starts, so the order matches newPicPaths.
            final String key = userId + AppUtils.generateUniqueId();
            uploadedPaths.add(key);
            try {
                BackgroundExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // On the background thread, Luban compresses the file synchronously,
                            // and the result is uploaded under key with the current token.
                            uploadManager.put(
                                    top.zibin.luban.Luban.with(PlaylistEditFragment.this.getContext()).load(new File(path)).get(),
                                    key, uptoken,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                                            if (rinfo.isOK()) {
                                                // Completions are counted against
                                                // newPicPaths.size(), so only the last successful
                                                // upload adds all the keys to existingPics and moves
                                                // on.
                                                uploadedCount ++;
                                                if (uploadedCount == newPicPaths.size()) {
                                                    existingPics.addAll(uploadedPaths);
                                                    messageHandler.sendEmptyMessage(MSG_UPLOADED);
                                                }
                                            } else {
                                                // A failed upload reports an error, while other
                                                // uploads still running may finish afterwards.
                                                messageHandler.sendEmptyMessage(MSG_ERROR);
                                            }
                                        }
                                    }, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Compression or upload failures that throw take the same error path.
                            messageHandler.sendEmptyMessage(MSG_ERROR);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If handing the task to the executor throws, the executor is shut down.
                BackgroundExecutor.shutdown();
            }
        }
    }

    /**
     * The handler is created with the fragment on the main thread. Background upload callbacks
     * post to it, so UI work and follow-up requests run there.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHECK_IMAGE) {
                if (msg.obj != null) {
                    // Each uploaded key is checked separately by checkImage.
                    checkImage(msg.obj.toString());
                }
            } else if (msg.what == MSG_UPLOADED) {
                hideLoading();

                // The counter is reset so that it now counts passed checks.
                uploadedCount = 0;
                if (uploadedPaths != null) {
                    showLoading();
                    for (String path : uploadedPaths) {
                        // Queues one check message per uploaded key, behind this message.
                        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_CHECK_IMAGE, path));
                    }
                    // All uploads have reported success, so the executor is shut down.
                    BackgroundExecutor.shutdown();
                }
            } else if (msg.what == MSG_SUBMIT) {
                hideLoading();
                // All checks passed, so the edit is sent with existingPics including the new keys.
                submitPlaylist();
            } else if (msg.what == MSG_ERROR) {
                hideLoading();
                // Loading stops and a toast reports the failure, while existingPics and
                // uploadedPaths are left as they are.
                showToastRes(R.string.error_upload_img);
                BackgroundExecutor.shutdown();
            }
        }
    };

    private void checkImage(String path) {
        try {
            // The check URL is built from the key and a random number from 0 to 8999.
            final String tempUrl = AppUtils.getPageUrl(path, new Random().nextInt(9000));
            Call<PicsNrop> call = ApiClient.getInstance().fetchPicsNrop(tempUrl);
            addCall(call);
            call.enqueue(new com.garvora.magic.network.ApiCallback<PicsNrop>() {
                @Override
                public void onSuccess(PicsNrop data) {
                    if (data != null) {
                        // Each pass raises the count, and when it reaches newPicPaths.size()
                        // MSG_SUBMIT is sent. For example, two new pictures need two passes.
                        if (data.isPassed()) {
                            uploadedCount ++;
                            if (uploadedCount == newPicPaths.size()) {
                                messageHandler.sendEmptyMessage(MSG_SUBMIT);
                            }
                        } else {
                            // A rejected picture removes all of this upload's keys from
                            // existingPics, so the playlist is not submitted with them.
                            existingPics.removeAll(uploadedPaths);
                            hideLoading();
                            showToastRes(R.string.error_upload_img_nopass);
                        }
                    }
                }

                @Override
                public void onResult(Result resp) {
                    // On failure, only the loading indicator is stopped.
                    hideLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current genre list under "obj_param" to the genres page, whose result comes back
     * through onEvent.
     */
    @OnClick(R.id.btnAddGenres)
    void btnAddGenres() {
        AppUtils.hideSoftInput(getContext(), etPlaylistName);

        Bundle bd = new Bundle();
        bd.putSerializable("obj_param", selectedGenres);

        AppUtils.startFragmentWithBundle(new PlaylistGenresFragment(), getContext(), bd);
    }

    @OnClick(R.id.btnAddPics)
    void btnAddPics() {
        AppUtils.hideSoftInput(getContext(), etPlaylistName);

        // At zero or negative slots, the picker is not opened.
        if (remainingPicSlots >= 1) {
            showLoading();
            // The picker is limited to remainingPicSlots photos and returns through
            // onActivityResult with request code 233.
            PhotoPicker.builder()
                    .setPhotoCount(remainingPicSlots)
                    .setShowCamera(true)
                    .setShowGif(false)
                    .setPreviewEnabled(false)
                    .start(getActivity(), 233);

            // Loading is hidden after 500 ms, whatever state the picker is in.
            btnAddPics.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckRefreshInfo model) {
        // Only the CheckedFinsh action is handled. Its data is a HashMap whose values replace the
        // whole genre list.
        if (CheckOrRefreshEnum.CheckedFinsh == model.actionType) {
            selectedGenres.clear();
            selectedGenres.addAll(((HashMap) model.data).values());
            refreshGenres();
        }
    }

    /**
     * Removes one genre row: the selected genre is dropped from selectedGenres and the list is
     * redrawn.
     */
    private class GenreRemoveListener implements View.OnClickListener {
        PlaylistGenres genre;
        private GenreRemoveListener(PlaylistGenres selected) {
            genre = selected;
        }

        @Override
        public void onClick(View v) {
            selectedGenres.remove(genre);
            refreshGenres();
        }
    }

    private class PicRemoveListener implements View.OnClickListener {
        /**
         * fromNewPics chooses which list holds path: newPicPaths for local files, existingPics for
         * server paths.
         */
        boolean fromNewPics;
        String path;

        private PicRemoveListener(boolean fromNew, String filePath) {
            fromNewPics = fromNew;
            path = filePath;
        }

        @Override
        public void onClick(View v) {
            if (fromNewPics) {
                // Removes the first equal entry, and refreshPics then recomputes the free slots
                // and the button visibility.
                newPicPaths.remove(path);
            } else {
                existingPics.remove(path);
            }
            refreshPics();
        }
    }
}
