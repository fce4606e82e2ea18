/*
 * Profile editing screen for the current user's nickname, sex and avatar. A new avatar comes from
 * the camera or the gallery, passes through the system crop activity as a 200x200 bitmap returned
 * in the result intent, is shown at once, synced to the community SDK, and uploaded to cloud
 * storage with a token fetched from the server. A successful upload stores the new image URL in
 * headImgUrl. The finish menu sends name, sex and headImgUrl to the server, then saves the user
 * locally, posts a UserChangedEvent and closes, so a save made before an upload completes sends
 * the URL current at that time.
 */
package com.garvora.magic.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvora.magic.R;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.constants.UserChangedEvent;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.AvatarPickerDialog;
import com.garvora.magic.views.widgets.NavBar;
import com.garvora.magic.views.widgets.NavBarBack;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@EActivity(R.layout.activity_user_edit)
public class UserEditActivity extends BaseBackActivity {
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and crop results apart; any
     * other code reaches the last branch, which checks for REQUEST_CROP.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;
    @ViewById(R.id.nav_bar)
    NavBarBack navBar;
    @ViewById
    EditText nameInput;
    @ViewById
    CheckBox sexCheck;
    /**
     * Avatar URL sent on save; it starts as the user's stored URL and is replaced only when an
     * upload completes.
     */
    String headImgUrl;
    @ViewById
    /**
     * 头像图片
     */
    ImageView headImage;

    AvatarPickerDialog avatarDialog;
    User user;
    /**
     * Camera output file name in the external storage root; the camera writes this path and the
     * camera branch reads it back for cropping.
     */
    private static final String HEAD_FILE_NAME = "hy_head.jpg";
    /**
     * Latest cropped avatar; bitmapToBytes compresses this field, so it must be set before
     * uploadPhoto runs.
     */
    private Bitmap bitmap;
    private File photoFile;

