/*
 * Shows one tribe's details: cover, name, creation text, description, and the admin and member
 * grids, with actions to share, exit, and, when type is 1, replace the cover. The arguments supply
 * a CyTribeInfoBase summary and a type; the summary is drawn at once, then loadTribeDetail fetches
 * the full detail and showTribeDetail fills the grids and counts. Replacing the cover runs
 * pickCoverImage, then onActivityResult builds coverKey, then uploadCover reuses or fetches a
 * token, then doUpload sends the file on an io thread, and finally updateCoverImage saves the key
 * on the server. CyTribeChangeEvent from EventBus keeps the grids and counts in step with changes
 * made elsewhere.
 */
package com.garvora.magic.hy_cy.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.adapters.UserHorizontalAdapter;
import com.garvora.magic.hy_cy.constants.CyTribeChangeEvent;
import com.garvora.magic.hy_cy.models.CySimpleUserBase;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;
import com.garvora.magic.hy_cy.models.CyTribeDetailResult;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyTribeInfoUpdateRequest;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.ConfirmPopup;
import com.garvora.magic.views.popup.SharePopup;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class CyTribeDetailFragment extends BaseFragment {
    /**
     * Equals 29 × 60 × 1000 = 1,740,000 ms. A cached upload token older than this is dropped by
     * clearExpiredToken and fetched again before the next upload.
     */
    private static final long TOKEN_CLEAR_TIME = 29 * 60 * 1000L;

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTribeName)
    TextView tvTribeName;
    @BindView(R.id.tvTribeCreateAt)
    TextView tvTribeCreateAt;
    @BindView(R.id.tvTribeDesc)
    TextView tvTribeDesc;
    @BindView(R.id.tvTribeAdminNum)
    TextView tvTribeAdminNum;
    @BindView(R.id.rvTribeAdmins)
    RecyclerView rvTribeAdmins;
    @BindView(R.id.tvTribeMemberNum)
    TextView tvTribeMemberNum;
    @BindView(R.id.rvTribeMembers)
    RecyclerView rvTribeMembers;
    @BindView(R.id.btnTribeExit)
    TextView btnTribeExit;

    /**
     * Holds the summary from the arguments and is updated later by showTribeDetail, events and the
     * cover update. loadTribeDetail reads its id, so the "obj_param" argument must be present.
     */
    private CyTribeInfoBase tribeInfo;
    /**
     * Stays 0 when there are no arguments. A value of 1 enables the cover click and the admin exit
     * text, and any value above -1 shows the exit button.
     */
    private int type;

    private UserHorizontalAdapter adminAdapter, memberAdapter;
    private ConfirmPopup exitDialog;
    private SharePopup shareDialog;
    /**
     * Loaded lazily from AppPrefs on a cover click or exit tap. Its id goes into coverKey, the
     * token URL and the exit and update requests.
     */
    private User currentUser;
    private String photoPath;
    /**
     * Paired with tokenTime, the moment it was fetched, so clearExpiredToken can decide whether to
     * reuse it.
     */
    private String uploadToken;
    private long tokenTime;
    private UploadManager uploadManager;
    /**
     * The object key the picked image is uploaded under; the same key is then sent to the server
     * as the new cover.
     */
    private String coverKey;


    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_tribe_detail;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_TITLE_U);

        // Registered here and unregistered only in onDestroy, so events are handled for the whole
        // fragment lifetime. onEvent checks isAdded before touching views.
        EventBusHelper.register(this);

        navBarBack.setTitle(R.string.cy_tribe_detail_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }

            @Override
            public void onRightMenuClick(View v) {
                onShareClick(v);
            }
        });
        navBarBack.setRightMenuIcon(R.drawable.btn_subject_share);

        // The admin grid uses 6 columns and the member grid 5; each spacing decoration is given
        // the same column count as its layout manager.
        rvTribeAdmins.setLayoutManager(new GridLayoutManager(getContext(), 6));
        rvTribeAdmins.addItemDecoration(
                new GridSpacingDecoration(getContext(), R.dimen.spacing_26px, 6));
        rvTribeMembers.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvTribeMembers.addItemDecoration(
                new GridSpacingDecoration(getContext(), R.dimen.spacing_26px, 5));

        adminAdapter = new UserHorizontalAdapter();
        adminAdapter.setFirstOnly(true);
        rvTribeAdmins.setAdapter(adminAdapter);
        memberAdapter = new UserHorizontalAdapter();
        rvTribeMembers.setAdapter(memberAdapter);

        // Pressing anywhere on the admin grid opens the full admin list. Returning false leaves
        // the event to the RecyclerView, so the touch is not consumed.
        rvTribeAdmins.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openAdmins();
                }
                return false;
            }
        });

        rvTribeMembers.setOnTouchListener(this::onMembersTouch);
    }

    /**
     * Works like the admin grid's touch handler: a press opens the member list and the event is
     * not consumed.
     */
    boolean onMembersTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            openMembers();
        }
        return false;
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // The loading indicator is hidden again right after the request is queued, and once more
        // when the detail arrives.
        showLoading();
        if (arguments != null) {
            tribeInfo = (CyTribeInfoBase) arguments.getSerializable("obj_param");
            type = arguments.getInt("type");
        }

        bindTribeInfo();
        loadTribeDetail();

        hideLoading();

        // Only type 1 makes the cover clickable for replacement.
        if (type == 1) {
            ivCover.setOnClickListener(this::onCoverClick);
        }
    }

    void onCoverClick(View v) {
        // The user must be loaded before picking, because onActivityResult builds coverKey from
        // currentUser.id.
        if (currentUser == null) {
            currentUser = AppPrefs.getUser();
        }
        pickCoverImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    break;
                // Request code 233 matches the one pickCoverImage passes to PhotoPicker. For user
                // id "42", time 1234 and path "/a/b.jpg", the key becomes "42te1234.jpg"; the
                // suffix runs from the last dot, so the extension is kept.
                case 233:
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    photoPath = photos.get(0);
                    coverKey = currentUser.id + "te" + new Date().getTime() +
                            photoPath.substring(photoPath.lastIndexOf("."));
                    uploadCover();
                    break;
            }
        }
    }

    private void bindTribeInfo() {
        if (tribeInfo != null) {
            ImageLoadHelper.loadCircleX120Plain(tribeInfo.getCoverImgUrl(), ivCover);
            tvTribeName.setText(tribeInfo.getName());
            // A type of -1 hides the exit button, and any higher type shows it.
            btnTribeExit.setVisibility(type > -1 ? View.VISIBLE : View.GONE);

            tvTribeMemberNum.setText(tribeInfo.getMemberCountInfo());
        }
    }

    /**
     * The admin list puts the boss first, then the listed admins, so the admin count includes the
     * boss. A member count of "20" with a boss and 2 admins shows 17. If the count is not a
     * number, the parse error is swallowed and the old count stays.
     */
    private void showTribeDetail(CyTribeDetailResult detail) {
        // The description is stored on tribeInfo because onShareClick reads it when it first
        // builds the share popup.
        tribeInfo.setDesc(detail.getDesc());

        ImageLoadHelper.loadCircleX120Plain(detail.getCoverImgUrl(), ivCover);
        tvTribeName.setText(detail.getName());
        tvTribeCreateAt.setText(
                getString(R.string.cy_tribe_detail_create, detail.getCreateAtInfo()));
        tvTribeDesc.setText(detail.getDesc());

        List<CySimpleUserBase> admins = new ArrayList<>();
        admins.add(detail.getBoss());
        for (CySimpleUserTribeResult admin : detail.getAdmins()) {
            admins.add(admin.getUser());
        }
        adminAdapter.setItems(admins);
        List<CySimpleUserBase> members = new ArrayList<>();
        for (CySimpleUserTribeResult member : detail.getMembers()) {
            members.add(member.getUser());
        }
        memberAdapter.setItems(members);
        tvTribeAdminNum.setText(String.valueOf(admins.size()));
        try {
            tribeInfo.setMemberCount(
                    String.valueOf(Integer.parseInt(detail.getMemberCount()) - admins.size()));
        } catch (Exception ignore) {}
        tvTribeMemberNum.setText(tribeInfo.getMemberCountInfo());
    }

    /**
     * The user list screen receives the admin flag, the current type and the tribe id.
     */
    private void openUserList(boolean admin) {
        Bundle args = new Bundle();
        args.putBoolean("key_is_boolean", admin);
        args.putInt("type", type);
        args.putString("_id", tribeInfo.getId());
        AppUtils.startFragmentWithBundle(new CyTribeUserFragment(), getContext(), args);
    }

    private void updateMemberCount(int offset) {
        tribeInfo.updateMemberCount(offset);
        tvTribeMemberNum.setText(tribeInfo.getMemberCountInfo());
    }

    void onShareClick(View v) {
        // The popup and its message are built once, on the first tap. A description loaded after
        // that tap does not change the shared text, and an empty description falls back to the
        // fixed default.
        if (shareDialog == null) {
            shareDialog = new SharePopup(getContext());

            String desc = tribeInfo.getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = "这是我喜欢的圈子,现在分享给你,希望你也喜欢！";
            }
            if (desc.length() > 25) { //分享时候的描述字数不得超过25
                desc = desc.substring(0, 25);
            }
            shareDialog.setShareMessage(ShareTypeEnum.TRIBE, tribeInfo.getId(),
                    tribeInfo.getCoverImgUrl(), tribeInfo.getName(), desc);
        }
        shareDialog.show(v);
    }

    /**
     * Only one photo is allowed, with camera and GIFs enabled. The result arrives in
     * onActivityResult under code 233, and the loading indicator is cleared after 300 ms through a
     * post on tvTribeName.
     */
    private void pickCoverImage() {
        showLoading();
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(true).start(getActivity(), 233);

        tvTribeName.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 300);
        showToastText("cy_tribe_update_img");
    }

    /**
     * Before any fetch, tokenTime is 0 and uploadToken is already null, so the check does no harm
     * then.
     */
    private void clearExpiredToken() {
        if ((new Date().getTime() - tokenTime) > TOKEN_CLEAR_TIME) {
            uploadToken = null;
        }
    }

    private void uploadCover() {
        showLoading();

        clearExpiredToken();

        if (uploadToken == null) {
            fetchUploadToken();
        } else {
            startUpload();
        }
    }

    /**
     * GIFs are uploaded from their original path, so there is no cached copy to delete. Other
     * images are removed from luban_disk_cache under the key the server returned, and nothing
     * happens when external cache storage is unavailable.
     */
    private void deleteCacheFile(String imageKey) {
        if (!imageKey.contains(".gif")) {
            if (getContext().getExternalCacheDir() == null) {
                return;
            }

            File imageFile = new File(
                    getContext().getExternalCacheDir() + "/luban_disk_cache/" + imageKey);
            imageFile.delete();
        }
    }

    private void startUpload() {
        // A null token, for example when the token response had no "uptoken", just ends the
        // loading state.
        if (uploadToken == null) {
            hideLoading();
        } else {
            if (uploadManager == null) {
                // The upload manager is created once with the MusicUploader config and reused for
                // later uploads.
                uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
            }
            // doUpload runs on the io scheduler, and its emission is observed on the main thread,
            // where updateCoverImage sends the new key to the server. Errors in the chain are
            // passed to onUploadError.
            Observable.create(this::doUpload)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(uploaded -> updateCoverImage())
                    .doOnError(this::onUploadError)
                    .subscribe();
        }
    }

    void doUpload(final Subscriber subscriber) {
        File imageFile;
        try {
            // A GIF is sent as is; any other image is first run through Luban, and the file it
            // returns is uploaded.
            imageFile = coverKey.contains(".gif") ? new File(photoPath) :
                    Luban.with(getContext()).load(new File(photoPath))
                            .get();

            uploadManager.put(imageFile, coverKey, uploadToken,
                    (key, info, response) -> onUploadComplete(subscriber, key, info, response), null);
        } catch (Exception e) {
            showUploadError();
        }
    }

    /**
     * On an OK response this emits true and completes, which triggers updateCoverImage. Any other
     * response shows the upload error and stops. After success, a missing or unreadable "name"
     * field only skips the cache cleanup.
     */
    final void onUploadComplete(Subscriber subscriber, String key, ResponseInfo info, JSONObject response) {
        try {
            if (info.isOK()) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                showUploadError();
                return;
            }
        } catch (Exception e) {
            showUploadError();
            return;
        }

        try {
            String imageKey = response.getString("name");
            deleteCacheFile(imageKey);
        } catch (Exception ignore) {}
    }

    void onUploadError(Throwable throwable) {
        showUploadError();
    }

    /**
     * The error is posted through tvTribeName so that hideLoading and the toast run on the UI
     * thread even when called from an upload callback. Nothing is shown if the view is gone.
     */
    private void showUploadError() {
        if (tvTribeName != null) {
            tvTribeName.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    showToastRes(R.string.error_upload_img);
                }
            });
        }
    }

    private void fetchUploadToken() {
        // Without a user there is no id for the token URL, so the upload ends with the error_lost
        // message.
        if (currentUser == null) {
            hideLoading();
            showLogMessage(getString(R.string.error_lost));
        } else {
            Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(
                    AppUtils.getImageUrl(currentUser.id));
            addCall(call);
            call.enqueue(new ApiCallback<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> o) {
                    // Storing the fetch time restarts the 29-minute reuse window, and startUpload
                    // then continues the pending upload.
                    uploadToken = o.get("uptoken");
                    tokenTime = new Date().getTime();
                    startUpload();
                }

                @Override
                public void onResult(Result result) {
                    finishLoadingWithMessage(result.des);
                }
            });
        }
    }

    private void loadTribeDetail() {
        Call<CyTribeDetailResult> call = LegacyApiClient.getInstance().getTribeInfo(
                tribeInfo.getId());
        addCall(call);
        call.enqueue(new ApiCallback<CyTribeDetailResult>() {
            @Override
            public void onSuccess(CyTribeDetailResult o) {
                hideLoading();
                // The detail is drawn only if it is present, the fragment is still added, and the
                // result is not marked as failed.
                if (o != null && isAdded() && !o.isFail()) {
                    showTribeDetail(o);
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    private void exitTribe() {
        showLoading();
        // currentUser is non-null here, because doTribeExit only shows the confirm popup once a
        // user is loaded.
        Call<Result> call = LegacyApiClient.getInstance().exitTribe(tribeInfo.getId(),
                currentUser.id);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isOk()) {
                    // Other screens learn of the exit through a type 1 event. The toast and goBack
                    // follow only after a 500 ms delay.
                    EventBusHelper.post(new CyTribeChangeEvent(1));
                    // 延迟处理
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToastRes(R.string.cy_tribe_detail_exit_ok_tips);
                            goBack();
                        }
                    }, 500);
                } else {
                    hideLoading();
                    showLogMessage(result.des);
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    final void updateCoverImage() {
        CyTribeInfoUpdateRequest request = new CyTribeInfoUpdateRequest();
        // The server receives only the object key. On success the same key is stored on tribeInfo
        // and the cover is reloaded from tribeInfo's URL.
        request.setCoverImg(coverKey);

        Call<Result> call = LegacyApiClient.getInstance().updateTribe(tribeInfo.getId(),
                currentUser.id, request);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (isAdded() && !result.isOk()) {
                    hideLoading();
                    showLogMessage(result.des);
                } else if (isAdded()) {
                    hideLoading();
                    tribeInfo.setCoverImg(coverKey);
                    ImageLoadHelper.loadCircleX120Plain(tribeInfo.getCoverImgUrl(), ivCover);
                    showToastRes(R.string.cy_tribe_update_ok);

                    // A type 3 event tells other screens that the cover changed.
                    EventBusHelper.post(new CyTribeChangeEvent(3));
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    @OnClick(R.id.viewMoreAdmin)
    void openAdmins() {
        // An empty grid opens nothing; this method is also reached from the grid's touch handler.
        if (adminAdapter.size() != 0) {
            openUserList(true);
        }
    }

    @OnClick(R.id.viewMoreMember)
    void openMembers() {
        if (memberAdapter.size() != 0) {
            openUserList(false);
        }
    }

    @OnClick(R.id.btnTribeExit)
    void doTribeExit(final View sharedView) {
        // The user is loaded here if needed; without a stored user, tapping exit does nothing.
        if (currentUser == null) {
            currentUser = AppPrefs.getUser();
        }
        if (currentUser != null) {
            // The confirm popup is built once, so its text is chosen by type at that moment and
            // reused on later taps. Confirming it calls exitTribe.
            if (exitDialog == null) {
                String content = getString(type == 1 ? R.string.cy_tribe_detail_admin_exit_tips :
                        R.string.cy_tribe_detail_exit_tips);
                exitDialog = new ConfirmPopup(getContext());

                exitDialog.show(content, this::onExitConfirmed);
            }

            exitDialog.showAt(sharedView);
        }
    }

    private void onExitConfirmed(View v) {
        exitTribe();
    }

    /**
     * Runs on the main thread. Type 1 moves a user from the member grid to the admin grid and
     * lowers the member count. Type 2 does the reverse, but re-adds the user to the member grid
     * only while fewer than 5 are shown. Type 4 removes a user from whichever grid matches
     * isAdmin. Every handled event then resets the admin count from the grid size, and exceptions
     * are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyTribeChangeEvent e) {
        if (isAdded() && e.isValid()) {
            try {
                switch (e.getType()) {
                    case 1:
                        adminAdapter.add(e.getUser());
                        memberAdapter.remove(e.getUser());
                        updateMemberCount(-1);
                        tvTribeMemberNum.setText(tribeInfo.getMemberCountInfo());
                        break;
                    case 2:
                        adminAdapter.remove(e.getUser());
                        updateMemberCount(1);
                        if (memberAdapter.size() < 5) {
                            memberAdapter.add(e.getUser());
                        }
                        break;
                    case 4:
                        if (e.isAdmin()) {
                            adminAdapter.remove(e.getUser());
                        } else {
                            memberAdapter.remove(e.getUser());
                            updateMemberCount(-1);
                        }
                        break;
                }
                tvTribeAdminNum.setText(String.valueOf(adminAdapter.size()));
            } catch (Exception ignore) {}
        }
    }
}
