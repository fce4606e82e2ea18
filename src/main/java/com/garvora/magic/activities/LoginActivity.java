/*
 * Signs the user in by phone or username with a password, or through ShareSDK with WeChat, QQ,
 * Sina Weibo or Facebook. Password logins send an MD5 of the password to loginV1 or loginNickname.
 * A third-party login starts with authorize, which calls showUser. The SDK then answers through
 * onComplete, onError or onCancel. fillThirdPartyUser builds thirdPartyUser and posts
 * MSG_AUTH_SUCCESS, and the handler then runs loginWithThirdParty, which calls createPlatUser. If
 * the server reports no bound phone, BindPhoneActivity opens, and when binding is required the
 * result waits in pendingResult until a LoginState event arrives at onEvent.
 */
package com.garvora.magic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.LoginState;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.MyZoneResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 登录界面
 */
public class LoginActivity extends BaseBackActivity implements PlatformActionListener {
    private EditText phoneEdit, pwdEdit;
    private Platform platform;
    private MyZoneResult pendingResult;
    /**
     * Message codes sent to handler by postAuthMessage. Each one selects a branch in
     * handleMessage.
     */
    private final int MSG_AUTH_SUCCESS = 2;
    private final int MSG_AUTH_CANCEL = 3;
    private final int MSG_AUTH_ERROR = 4;
    private Handler handler;
    /**
     * Read once in onCreate. It decides whether an unbound third-party login has to wait for phone
     * binding, and it is passed on to BindPhoneActivity.
     */
    private boolean needBindPhone;
    private User thirdPartyUser;

