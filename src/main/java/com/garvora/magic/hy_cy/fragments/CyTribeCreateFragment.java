/*
 * Runs a three-step form for creating a tribe: a name checked against the server, a cover image
 * from the photo picker, then a description plus an agreement checkbox. The step field decides
 * which panel is visible and what btnAct does, and navBarBack walks the steps backward. Answers
 * are gathered into a CyTribeInfoRequest. On finish the cover is compressed and uploaded with a
 * time-limited token, and only after that is createTribe sent. Network calls are registered with
 * addCall, and their callbacks hide the loading indicator that the caller showed.
 */
package com.garvora.magic.hy_cy.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.constants.CyTribeChangeEvent;
import com.garvora.magic.hy_cy.models.CyTribeInfoRequest;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.ConfirmPopup;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * description: 创建部落
 */

public class CyTribeCreateFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnAct)
    TextView btnAct;
    @BindView(R.id.etTribeName)
    EditText etTribeName;
    @BindView(R.id.viewStepFirst)
    View viewStepFirst;
    @BindView(R.id.ivTribeCoverImg)
    ImageView ivTribeCoverImg;
    @BindView(R.id.viewStepSecond)
    View viewStepSecond;
    @BindView(R.id.etTribeDesc)
    EditText etTribeDesc;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.viewStepFinish)
    View viewStepFinish;

    /**
     * Current step, 1 to 3 while editing. It goes past 3 once finish is pressed and submission
     * begins, and in closeCurrent it drops below 1 briefly before being reset or the screen
     * closing.
     */
    private int step;

    private CyTribeInfoRequest request;

    /**
     * Local path of the chosen image, set from the picker result; coverImgKey is the remote object
     * name derived from it in step 2.
     */
    private String coverImgPath;
    private String coverImgKey;
    private String uploadToken;
    /**
     * Millisecond time at which uploadToken was fetched. It starts at 0, so the first expiry check
     * always clears the token and forces a fetch.
     */
    private long tokenTime;
    private UploadManager uploadManager;
    /**
     * Becomes true once submitCreate has run, so a later finish press resends only the create
     * request instead of uploading the cover again.
     */
    private boolean submitting;
    private String uid;
    private ConfirmPopup confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_tribe_create;
    }

    @Override
    protected void initViews() {
        AppUtils.showSoftInputDelayed(getContext(), etTribeName);
        showToastText("cy_create_t");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            // uid stays null when there is no bundle or no such key, and fetchUploadToken then
            // stops with an error message.
            uid = bundle.getString("_id");
        }

        submitting = false;
        // Resetting here puts every new set of arguments back at the first panel.
        step = 1;
        updateStepViews();

        request = new CyTribeInfoRequest();
        request.setUid(uid);

        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is what lets the ClickableSpans from buildAgreementText receive taps;
        // without it they would render but do nothing.
        tvAgree.setText(buildAgreementText(getString(R.string.cy_tribe_create_tv_agree), getString(R.string.cy_tribe_create_btn_agree)));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        request = null;
        uploadManager = null;
        confirmDialog = null;
        // Reverses the setQuickPlayVisible(false) call made in onResume.
        setQuickPlayVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or null data leaves any earlier cover in place.
        if (resultCode == Activity.RESULT_OK && data != null)
            switch (requestCode) {
                case 1:
                    // nothing to do for this request code
                    break;
                // 233 matches the request code passed by openPhotoPicker, and because
                // setPhotoCount(1) is used, only the first returned path is read.
                case 233:
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    coverImgPath = photos.get(0);
                    ImageLoadHelper.loadCoverDefault(coverImgPath, ivTribeCoverImg);
                    break;
                default:
                    break;
            }
    }

    void toggleAgree() {
        cbAgree.toggle();
    }

    /**
     * Joins hint and terms into one string with two tap zones. For example, a 5-char hint and
     * 4-char terms give span 0-5, which toggles cbAgree, and span 5-9, coloured color1, which
     * opens CyAgreementFragment. Underlines are turned off on both.
     */
    private SpannableString buildAgreementText(String tvHint, String terms) {
        SpannableString spString = new SpannableString(tvHint + terms);
        spString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                toggleAgree();
            }
        }, 0, tvHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = tvHint.length();
        int end = start + terms.length();
        spString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                AppUtils.startFragment(new CyAgreementFragment(), getContext());
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.color1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spString;
    }

    /**
     * Exactly one panel is visible for step 1, 2 or 3, and any other value hides all three; the
     * button reads next below 3 and finish otherwise.
     */
    private void updateStepViews() {
        viewStepFirst.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        viewStepSecond.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        viewStepFinish.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        btnAct.setText(step < 3 ? R.string.cy_tribe_create_btn_next : R.string.cy_tribe_create_btn_finish);
    }

    private void nextStep() {
        AppUtils.hideSoftInput(getContext(), etTribeName);
        step += 1;
        updateStepViews();
    }

    private void openPhotoPicker() {
        PhotoPicker.builder().setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true).start(getActivity(), 233);
    }

    public void exit() {
        closeCurrent();
    }

    /**
     * 上传 token过期
     */
    private void checkTokenExpired() {
        long time = new Date().getTime();
        // 29 * 60 * 1000 = 1,740,000 ms, so a token older than 29 minutes is discarded and
        // refetched before the upload.
        if ((time - tokenTime) > 29 * 60 * 1000) {
            uploadToken = null;
        }
    }

    private void prepareUpload() {
        checkTokenExpired();
        if (uploadToken == null) {
            fetchUploadToken();
        } else {
            startUpload();
        }
    }

    /**
     * Removes the compressed copy under luban_disk_cache. Gif keys are skipped because uploadFile
     * sends gifs uncompressed, and with no external cache dir there is nothing to delete.
     */
    private void deleteCacheFile(String fileKey) {
        if (fileKey.contains(".gif")) return;
        if (getContext().getExternalCacheDir() == null) return;
        new File(getContext().getExternalCacheDir() + "/luban_disk_cache/" + fileKey).delete();
    }

    private void startUpload() {
        // startUpload is also reached from fetchUploadToken, so a response without an uptoken
        // entry ends here with the spinner hidden.
        if (uploadToken == null) {
            hideLoading();
            return;
        }
        // The UploadManager is created on first use and reused for later uploads until onDestroy
        // clears it.
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
        }
        // uploadFile runs on the io scheduler because Luban's get() compresses synchronously. The
        // emitted value is observed on the main thread, so submitCreate starts its call there.
        Observable
                .<Boolean>create(this::uploadFile)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(uploaded -> submitCreate())
                .doOnError(this::onUploadError)
                .subscribe();
    }

    void uploadFile(final Subscriber<? super Boolean> subscriber) {
        try {
            // Gifs are uploaded as they are and other images are compressed first. The key is the
            // name chosen in step 2, and the completion callback forwards to onUploadComplete.
            uploadManager.put(coverImgKey.contains(".gif") ? new File(coverImgPath) : Luban.with(getContext()).load(new File(coverImgPath)).get(),
                    coverImgKey, uploadToken, (key, info, response) -> onUploadComplete(subscriber, key, info, response), null);
        } catch (Exception e) {
            // When an exception is thrown here, the subscriber is never signalled, so submitCreate
            // does not run.
            showUploadError();
        }
    }

    final void onUploadComplete(Subscriber<? super Boolean> subscriber, String key, ResponseInfo info, JSONObject result) {
        try {
            // A failed response also leaves the subscriber unsignalled, which stops the flow
            // before submitCreate.
            if (!info.isOK()) {
                showUploadError();
                return;
            }
            subscriber.onNext(true);
            subscriber.onCompleted();
        } catch (Exception e) {
            showUploadError();
            return;
        }
        // Cache cleanup runs after the success signal and its errors are ignored, so a missing
        // name field cannot block submission.
        try {
            String fileKey = result.getString("name");
            deleteCacheFile(fileKey);
        } catch (Exception e) {
        }
    }

    void onUploadError(Throwable e) {
        showUploadError();
    }

    private void showUploadError() {
        // Posting to tvTitle moves the UI work onto the main thread, since this can be reached
        // from the upload callback. Once the views are unbound, tvTitle is null and nothing is
        // shown.
        if (tvTitle != null) tvTitle.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToastRes(R.string.error_upload_img);
            }
        });
    }

    final void submitCreate() {
        // Set before the call so that a retry after a failed create skips the upload, which has
        // already succeeded.
        submitting = true;

        Call<Result> call = LegacyApiClient.getInstance().createTribe(uid, request);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isOk()) {
                    EventBusHelper.post(new CyTribeChangeEvent(0));
                    // CyTribeChangeEvent is posted on the event bus for any listeners. Then, 500
                    // ms later, hideLoading and goBack run through a Handler bound to the calling
                    // thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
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
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    private void checkTribeName(String tribeName) {
        // The spinner stays up until one of the callbacks hides it, and only an ok result advances
        // to step 2.
        showLoading();
        Call<Result> call = LegacyApiClient.getInstance().checkTribeName(tribeName);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                hideLoading();
                if (result.isOk()) {
                    nextStep();
                } else {
                    showToastRes(R.string.cy_tribe_create_rename_tips);
                }
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    private void fetchUploadToken() {
        if (uid == null) {
            hideLoading();
            showLogMessage(getString(R.string.error_lost));
            return;
        }
        // The token comes back in a map. Its uptoken entry is stored together with the fetch time,
        // and the upload starts at once.
        Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(uid));
        addCall(call);
        call.enqueue(new ApiCallback<HashMap<String, String>>() {
            @Override
            public void onResult(Result result) {
                hideLoading();
                showLogMessage(result.des);
            }

            @Override
            public void onSuccess(HashMap<String, String> map) {
                uploadToken = map.get("uptoken");
                tokenTime = new Date().getTime();
                startUpload();
            }
        });
    }

    @OnClick(R.id.navBarBack)
    void closeCurrent() {
        // Decrement first, then decide. From step 2 or 3 the previous panel is shown. From step 1
        // the screen closes directly when the name is blank; otherwise step returns to 1 and a
        // confirmation popup appears.
        step -= 1;
        AppUtils.hideSoftInput(getContext(), etTribeName);
        if (step < 1) {
            if (etTribeName.getText().toString().trim().length() > 0) {
                step = 1;
                // The popup and its confirm action are set up once and reused by later back
                // presses.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmPopup(getContext());
                    confirmDialog.show(getString(R.string.cy_tribe_create_confirm_tips), this::onLeaveConfirmed);
                }
                confirmDialog.showAt(tvTitle);
            } else {
                goBack();
            }
        } else {
            updateStepViews();
        }
    }

    void onLeaveConfirmed(View view) {
        AppUtils.hideSoftInput(getContext(), view);
        goBack();
    }

    @OnClick(R.id.btnAct)
    void doNextOrFinish() {
        switch (step) {
            case 1:
                String tribeName = etTribeName.getText().toString().trim();
                if (TextUtils.isEmpty(tribeName)) {
                    showToastRes(R.string.cy_tribe_create_name_empty);
                    return;
                }
                request.setName(tribeName);
                checkTribeName(tribeName);
                return;
            case 2:
                if (coverImgPath == null) {
                    showToastRes(R.string.cy_tribe_create_img_empty);
                    return;
                }
                // The key is uid, "te", the current millis and the file's extension; for example,
                // uid u1 at time 1000 with photo.jpg gives u1te1000.jpg. coverImgPath must contain
                // a dot.
                coverImgKey = uid + "te" + new Date().getTime() + coverImgPath.substring(coverImgPath.lastIndexOf("."));
                request.setCoverImg(coverImgKey);
                AppUtils.showSoftInputDelayed(getContext(), etTribeDesc);
                break;
            case 3:
                String tribeDesc = etTribeDesc.getText().toString().trim();
                if (TextUtils.isEmpty(tribeDesc)) {
                    showToastRes(R.string.cy_tribe_create_desc_empty);
                    return;
                }
                if (!cbAgree.isChecked()) {
                    showToastRes(R.string.cy_tribe_create_un_agree_tips);
                    return;
                }
                // The spinner shown here is hidden by whichever upload or network callback ends
                // the flow.
                showLoading();
                request.setDesc(tribeDesc);
                break;
        }
        step += 1;
        if (step > 3) {
            AppUtils.hideSoftInput(getContext(), etTribeDesc);
            // After a first submission only the create call is repeated; otherwise the upload path
            // runs and calls submitCreate when it is done.
            if (submitting) {
                submitCreate();
            } else {
                prepareUpload();
            }
        } else {
            updateStepViews();
        }
    }

    @OnClick(R.id.ivTribeCoverImg)
    void setCoverImg() {
        openPhotoPicker();
    }
}