    @AfterViews
    void initViews() {
        trackPage(UmengPageEnum.USER_EDIT);
        user = getCurrentUser();
        // Without a current user there is nothing to edit, so the screen closes before touching
        // any view.
        if (user == null) {
            finish();
            return;
        }
        navBar.setTitle(R.string.userinfo);
        navBar.setRightMenuText(R.string.finish);
        navBar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                saveUserInfo();
            }
        });
        nameInput.setText(user.name);

        ImageLoader.display(user.headImgUrl, headImage);
        // Sex is stored as m or f; the checkbox is checked only for m, and any other value shows
        // as unchecked.
        sexCheck.setChecked("m".equals(user.sex));
        headImgUrl = user.headImgUrl;
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        if (user == null) {
            showToast(getString(R.string.error_lost));
            return;
        }
        String name = nameInput.getText().toString().trim();
        // Empty or all-space names stop the save with a hint toast.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.nickname_hit));
            return;
        }
        trackEvent(UmengEventEnum.USER_EDIT);
        // Checked maps back to m and unchecked to f, the inverse of the mapping in initViews.
        updateUserInfo(name, sexCheck.isChecked() ? "m" : "f");
    }

    @Click(R.id.headImage)
    void onAvatarClick(View v) {
        AppUtils.hideKeyboard(this, v);
        // The picker dialog is created on the first tap and reused afterwards.
        if (avatarDialog == null) {
            avatarDialog = new AvatarPickerDialog(this, itemClickListener);
        }
        avatarDialog.show(v);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            avatarDialog.dismiss();
            switch (v.getId()) {
                case R.id.btnCamera:
//系统常量， 启动相机的关键
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// 拍照保存图片的路径，放在SD卡的根目录
                    if (isSdCardMounted()) {
                        // When external storage is mounted, the camera writes the full photo to
                        // HEAD_FILE_NAME; otherwise no output is given and the camera branch later
                        // shows a toast instead of cropping.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), HEAD_FILE_NAME)));
                    }
                    startActivityForResult(intent, REQUEST_CAMERA);
                    return;
                case R.id.btnGallery:
//从图库中选取图片，指定数据的类型为image类型即只显示图片文件
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_GALLERY);
                    return;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Gallery results are cropped from the returned content URI; a null intent, as from a
        // cancelled pick, is ignored.
        if (requestCode == REQUEST_GALLERY) {
            if (intent != null) {
                cropImage(intent.getData());
            }
        } else if (requestCode == REQUEST_CAMERA) {
            Logger.log("******相机操作*执行****" + intent);
            // With EXTRA_OUTPUT set, the camera result intent can be null, so only resultCode is
            // checked and the photo is read back from the known file.
            if (resultCode != RESULT_OK) {
                return;
            }
//进行裁剪
            if (isSdCardMounted()) {
                photoFile = new File(Environment.getExternalStorageDirectory(), HEAD_FILE_NAME);
                cropImage(Uri.fromFile(photoFile));
            } else {
                showToast("未找到存储卡，无法存储照片！");
            }
        } else {
            try {
//REQUEST_CROP 表示对返回的Intent中的data进行解析，也就是一个系统传递过来的一个
//bundle，里面包含一Bitmap，设置成ImageView的背景即可。
                if (requestCode == REQUEST_CROP && intent != null) {
                    // Because cropImage sets return-data, the cropped bitmap arrives in the data
                    // extra.
                    if (intent.hasExtra("data")) {
                        //获得裁剪的图片
                        bitmap = intent.getParcelableExtra("data");
                        if (bitmap != null) {
                            headImage.setImageBitmap(bitmap);
                            //同步社区头像
                            uploadAvatar(bitmap);

                            // The camera photo is deleted once its crop is held in memory; delete
                            // returns false if the file is already gone.
                            if (photoFile != null)
                                Logger.log("delete = " + photoFile.delete());

                            //上传头像
                            requestUploadToken();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 同步社区头像
     */
    private void uploadAvatar(Bitmap bitmap) {
        // The community avatar is updated only when the community SDK reports a logged-in user.
        if (CommonUtils.isLogin(this)) {
            //当用户已经登录时更新用户头像信息
            CommunityFactory.getCommSDK(this).updateUserProtrait(bitmap, new Listeners.SimpleFetchListener<PortraitUploadResponse>() {
                @Override
                public void onComplete(PortraitUploadResponse response) {
                }
            });
        }
    }

    private Bitmap loadBitmap(final Uri selectedImage) {
        Bitmap bitmap = null;
        try {
//此处可能报异常
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri) {
        // Uses the implicit crop action with a 1:1 aspect, 200 by 200 output, JPEG and
        // return-data, so the result comes back inside the intent rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
// 可以设置裁剪图片的宽高比例 aspectX:宽, aspectY:高
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
//输出图片的大小
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP); // 启动裁剪程序
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //获取7牛云 token
    private void requestUploadToken() {
        showProgress();
        final String uid;
        if (user != null) {
            uid = user.id;
        } else {
            uid = "uid";
        }
        if (user == null) {
            showToast(getString(R.string.error_lost));
            dismissProgress();
            return;
        }
        // The token request is keyed by the user id; progress stays shown until the upload
        // finishes or either step fails.
        Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(uid);
        addCall(call);
        call.enqueue(new ResultCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                Logger.log("********" + (result.get("uptoken") != null));
                // A missing uptoken entry is passed on as null, and uploadPhoto then dismisses
                // progress without uploading.
                uploadPhoto(result.get("uptoken"), uid);
            }

            @Override
            public void onResult(Result result) {
                dismissProgress();
                showError(result.des);
            }
        });
    }

    private void uploadPhoto(final String token, final String userId) {
//此处采用子线程上传
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    // The object key joins the user id, a unique id and .jpg, so each upload gets
                    // a fresh key; for user 42 it is 42, then the unique id, then .jpg.
                    String pid = userId + AppUtils.createUniqueId() + ".jpg";
                    UploadManager uploadManager = new UploadManager();
                    // The bytes come from the bitmap field at the moment of upload, compressed by
                    // bitmapToBytes.
                    uploadManager.put(bitmapToBytes(), pid, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            dismissProgress();
                            try {
                                if (response != null)
                                    Logger.log("七牛响应:" + response.toString());
                                if (info.isOK()) {
                                    Logger.log("***上传ok****");
                                    // The image URL is a fixed prefix plus the key from the
                                    // response; a missing key throws JSONException, which shows
                                    // the upload error.
                                    headImgUrl = "https://media.example/" + response.get("key");
                                }
                            } catch (JSONException e) {
                                Logger.log("获取图片地址失败");
                                showError(R.string.error_upload_head);
                            }
                        }
                    }, null);
                } else {
                    dismissProgress();
                    Logger.log("上传失败");
                }
            }
        }).start();
    }

    /**
     * Returns an empty array when no bitmap is set; otherwise the JPEG bytes at quality 50.
     */
    private byte[] bitmapToBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
// 将Bitmap压缩成JPG编码，质量为50
        if (bitmap != null)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 除了JPEG还有PNG和WEBP格式
//获得baos的字节数组
        return baos.toByteArray();
    }

    public void updateUserInfo(final String name, final String sex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("sex", sex);
        // Sends the stored URL, or the new one if an upload has already completed.
        params.put("headimgurl", headImgUrl);
        showProgress();
        Call<Result> call = ApiClient.getInstance().updateUserRenew(user.id, params);
        addCall(call);
        call.enqueue(new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The local user changes only after the server accepts; it is then persisted and
                // announced through UserChangedEvent before the screen closes.
                user.headImgUrl = headImgUrl;
                user.sex = sex;
                user.name = name;
                saveUser(user);
                dismissProgress();
                //通知用户信息已更新
                EventBusHelper.post(new UserChangedEvent());
                UserEditActivity.this.finish();
            }

            @Override
            public void onResult(Result error) {
                dismissProgress();
                showError(error.des);
            }
        });

    }
}
