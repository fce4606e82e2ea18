/*
 * Edits the signed-in user's nickname, sex, head image, cover background, birthday, location and
 * description, and saves only what changed. onArgumentsReady fills the views from getCurrentUser.
 * Tapping the head or cover opens PhotoPicker, and onActivityResult compresses and uploads the
 * chosen photo with an upload token that is reused until it goes stale. The resulting image
 * references stay in fields until save. Then saveUserInfo compares every value with the user,
 * sends the changed ones to updateUserRenew, and on success writes them back, stores the user and
 * posts UserEditedEvent. pickTarget, set by the tap that opened the picker, decides which image an
 * upload replaces.
 */
package com.garvora.magic.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.constants.UserEditedEvent;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.jzxiang.pickerview.data.Type;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

import retrofit2.Call;

import top.zibin.luban.Luban;

public class UserEditNewFragment extends BaseFragment
    implements com.jzxiang.pickerview.listener.OnDateSetListener
{
    /**
     * 1000 * 60 * 29 ms is 29 minutes after uptokenTime was recorded.
     */
    private static final long EXPIRED_TIME = 1000 * 60 * 29;

    private User user;
    /**
     * These change flags are recomputed on each save and read again in the success callback to
     * decide what to copy into user.
     */
    private boolean headChanged;
    private boolean nameChanged;
    private boolean sexChanged;
    private boolean bgChanged;
    private boolean birthdayChanged;
    private boolean locationChanged;
    private boolean descChanged;
    /**
     * Both start as the user's current values and are replaced by upload results. headImageUrl
     * holds the root URL plus the uploaded key, while bgCoverUrl holds the bare key.
     */
    private String headImageUrl;
    private String bgCoverUrl;
    /**
     * checkUptokenExpired nulls uptoken once it is older than EXPIRED_TIME.
     */
    private String uptoken;
    private long uptokenTime;
    /**
     * Created on the first upload and reused afterwards.
     */
    private UploadManager uploadManager;
    /**
     * Holds the first path returned by the picker, which uploadImage reads.
     */
    private String selectedPhotoPath;
    /**
     * 0 means the head image and any other value means the cover. It is set before the picker
     * opens.
     */
    private int pickTarget;

    @BindView(R.id.navBarBack)
    NavBarBack navBar;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.cbSex)
    CheckBox cbSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.etDesc)
    EditText etDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_edit_new;
    }

    @Override
    protected void initViews() {
        // ADJUST_RESIZE resizes the window when the keyboard opens. onDestroy switches back to
        // ADJUST_NOTHING.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setPageName(UiPageTitles.USER_EDIT);

        navBar.setTitle(R.string.userinfo);
        navBar.setRightMenuText(R.string.save);
        // onLeftMenuClick leaves the screen, and onRightMenuClick saves.
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }

            @Override
            public void onRightMenuClick(View v) {
                handleView(v);
            }
        });
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // With no current user there is nothing to edit or save, so the screen closes at once.
        user = getCurrentUser();
        if (user == null) {
            goBack();
            return;
        }
        etNickname.setText(user.name);
        // For users where isSuperV holds, the nickname field is greyed and disabled.
        if(user.isSuperV()) {
            etNickname.setTextColor(AppUtils.getColor(getContext(), R.color.gray));
            etNickname.setEnabled(false);
        }

        // The box is checked only for "m". Any other stored value, including null, shows
        // unchecked, so the next save sends "f".
        cbSex.setChecked("m".equals(user.sex));
        headImageUrl = user.headImgUrl;
        ImageLoadHelper.loadHeadDefaultX120(headImageUrl, ivHead);
        bgCoverUrl = user.getBgCover();
        // saveUserInfo later compares the displayed day text with the suffix "T00:00:00.000Z"
        // appended against this same getBirthday value.
        if (user.getBirthday() != null) {
            tvBirthday.setText(AppUtils.formatUtcDate(user.getBirthday(), null));
        }
        if (user.getLocation() != null) {
            etLocation.setText(user.getLocation());
        }
        if (user.getDesc() != null) {
            etDesc.setText(user.getDesc());
        }
    }

    @Override
    public void onDestroy() {
        // Undoes onResume's hiding of the quick-play control and resets the soft-input mode set in
        // initViews. The keyboard is hidden after super.onDestroy, using the activity's current
        // focus.
        setQuickPlayVisible(true);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onDestroy();
        AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(false);
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerDialog, long millseconds) {
        // Only the label changes here. The picked day reaches the server as this label text when
        // handleView reads it.
        tvBirthday.setText(AppUtils.formatTimestamp(millseconds, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, request code 1 and null data are ignored. Code 233 comes from
        // onChangeHead and 234 from selectCoverBg; both take the first path and start the upload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 233) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // Both pickers are started with setPhotoCount(1), so index 0 is the chosen photo.
            selectedPhotoPath = selectedPhotos.get(0);
            prepareUpload();
        } else if (requestCode == 234) {
            showLoading();
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            selectedPhotoPath = selectedPhotos.get(0);
            prepareUpload();
        }
    }

    /**
     * Save action from the nav bar's right menu. It rejects an empty trimmed nickname, then reads
     * every field and hands them to saveUserInfo, whose callbacks end the loading indicator.
     */
    private void handleView(View v) {
        AppUtils.hideSoftInput(getContext(), v);
        if (user == null) {
            showLogMessage(getString(R.string.error_lost));
            return;
        }
        final String name = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showLogMessage(getString(R.string.nickname_hit));
            return;
        }
        showLoading();
        final String birthday = tvBirthday.getText().toString().trim();
        final String location = etLocation.getText().toString().trim();
        final String desc = etDesc.getText().toString().trim();
        showToastText("USER_EDIT");
        // Checked maps to "m" and unchecked to "f", the reverse of the mapping in
        // onArgumentsReady.
        final String sex = cbSex.isChecked() ? "m" : "f";
        saveUserInfo(name, sex, birthday, location, desc);
    }

    private void checkUptokenExpired() {
        long now = new Date().getTime();
        // While uptokenTime is still 0, the difference is the whole epoch time, far above the
        // limit, so a token is always fetched first.
        if (now - uptokenTime > EXPIRED_TIME) {
            uptoken = null;
        }
    }

    /**
     * Uses the cached token while it is fresh. Otherwise fetchUptoken calls uploadImage once a
     * token arrives.
     */
    private void prepareUpload() {
        showLoading();
        checkUptokenExpired();
        if (uptoken == null) {
            fetchUptoken();
        } else {
            uploadImage();
        }
    }

    /**
     * Requests a token from a URL built from the user id. When the response map has a non-null
     * "uptoken" entry, it records the fetch time and continues with uploadImage.
     */
    private void fetchUptoken() {
        showLoading();
        if (user == null) {
            showLogMessage(getString(R.string.error_lost));
            hideLoading();
            return;
        }
        // Qiniu
        Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(user.id));
        addCall(call);
        call.enqueue(new ApiCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> data) {
                uptoken = data.get("uptoken");
                // A missing token leaves uptokenTime unchanged and starts no upload.
                if (uptoken != null) {
                    uptokenTime = new Date().getTime();
                    uploadImage();
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    private void uploadImage() {
        // Built with MusicUploader's upload config.
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.garvora.magic.manager.MusicUploader.uploadConfig());
        }
        try {
            // Luban compresses the picked file synchronously through get(). The storage key joins
            // user.id with the current time in milliseconds, so each upload gets a new key.
            uploadManager.put(Luban.with(MainApplication.getAppContext()).load(new File(selectedPhotoPath)).get(),
                    user.id+ new Date().getTime(), uptoken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            try {
                                if (info.isOK()) {
                                    showUploadError(false);
                                    // pickTarget chooses the destination. With 0, the root URL
                                    // plus the returned key becomes the head image and is shown if
                                    // the fragment is still added. With any other value, the key
                                    // becomes the cover.
                                    if (pickTarget == 0) {
                                        headImageUrl = AppUtils.getRootUrl() + response.get("key");
                                        if(isAdded())
                                            ImageLoadHelper.loadHeadDefaultX120(headImageUrl, ivHead);
                                    } else {
                                        bgCoverUrl = key;
                                    }

                                    // Removes the file named by the response's "name" field from
                                    // the luban_disk_cache folder.
                                    deleteCache(response.getString("name"));
                                } else {
                                    showUploadError(true);
                                }
                            } catch (Exception e) { }
                        }
                    }, null);
        }
        catch (Exception e) {
            showUploadError(true);
        }
    }

    private void showUploadError(final boolean show) {
        // A null tvBirthday means the views are unbound, so no UI work is queued.
        if(null == tvBirthday)
            return;
        // Both outcomes end the loading indicator; only a failure shows a toast.
        tvBirthday.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (show) {
                    showToastRes(R.string.upload_music_pic_error_tips);
                }
            }
        });
    }

    private void deleteCache(String imageName) {
        // Without an external cache directory there is nothing to delete.
        if(null == MainApplication.getAppContext().getExternalCacheDir())
            return;
        File file = new File(MainApplication.getAppContext().getExternalCacheDir() + "/luban_disk_cache/" + imageName);
        file.delete();
    }

    /**
     * Each flag starts true and is cleared when the new value equals the user's. For every field
     * except name and sex, it is also cleared when the new value is empty, so blanking the
     * location or description leaves the stored value unchanged.
     */
    public void saveUserInfo(final String name, final String sex, final String birthday, final String location, final String desc) {

        // 对比是否变化，变换的才更新
        nameChanged = true;
        sexChanged = true;
        headChanged = true;
        bgChanged = true;
        birthdayChanged = true;
        locationChanged = true;
        descChanged = true;
        if (name.equals(user.name)) {
            nameChanged = false;
        }
        if (sex.equals(user.sex)) {
            sexChanged = false;
        }
        if (TextUtils.isEmpty(headImageUrl) || headImageUrl.equals(user.headImgUrl)) {
            headChanged = false;
        }
        if (TextUtils.isEmpty(bgCoverUrl) || bgCoverUrl.equals(user.getBgCover())) {
            bgChanged = false;
        }
        // Birthdays are compared and sent in the stored form: the label text followed by
        // "T00:00:00.000Z".
        if (TextUtils.isEmpty(birthday) || (birthday+"T00:00:00.000Z").equals(user.getBirthday())) {
            birthdayChanged = false;
        }
        if (TextUtils.isEmpty(location) || location.equals(user.getLocation())) {
            locationChanged = false;
        }
        if (TextUtils.isEmpty(desc) || desc.equals(user.getDesc())) {
            descChanged = false;
        }
        // When nothing changed, no request is made and the screen simply closes.
        if (!nameChanged && !sexChanged && !headChanged && !bgChanged && !birthdayChanged && !locationChanged && !descChanged) {
            hideLoading();
            goBack();
            return;
        }
        // Unchanged fields are still put in the map, with null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", nameChanged ? name : null);
        params.put("sex", sexChanged ? sex : null);
        params.put("headimgurl", headChanged ? headImageUrl : null);
        params.put("background_pic", bgChanged ? bgCoverUrl : null);
        params.put("birthday", birthdayChanged ? birthday + "T00:00:00.000Z" : null);
        params.put("location", locationChanged ? location : null);
        params.put("desc", descChanged ? desc : null);
        Call<Result> call = ApiService.getApi().updateUserRenew(user.id, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

                // Only after the server accepts are the changed fields copied into the user. The
                // user is then saved locally and a UserEditedEvent is posted.
                if (headChanged) {
                    user.headImgUrl = headImageUrl;
                }
                if (sexChanged) {
                    user.sex = sex;
                }
                if (nameChanged) {
                    user.name = name;
                }
                if (bgChanged) {
                    user.setBgCover(bgCoverUrl);
                }
                if (birthdayChanged) {
                    user.setBirthday(birthday + "T00:00:00.000Z");
                }
                if (locationChanged) {
                    user.setLocation(location);
                }
                if (descChanged) {
                    user.setDesc(desc);
                }
                AppPrefs.saveUser(user);
                EventBusHelper.post(new UserEditedEvent());
                hideLoading();
                showToastRes(R.string.cy_user_edit_finish);
                goBack();
            }

            @Override
            public void onResult(Result result) {
                // A failed save ends loading with the server's des message and does not call
                // goBack, so the form stays open.
                finishLoadingWithMessage(result.des);
            }
        });
    }

    @OnClick(R.id.tvBirthday) void selectBirthday() {
        // The dialog reports back through this fragment's onDateSet. Its earliest, initial and
        // latest times are the fixed millisecond values below, and the latest moves with the
        // current time.
        com.jzxiang.pickerview.TimePickerDialog dialog = new com.jzxiang.pickerview.TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setCancelText(getString(R.string.alarm_clock_cancel))
                .setSureText(getString(R.string.alarm_clock_confirm))
                .setTitleText(getString(R.string.cy_user_edit_birthday_title))
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(-28800000L)
                .setCurrentMillseconds(788889600000L)
                .setMaxMillseconds(System.currentTimeMillis() - 31536000000L)
                .setThemeColor(ContextCompat.getColor(getContext(), R.color.color1))
                .setWheelItemTextNormalColor(ContextCompat.getColor(getContext(), R.color.color9))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(getContext(), R.color.color3))
                .setWheelItemTextSize(16).build();
        dialog.show(getFragmentManager(), "year_month_day");
    }

    @OnClick(R.id.ivHead) void onChangeHead(View view) {
        showLoading();
        // uploadImage's completion reads pickTarget, so it must be set before the picker returns.
        pickTarget = 0;
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(getActivity(), 233);
        // The loading indicator shown for the tap is hidden after 500 ms, whether or not a photo
        // is picked.
        navBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 500);
    }

    @OnClick(R.id.viewCoverBg) void selectCoverBg() {
        showLoading();
        // A value of 1 routes the upload result to bgCoverUrl.
        pickTarget = 1;
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(getActivity(), 234);
        navBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 500);
    }
}
