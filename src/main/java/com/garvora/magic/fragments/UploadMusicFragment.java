/*
 * Runs a screen that uploads a local audio file and a cover picture along with a name, a singer
 * and an optional lyric credit, then submits them to the server. Submission is a chain started by
 * doCheckSub: validate the form, fill uploadRequest, then uploadAv. uploadAv gets an upload token
 * if none is cached or the cached one is older than 29 minutes, uploads the file, stores the
 * returned id and moves on to uploadPic. uploadPic does the same for the compressed picture and
 * ends in submitUploadRequest. Each upload step skips itself when uploadRequest already holds its
 * result. isSingerMode comes from the arguments or a SingerAppliedEvent; it controls whether the
 * music-type group shows and whether an 'av-r' audio result is accepted. Audio preview runs
 * through AlarmClockRingService, with isPlaying tracking whether this fragment started it.
 */
package com.garvora.magic.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.constants.SingerAppliedEvent;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.MusicUploader;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.LocalMusicUploadRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.views.popup.CommTipsPopup;
import com.garvora.magic.views.popup.ConfirmPopup;
import com.garvora.magic.views.popup.WebPopup;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class UploadMusicFragment extends BaseFragment {
    @BindView(R.id.btnOpenSingerApply)
    View btnOpenSingerApply;

    /**
     * When true, the user can pick a music type, and uploadAvFile accepts an 'av-r' result instead
     * of rejecting it.
     */
    private boolean isSingerMode;
    /**
     * Taken from the '_id' argument. It is used by the submit call and the token requests, and as
     * the prefix of every upload key.
     */
    private String audioId;
    /**
     * Created on the first submit that passes validation and reused afterwards. The audio id and
     * picture key it collects persist across a failed attempt until resetForm calls resetData.
     */
    private LocalMusicUploadRequest uploadRequest;
    @BindView(R.id.rgMusicType)
    RadioGroup rgMusicType;
    @BindView(R.id.viewMusicType)
    View viewMusicType;
    @BindView(R.id.tvUploadAvTips)
    TextView tvUploadAvTips;
    @BindView(R.id.viewAvSelect)
    View viewAvSelect;
    @BindView(R.id.ivUploadPlay)
    ImageView ivUploadPlay;
    @BindView(R.id.tvUploadFileName)
    TextView tvUploadFileName;
    @BindView(R.id.viewAvOk)
    View viewAvOk;
    @BindView(R.id.btnAvDel)
    View btnAvDel;
    @BindView(R.id.ivUploadPic)
    ImageView ivUploadPic;
    @BindView(R.id.btnPicDel)
    View btnPicDel;
    @BindView(R.id.etUploadMusicName)
    EditText etUploadMusicName;
    @BindView(R.id.etUploadMusicSinger)
    EditText etUploadMusicSinger;
    @BindView(R.id.etUploadMusicLrc)
    EditText etUploadMusicLrc;
    @BindView(R.id.cbUploadCheck)
    CheckBox cbUploadCheck;
    @BindView(R.id.tvUploadAgreement)
    TextView tvUploadAgreement;
    @BindView(R.id.btnUploadSub)
    View btnUploadSub;

    // av uploadManager
    private String avPath;
    /**
     * Built once on first use; only the start path is changed between launches.
     */
    private LFilePicker filePicker;
    private boolean isPlaying;
    /**
     * Upload token plus the time it was stored. refreshTokensIfExpired nulls the token once it is
     * older than 29 minutes, which makes the next upload call fetchAvToken.
     */
    private String avToken;
    private long avTokenTime;
    /**
     * Folder of the last chosen audio file; the picker reopens there next time.
     */
    private String avDirectory;
    /**
     * Shared by the audio and picture uploads, and created by whichever of them runs first.
     */
    private UploadManager uploadManager;

    //pic uploadManager
    private String picPath;
    private String picToken;
    private long picTokenTime;

    private CommTipsPopup tipsDialog;
    private WebPopup agreementDialog;
    private ConfirmPopup exitDialog;

    //是否取消当前任务
    private boolean isUploadCancelled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_music;
    }

    @Override
    protected void initViews() {
        // 键盘弹起时压缩布局
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Registered here and unregistered in onDestroy, so a SingerAppliedEvent reaches this
        // fragment for as long as it exists.
        EventBusHelper.register(this);
        // LinkMovementMethod lets the ClickableSpans from buildAgreementText receive taps.
        tvUploadAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        tvUploadAgreement.setText(buildAgreementText(getString(R.string.upload_music_all_right), getString(R.string.upload_music_agreement)));

        setPageName(UiPageTitles.PAGE_TITLE_UPLOAD_MUSIC);

        /**
         * 用户打开上传页面
         */
        showToastText("UPLOAD_MUSIC_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // Without arguments, audioId stays null and isSingerMode stays false, so the type group is
        // hidden and the apply button is shown.
        if (arguments != null) {
            this.audioId = arguments.getString("_id");
            this.isSingerMode = arguments.getBoolean("key_is_boolean");
        }

        this.isPlaying = false;

        viewMusicType.setVisibility(isSingerMode ? View.VISIBLE : View.GONE);
        btnOpenSingerApply.setVisibility(isSingerMode ? View.GONE : View.VISIBLE);

        // The tips popup appears only on the first visit, anchored to the file-name text, and the
        // preference is marked so it does not appear again.
        if (AppPrefs.shouldShowUmTips()) {
            //首次进来
            showTips(tvUploadFileName);

            //提示并标记已经显示
            AppPrefs.markUmTipsShown();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Quick play is hidden while this screen is resumed and shown again in onDestroy.
        setQuickPlayVisible(false);
    }


    @Override
    public void onDestroy() {
        // 还原布局
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //隐藏键盘
        AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());

        // Stops the preview service only if this fragment started it, so audio does not keep
        // playing after the screen closes.
        if (isPlaying) {
            getContext().stopService(new Intent(getContext(), AlarmClockRingService.class));
            isPlaying = false;
        }

        super.onDestroy();
        this.tipsDialog = null;
        setQuickPlayVisible(true);

        EventBusHelper.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 234 comes from the file picker in doSelectAv and 233 from the photo picker
        // in doSelectPic. Cancelled results and other codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 234) {
                try {
                    // Only the first path is read because both pickers allow one item. The folder
                    // is the text before the last '/', so '/sdcard/Music/a.mp3' gives
                    // '/sdcard/Music'.
                    this.avPath = data.getStringArrayListExtra("paths").get(0);
                    this.avDirectory = this.avPath.substring(0, this.avPath.lastIndexOf("/"));
                    updateAvView(true);
                } catch (Exception e) {

                }
            } else if (requestCode == 233) {
                this.picPath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                updatePicView(true);
            }
        }
    }

    private void showTips(View targetView) {
        // The popup is built once with fixed texts; later calls only show it again at the given
        // view.
        if (tipsDialog == null) {
            tipsDialog = new CommTipsPopup(getContext());
            tipsDialog.setTexts(R.string.upload_music_tips_title, getString(R.string.upload_music_tips_msg), R.string.text_i_know);
        }

        tipsDialog.show(targetView);
    }

    private void playMusic() {
        // Does nothing without a selected file. The service receives the path through EXTRA_PATH,
        // and the icon switches to pause.
        if (this.avPath != null) {
            Intent intent = new Intent(getContext(), AlarmClockRingService.class);
            intent.putExtra(AlarmClockRingService.EXTRA_PATH, this.avPath);
            getContext().startService(intent);
            isPlaying = true;
            ivUploadPlay.setImageResource(R.drawable.ic_pause_color12);
        }
    }

    private void stopMusic() {
        // Acts only when isPlaying is set, so calling it with nothing playing leaves the service
        // and the icon alone.
        if (isPlaying) {
            getContext().stopService(new Intent(getContext(), AlarmClockRingService.class));
            isPlaying = false;
            ivUploadPlay.setImageResource(R.drawable.ic_play_color12);
        }
    }

    private void resetForm() {
        // Runs after a successful submit; the isAdded check skips view work when the response
        // arrives after the fragment has been detached. Tokens and their times are kept, so the
        // next upload can reuse them within the 29-minute window.
        if (isAdded()) {
            isUploadCancelled = false;
            //上传成功才用清空 保留token
            stopMusic();
            updateAvView(false);
            updatePicView(false);
            etUploadMusicName.setText("");
            etUploadMusicSinger.setText("");
            etUploadMusicLrc.setText("");
            btnUploadSub.setEnabled(true);

            if (uploadRequest != null) {
                uploadRequest.resetData();
            }
        }
    }

    /**
     * 更新歌曲选择状态
     */
    private void updateAvView(boolean ok) {
        // When ok is true, avPath must already be set. When false, the selector is re-enabled and
        // avPath is cleared, and that null is what doCheckSub and onBackPressed test.
        if (ok) {
            // 已经选择了歌曲
            viewAvSelect.setEnabled(false);
            // Shows only the part after the last '/', so '/sdcard/Music/a.mp3' is shown as
            // 'a.mp3'.
            tvUploadFileName.setText(avPath.substring(avPath.lastIndexOf("/") + 1));
            btnAvDel.setVisibility(View.VISIBLE);
            viewAvOk.setVisibility(View.VISIBLE);
        } else {
            viewAvSelect.setEnabled(true);
            btnAvDel.setVisibility(View.GONE);
            viewAvOk.setVisibility(View.GONE);
            avPath = null;
        }
    }

    private void updatePicView(boolean ok) {
        // Mirrors updateAvView for the cover. Clearing picPath makes doCheckSub require a picture
        // again.
        if (ok) {
            // 已经选择了图片
            ivUploadPic.setEnabled(false);
            btnPicDel.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadCoverDefault(this.picPath, ivUploadPic);
        } else {
            ivUploadPic.setEnabled(true);
            btnPicDel.setVisibility(View.GONE);
            ivUploadPic.setImageResource(R.drawable.ic_upload_select_pic);
            picPath = null;
        }
    }

    @OnClick(R.id.btnMenuTips)
    void onTipsClick(View view) {
        showTips(view);
    }

    @OnClick(R.id.btnMenuLeft)
    void onLeftMenuClick() {
        // Goes through onBackPressed so that a filled form asks for confirmation before leaving.
        onBackPressed();
    }

    @OnClick(R.id.btnMenuRight)
    void onRightMenuClick() {
        // Hides the keyboard before opening the history screen, which receives audioId.
        AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());
        //上传历史
        AppUtils.startFragmentWithId(new UploadMusicHistoryFragment(), getContext(), this.audioId);
    }

    @OnClick(R.id.viewAvSelect)
    void doSelectAv() {
        // The loading indicator covers the picker launch and is hidden after 500 ms whatever the
        // picker does.
        showLoading();
        if (filePicker == null) {
            // Request code 234 links the result to onActivityResult. Selection is single and only
            // the listed audio extensions are offered.
            filePicker = new LFilePicker()
                    .withSupportFragment(UploadMusicFragment.this)
                    .withRequestCode(234)
                    .withTitle(getString(R.string.upload_music_select_av_td))
                    .withMutilyMode(false)
                    .withFileFilter(new String[]{".mp3", ".flac", ".wmv", ".m4a", ".wav", ".aac"});
        }

        // Set on every launch so the picker opens in the last used folder; before the first pick
        // the path is null.
        filePicker.withStartPath(this.avDirectory);
        filePicker.start();

        viewAvSelect.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 500L);
    }

    @OnClick(R.id.ivUploadPic)
    void doSelectPic() {
        showLoading();
        // One image, camera allowed, GIFs hidden and no preview. It is launched against the
        // activity with request code 233, the code that onActivityResult checks.
        me.iwf.photopicker.PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(getActivity(), 233);

        ivUploadPic.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 500L);
    }

    @OnClick(R.id.btnAvDel)
    void doDelAv() {
        // Restores the tips text to its normal color and hint, since an 'av-r' rejection may have
        // switched it to the error state.
        updateAvTips(false);
        updateAvView(false);
        stopMusic();
    }

    @OnClick(R.id.btnPicDel)
    void doDelPic() {
        updatePicView(false);
    }

    @OnClick(R.id.viewAvOk)
    void doPreOrPauseMusic() {
        if (isPlaying) {
            stopMusic();
        } else {
            playMusic();
        }
    }

    @OnClick(R.id.cbUploadCheck)
    void cbUploadCheckClick() {
        // Submit is enabled only while the agreement box is checked.
        btnUploadSub.setEnabled(cbUploadCheck.isChecked());
    }

    void toggleAgreementCheck() {
        // Toggling in code does not fire the click listener, so the submit button is synced by
        // calling the handler directly.
        cbUploadCheck.toggle();
        cbUploadCheckClick();
    }

    void handleView(View view) {
        // The web popup is created and loaded on the first tap only; later taps show it again
        // anchored at the tapped view.
        if (agreementDialog == null) {
            agreementDialog = new WebPopup(getContext());
            agreementDialog.show(R.string.upload_music_agreement, "http://www.app-host.example/account.html", 0);
        }
        agreementDialog.showAt(view);
    }

    private void updateAvTips(boolean error) {
        // error true shows the 'av-r' rejection message in the alert color; false restores the
        // selection hint in the normal color.
        tvUploadAvTips.setTextColor(AppUtils.getColor(getContext(), error ? R.color.color1 : R.color.color4));
        tvUploadAvTips.setText(error ? R.string.upload_music_av_r_error_tips : R.string.upload_music_select_av_td);
    }

    @OnClick(R.id.btnUploadSub)
    void doCheckSub() {
        // The button is disabled and loading shown at once to block repeat submits. Every early
        // return goes through showErrorTips, which re-enables the button and hides loading.
        btnUploadSub.setEnabled(false);
        showLoading();
        //检测歌曲 图片是否为空 歌曲名是否为空 歌手是否为空
        int musicMode = 0;

        if (isSingerMode) {
            // The music type is read only in singer mode; otherwise 0 is sent.
            musicMode = getMusicTypeId();
        }

        // Checks run in a fixed order — audio, picture, name, singer — and only the first failure
        // is reported.
        if (this.avPath == null) {
            showErrorTips(R.string.upload_music_empty_av_tips);
            return;
        }

        if (this.picPath == null) {
            showErrorTips(R.string.upload_music_empty_pic_tips);
            return;
        }

        String avName = this.etUploadMusicName.getText().toString().trim();
        if (TextUtils.isEmpty(avName)) {
            showErrorTips(R.string.upload_music_empty_name_tips);
            return;
        }


        String avSinger = this.etUploadMusicSinger.getText().toString().trim();
        if (TextUtils.isEmpty(avSinger)) {
            showErrorTips(R.string.upload_music_empty_singer_tips);
            return;
        }

        // The lyric credit is optional and may be empty after trimming.
        String avLyricPerson = this.etUploadMusicLrc.getText().toString().trim();

        if (this.uploadRequest == null) {
            this.uploadRequest = new LocalMusicUploadRequest();
        }

        // Full-width commas in the singer field become ASCII commas, so 'A，B' is sent as 'A,B'.
        this.uploadRequest.initUploadParam(avName, avSinger.replaceAll("，", ","), avLyricPerson, musicMode);
        /**
         * 用户点击上传按钮
         */
        showToastText("UPLOAD_MUSIC_SUB");
        uploadAv();
    }

    @OnClick(R.id.btnOpenSingerApply)
    void openApply() {
        // In singer mode the application is already done, so only a notice is shown.
        if (isSingerMode) {
            showToastRes(R.string.tv_singer_apply_tips);
        } else {
            AppUtils.startFragment(new SingerApplyFragment(), getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingerAppliedEvent e) {
        // The flag is stored even while detached; the views are changed only while the fragment is
        // added.
        this.isSingerMode = true;
        if (isAdded()) {
            viewMusicType.setVisibility(View.VISIBLE);
            btnOpenSingerApply.setVisibility(View.GONE);
        }
    }

    private void submitMusicInfo() {
        submitUploadRequest(this.uploadRequest);
    }

    private void uploadAv() {
        // Checks the network first. If the request already holds an audio id from an earlier
        // attempt, it goes straight to the picture step.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showErrorTips(R.string.bad_network);
        } else {
            if (this.uploadRequest.haveAv()) {
                uploadPic();
            } else {
                // Expired tokens are nulled first, so the null test below chooses between fetching
                // a token and uploading directly.
                refreshTokensIfExpired();

                if (avToken == null) {
                    fetchAvToken();
                } else {
                    // The key is audioId followed by the current time in milliseconds, so id 'x'
                    // at 12345 gives 'x12345'.
                    uploadAvFile(this.avPath, this.audioId + new Date().getTime());
                }
            }
        }
    }

    private void uploadPic() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showErrorTips(R.string.bad_network);
        } else {

            // A picture key kept from an earlier attempt skips straight to submitting the form.
            if (this.uploadRequest.havePic()) {
                submitMusicInfo();
            } else {
                refreshTokensIfExpired();

                if (picToken == null) {
                    fetchPicToken();
                } else {
                    uploadPicFile(this.picPath, this.audioId + new Date().getTime());
                }
            }
        }
    }

    private void refreshTokensIfExpired() {
        long now = new Date().getTime();

        // 29 * 60 * 1000 is 1,740,000 ms, or 29 minutes. Both tokens are checked on every call,
        // whichever upload step makes it.
        if (now - picTokenTime > 29 * 60 * 1000) {
            picToken = null;
        }

        if (now - avTokenTime > 29 * 60 * 1000) {
            avToken = null;
        }
    }


    private void uploadAvFile(String avPath, final String key) {
        // Created on first use with MusicUploader's config and reused by both uploads.
        if (uploadManager == null) {
            uploadManager = new UploadManager(MusicUploader.uploadConfig());
        }
        try {
            uploadManager.put(avPath, key, this.avToken, new UpCompletionHandler() {
                public void complete(String inKey, ResponseInfo info, JSONObject res) {
                    try {
                        // A result of type 'av' always continues to the picture. 'av-r' continues
                        // only in singer mode and otherwise shows the rejection tip. Any other
                        // type, a failed response, or an exception while reading res shows the
                        // generic audio error.
                        if (info.isOK()) {
                            final Object type = res.get("type");

                            if ("av-r".equals(type)) {
                                if (isSingerMode) {
                                    // The server's id is stored before moving on, so a later retry
                                    // can skip the audio upload.
                                    uploadRequest.setAvid(res.get("id").toString());
                                    uploadPic();
                                } else {
                                    updateAvTips(true);
                                    showErrorTips(R.string.upload_music_av_r_error_tips);
                                }

                            } else if ("av".equals(type)) {
                                uploadRequest.setAvid(res.get("id").toString());
                                uploadPic();
                            } else {
                                showErrorTips(R.string.upload_music_av_error_tips);
                            }
                        } else {
                            showErrorTips(R.string.upload_music_av_error_tips);
                        }
                    } catch (Exception e) {
                        showErrorTips(R.string.upload_music_av_error_tips);
                    }
                }
            }, new UploadOptions(null, null, false,
                    null, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    // The upload is cancelled whenever isUploadCancelled reads true at one of the
                    // SDK's checks.
                    return isUploadCancelled;
                }
            }));

        } catch (Exception e) {
            // Covers exceptions thrown while starting the upload, separately from failures
            // reported to the handler.
            showErrorTips(R.string.upload_music_av_error_tips);
        }

    }

    private void showErrorTips(final int message) {
        // Posted through the button because it is also called from upload and network callbacks.
        // The isAdded check skips all UI once the fragment is gone, and the runnable ends the
        // attempt with a toast, a re-enabled submit button and loading hidden.
        btnUploadSub.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    showToastRes(message);
                    btnUploadSub.setEnabled(true);
                    hideLoading();
                }
            }
        });
    }

    /**
     * 删除luban生成的图片
     */
    private void deleteCompressedCache(String name) {
        // Without external cache storage nothing is deleted. The name comes from the 'name' field
        // of the picture upload response.
        if (MainApplication.getAppContext().getExternalCacheDir() != null) {
            String path = MainApplication.getAppContext().getExternalCacheDir() +
                    "/luban_disk_cache/" + name;

            File deleteFile = new File(path);
            deleteFile.delete();
        }
    }

    private void uploadPicFile(final String picPath, final String key) {
        if (uploadManager == null) {
            uploadManager = new UploadManager(MusicUploader.uploadConfig());
        }
        try {
            // The picture is compressed with Luban synchronously through get() before the upload
            // starts. An exception there falls through to the picture error tip.
            uploadManager.put(top.zibin.luban.Luban.with(MainApplication.getAppContext()).load(new File(picPath)).get(), key, picToken, new UpCompletionHandler() {
                public void complete(String inKey, ResponseInfo info, JSONObject res) {

                    if (info.isOK()) {
                        // The upload key, not the response, is stored as the picture reference.
                        // The form is submitted before the compressed file is deleted, and a
                        // missing 'name' is ignored.
                        uploadRequest.setPic(key);
                        submitMusicInfo();

                        try {
                            deleteCompressedCache(res.getString("name"));
                        } catch (Exception e) {
                        }

                    } else {
                        showErrorTips(R.string.upload_music_pic_error_tips);
                    }
                }
            }, null);

        } catch (Exception e) {
            showErrorTips(R.string.upload_music_pic_error_tips);
        }
    }


    private SpannableString buildAgreementText(String defaultText, String agreementText) {
        // The text is defaultText followed by agreementText: the first part toggles the checkbox,
        // and the second opens the agreement popup and is colored. Lengths 10 and 4 give the
        // ranges [0,10) and [10,14).
        SpannableString spanString = new SpannableString(defaultText + agreementText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppLogger.logDebug("********2.6.9****agreementCheck***");
                UploadMusicFragment.this.toggleAgreementCheck();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };

        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not covered by the span.
        spanString.setSpan(clickableSpan, 0, defaultText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int location = defaultText.length();
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppLogger.logDebug("********2.6.9****showAgreementDialog***");
                UploadMusicFragment.this.handleView(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);

            }
        };

        spanString.setSpan(clickableSpan, location, location + agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //颜色设置
        ForegroundColorSpan color = new ForegroundColorSpan(AppUtils.getColor(getContext(), R.color.color1));
        // The color covers only the agreement part, the same range as its clickable span.
        spanString.setSpan(color, location, location + agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    public void onBackPressed() {
        // Leaves at once only when nothing has been picked or typed. Lengths are untrimmed, so a
        // single space counts as input and brings up the confirmation.
        if (this.avPath == null &&
                this.picPath == null &&
                this.etUploadMusicName.getText().length() <= 0 &&
                this.etUploadMusicSinger.getText().length() <= 0 &&
                this.etUploadMusicLrc.getText().length() <= 0) {
            goBack();
        } else {

            if (this.exitDialog == null) {
                this.exitDialog = new ConfirmPopup(getContext());
                // The confirm popup is built once with the exit message and onExitConfirmed as its
                // action; later presses only show it again.
                this.exitDialog.show(getString(R.string.upload_music_exit_tips), this::onExitConfirmed);
            }
            this.exitDialog.showAt(this.etUploadMusicName);
        }
    }

    private void onExitConfirmed(View v) {
        goBack();
    }

    private void submitUploadRequest(LocalMusicUploadRequest uploadRequest) {
        // On success the form is cleared, but audioId and the tokens stay. On an error result the
        // server's message is logged and submit is re-enabled without clearing, so the ids in
        // uploadRequest remain for a retry.
        Call<Result> uploadCall = ApiService.getApi().uploadLocalMusic(this.audioId, uploadRequest);
        addCall(uploadCall);
        uploadCall.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result response) {
                //清空表单
                resetForm();
                hideLoading();
                showToastRes(R.string.upload_music_ok_tips);
            }

            @Override
            public void onResult(Result result) {
                //错误 返回错误
                showLogMessage(result.des);
                btnUploadSub.setEnabled(true);
                hideLoading();
            }
        });
    }

    /**
     * 获取av上传token
     */
    private void fetchAvToken() {
        // The token address is built from audioId. A response without 'uptoken' is treated like a
        // failed call.
        Call<HashMap<String, String>> avTokenCall = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getAvatarUrl(this.audioId));
        addCall(avTokenCall);

        avTokenCall.enqueue(new ApiCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                avToken = map.get("uptoken");
                if (avToken != null) {
                    // The stored token time is also the key suffix, so both use the same
                    // millisecond value.
                    avTokenTime = new Date().getTime();
                    uploadAvFile(avPath, audioId + avTokenTime);
                } else {
                    showErrorTips(R.string.upload_music_api_error_tips);
                }
            }

            @Override
            public void onResult(Result result) {
                showErrorTips(R.string.upload_music_api_error_tips);
            }
        });
    }

    /**
     * 获取pic token
     */
    private void fetchPicToken() {
        // Same flow as fetchAvToken, using the image address and ending in uploadPicFile.
        Call<HashMap<String, String>> picTokenCall = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(this.audioId));
        addCall(picTokenCall);

        picTokenCall.enqueue(new ApiCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                picToken = map.get("uptoken");
                if (picToken != null) {

                    picTokenTime = new Date().getTime();
                    uploadPicFile(picPath, audioId + picTokenTime);
                } else {
                    showErrorTips(R.string.upload_music_api_error_tips);
                }
            }

            @Override
            public void onResult(Result result) {
                showErrorTips(R.string.upload_music_api_error_tips);
            }
        });
    }

    private int getMusicTypeId() {
        // Maps the checked button to the type code sent to the server: rbCover gives 1, rbOrg
        // gives 2, and no selection or any other id gives 0.
        switch (rgMusicType.getCheckedRadioButtonId()) {
            case R.id.rbCover:
                return 1;
            case R.id.rbOrg:
                return 2;
            default:
                return 0;
        }
    }

}