    public LoginActivity() {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // so SDK callbacks posted through it run there. Every message hides the loading view
        // first, which means a cancel only dismisses it. The error toast reads platform, which
        // authorize sets before any message can be sent.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideLoading();
                switch (msg.what) {
                    case MSG_AUTH_CANCEL:
                        break;
                    case MSG_AUTH_ERROR:
                        showToast(getString(R.string.login_plug_error, platform.getName()));
                        break;
                    case MSG_AUTH_SUCCESS:
                        loginWithThirdParty();
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_login);
        setPageName(UiPageTitles.PAGE_LOGIN);
        EventBusHelper.register(this);
        needBindPhone = AppUtils.isBindPhone(this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                String user = phoneEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(user)) {
                    showToast(getString(R.string.phone));
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast(getString(R.string.pwd));
                } else {
                    // Input that passes isPhoneNumber goes to the phone login. Anything else, such
                    // as a nickname made of letters, is treated as a username.
                    boolean isPhoneNum = AppUtils.isPhoneNumber(user);
                    AppUtils.hideSoftInput(this, v);
                    if (isPhoneNum) {
                        loginWithPhone(user, pwd);
                    } else {
                        loginWithUsername(user, pwd);
                    }
                }
                break;
            case R.id.btnRegister:
                startActivityOf(RegisterActivity.class);
                break;
            case R.id.tvWechat:
                showMessage("LOGIN_WX");
                authorize(new Wechat(this));
                break;
            case R.id.tvQq:
                showMessage("LOGIN_QQ");
                authorize(new QQ(this));
                break;
            case R.id.tvSinaweibo:
                showMessage("LOGIN_WB");
                authorize(new SinaWeibo(this));
                break;
            case R.id.tvFacebook:
                showMessage("LOGIN_FACEBOOK");
                authorize(new Facebook(this));
                break;
        }
    }

    private void initViews() {
        NavBarBack navBarBack = (NavBarBack) findViewById(R.id.navBarBack);
        navBarBack.setTitle(R.string.login);
        navBarBack.setNavAlpha(0);
        navBarBack.setRightMenuText(R.string.forget_pwd);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View tv) {
                finish();
            }

            @Override
            public void onRightMenuClick(View topRightView) {
                startActivityOf(ForgetPwdActivity.class);
            }
        });
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        pwdEdit = (EditText) findViewById(R.id.etPwd);
        // Pre-fills the field with the value that saveToken stored during the last password login
        // attempt.
        String token = getToken();
        phoneEdit.setText(token);
        findViewById(R.id.tvSinaweibo).setOnClickListener(this);
        findViewById(R.id.tvWechat).setOnClickListener(this);
        findViewById(R.id.tvQq).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.btnRegister).setOnClickListener(this);
        findViewById(R.id.tvFacebook).setOnClickListener(this);
    }

    private void loginWithPhone(final String phone, String pwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", AppUtils.md5Lower(pwd));
        showProgressDialog();
        // The typed phone is saved before the request is sent, so even a failed attempt is
        // pre-filled next time.
        saveToken(phone);
        Call<MyZoneResult> call = ApiService.getApi().loginV1(params);
        addCall(call);
        call.enqueue(new ApiCallback<MyZoneResult>() {
            @Override
            public void onSuccess(MyZoneResult result) {
                hideLoading();
                onLoginSuccess(result);
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
            }
        });
    }

    /**
     * Null-safe because onEvent passes pendingResult, which stays null unless a phone-binding wait
     * parked a result. Label scores are saved only when the result carries a user.
     */
    private void onLoginSuccess(MyZoneResult result) {
        if (null != result) {
            saveMyZone(result);
            if (null != result.user) {
                MusicDataManager.saveLabelScores(result.user.getCloudLabelScore());
            }
            EventBusHelper.post(new LoginState(true));
        }
    }


    private void loginWithThirdParty() {
        // Does nothing when no profile has been collected or when the activity is already closing.
        if (null == thirdPartyUser || isFinishing()) {
            return;
        }
        showLoading();
        Call<MyZoneResult> call = ApiService.getApi().createPlatUser(thirdPartyUser);
        addCall(call);
        call.enqueue(new ApiCallback<MyZoneResult>() {
            @Override
            public void onSuccess(MyZoneResult resultData) {
                hideLoading();
                // An unbound account always opens the binding screen. If binding is required, the
                // result is parked and the login completes later in onEvent. Otherwise the login
                // completes right away while the binding screen is open.
                if (resultData.isNotBindPhone()) {
                    openBindPhone(resultData.getUid());
                    if (needBindPhone) {
                        pendingResult = resultData;
                        return;
                    }
                }
                showToast(getString(R.string.login_plug_right));
                onLoginSuccess(resultData);
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
                if (null != platform) {
                    // Clears the platform's stored account so that the next attempt authorizes
                    // again.
                    platform.removeAccount(true);
                }
            }
        });
    }

    private void openBindPhone(String uid) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // Tells BindPhoneActivity whether binding is required, together with the uid the server
        // returned.
        intent.putExtra("key_is_boolean", needBindPhone);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    private void postAuthMessage(int what) {
        if (null != handler) {
            handler.sendEmptyMessage(what);
        }
    }

    // 执行授权,获取用户信息
    private void authorize(final Platform plat) {
        // Loading is shown before the null check and hidden again straight away when there is no
        // platform.
        showLoading();
        if (plat == null) {
            hideLoading();
            return;
        }
        // Kept in a field so that the handler's error toast, the failure callback and onEvent can
        // reach the same platform later.
        this.platform = plat;
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // Only profile results from showUser are handled. Every other action is ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            fillThirdPartyUser(plat, res);
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            postAuthMessage(MSG_AUTH_ERROR);
            // After a profile error the cached account is removed, so the next tap starts a fresh
            // authorization.
            plat.removeAccount(true);
        }
    }

    @Override
    public void onCancel(Platform plat, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            // A cancel only reaches the handler, which hides the loading view and shows nothing
            // else.
            postAuthMessage(MSG_AUTH_CANCEL);
        }
    }

    // 按平台从返回的资料中读取性别、地区和头像
    private void fillThirdPartyUser(Platform plat, HashMap<String, Object> res) {
        // platId starts as the SDK's stored user id, and the WeChat branch replaces it with
        // unionid. Each branch sets its own type value.
        thirdPartyUser = new User();
        thirdPartyUser.platId = plat.getDb().getUserId();
        String gender, areaName;
        if (plat.getName().equals(Facebook.NAME)) {
            gender = AppUtils.toGenderCode(String.valueOf(res.get("gender")));
            areaName = "未知";
            thirdPartyUser.type = 6;
        } else if (plat.getName().equals(SinaWeibo.NAME)) {
            areaName = String.valueOf(res.get("location"));
            // Sina Weibo's gender value is passed through unchanged. The other platforms convert
            // theirs with toGenderCode.
            gender = String.valueOf(res.get("gender"));
            thirdPartyUser.type = 4;
        } else {
            // String concatenation turns a missing key into the text "null". For example, province
            // "A" and city "B" give "A B", and a missing city gives "A null".
            areaName = res.get("province") + " " + res.get("city");
            if (plat.getName().equals(QQ.NAME)) {
                gender = AppUtils.toGenderCode(String.valueOf(res.get("gender")));
                thirdPartyUser.type = 3;
            } else {
                gender = AppUtils.toGenderCode(String.valueOf(res.get("sex")));
                thirdPartyUser.type = 2;
                String unionId = String.valueOf(res.get("unionid"));
                thirdPartyUser.platId = unionId;
                String openid = String.valueOf(res.get("openid"));
                thirdPartyUser.openid = openid;
                AppPrefs.markWxLoginCleared();
            }
        }
        thirdPartyUser.area = areaName;
        if (plat.getName().equals(QQ.NAME)) {
            // QQ's avatar comes from the profile map. Every other platform uses the icon in the
            // SDK's stored account data.
            thirdPartyUser.headImgUrl = String.valueOf(res.get("figureurl_qq_2"));
        } else {
            thirdPartyUser.headImgUrl = plat.getDb().getUserIcon();
        }

        thirdPartyUser.name = plat.getDb().getUserName();
        thirdPartyUser.sex = gender;
        // The login request itself is deferred to the handler, which runs loginWithThirdParty on
        // its own thread.
        postAuthMessage(MSG_AUTH_SUCCESS);
    }

    /**
     * Also receives the LoginState(true) that onLoginSuccess posts. A logged-in and verified state
     * completes the parked login with pendingResult. Logged in but unverified clears the platform
     * account. Not logged in closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginState state) {
        if (state.isLoggedIn()) {
            if (state.isVerified()) {
                showToast(getString(R.string.login_plug_right));
                onLoginSuccess(pendingResult);
            } else if (null != platform) {
                platform.removeAccount(true);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // References are dropped and the EventBus subscription is removed, so no later event
        // reaches a destroyed activity.
        super.onDestroy();
        platform = null;
        thirdPartyUser = null;
        EventBusHelper.unregister(this);
    }

    /**
     * Sends the input under "name" instead of "phone" to loginNickname. Apart from that it follows
     * the phone login path, including saving the typed value for pre-fill.
     */
    private void loginWithUsername(final String user, String pwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", user);
        params.put("password", AppUtils.md5Lower(pwd));
        showLoading();
        saveToken(user);
        Call<MyZoneResult> call = ApiService.getApi().loginNickname(params);
        addCall(call);
        call.enqueue(new ApiCallback<MyZoneResult>() {
            @Override
            public void onSuccess(MyZoneResult result) {
                hideLoading();
                onLoginSuccess(result);
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
            }
        });
    }
}
