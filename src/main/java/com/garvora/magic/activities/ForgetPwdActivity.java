/*
 * Lets a user set a new password through a phone verification code and then signs them in with it.
 * Tapping the code button calls requestSmsCode, which creates a random code on the device and
 * sends it to the server. If that request succeeds, the code goes into AppPrefs and the phone
 * number into codePhone. The submit branch of onClick checks the typed code and phone against
 * those two values before it calls resetPassword. resetPassword chains into loginAfterReset, and a
 * successful login saves the zone data, posts LoginState(true) and finishes. onDestroy clears the
 * stored code.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.LoginState;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.MyZoneResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ResendCodeTimer;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 找回密码
 */
public class ForgetPwdActivity extends BaseBackActivity {
    private EditText verCodeEdit, phoneEdit, pwdEdit, pwdConfirmEdit;
    private Button verCodeButton;
    /**
     * Phone number of the last code request that succeeded, set only in requestSmsCode's success
     * callback. Submitting requires the typed phone to equal it, so a code requested for one
     * number is rejected for another.
     */
    private String codePhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        setPageName(UiPageTitles.PAGE_FORGET_PWD);
        initViews();
    }

    /**
     * All views are looked up here, and onClick reads these fields, so this must run in onCreate
     * before any click can arrive. Both buttons route to this activity's onClick.
     */
    public void initViews() {
        NavBarBack navBarBack = (NavBarBack) findViewById(R.id.navBarBack);
        navBarBack.setTitle(R.string.forget_pwd);
        navBarBack.setNavAlpha(0);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btnSure).setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        pwdEdit = (EditText) findViewById(R.id.etPwd);
        pwdConfirmEdit = (EditText) findViewById(R.id.etPwdConform);
        verCodeEdit = (EditText) findViewById(R.id.etVerCode);
        verCodeButton = (Button) findViewById(R.id.btnVerCode);
        verCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVerCode:
                String phoneNumber = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getString(R.string.phone));
                } else if (!AppUtils.isPhoneNumber(phoneNumber)) {
                    showToast(getString(R.string.phone_error));
                } else {
                    requestSmsCode(phoneNumber);
                    // The countdown starts as soon as the request is enqueued, whether or not it
                    // later succeeds. The button gets a total of 60 * 1000 = 60000 ms with a 1000
                    // ms interval, which is 60 ticks.
                    ResendCodeTimer timer = new ResendCodeTimer(this, 60 * 1000L, 1000L, verCodeButton);
                    timer.start();
                }
                break;
            case R.id.btnSure:
                final String phone = phoneEdit.getText().toString().trim();
                // Each failed check shows exactly one toast and then leaves the switch; the checks
                // run in this order: phone, password, confirmation, code.
                if (TextUtils.isEmpty(phone)) {

                    showToast(getString(R.string.phone));

                } else if (!AppUtils.isPhoneNumber(phone)) {
                    showToast(getString(R.string.phone_error));
                    break;
                } else {
                    String pwd = pwdEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        showToast(getString(R.string.pwd));
                    } else {
                        final String pwdConform = pwdConfirmEdit.getText().toString().trim();
                        // An empty confirmation and a mismatch get the same message. For example,
                        // "abc" against "abd" fails here even though both fields are filled.
                        if (TextUtils.isEmpty(pwdConform) || !pwd.equals(pwdConform)) {
                            showToast(getString(R.string.set_pwd_error));

                        } else {
                            final String verCode = verCodeEdit.getText().toString().trim();
                            if (TextUtils.isEmpty(verCode)) {
                                showToast(getString(R.string.ver_code));

                            } else if (verCode.equals(AppPrefs.getStoredText()) && phone.equals(codePhone)) {
                                AppUtils.hideSoftInput(this, v);
                                resetPassword(phone, pwd);
                            } else {
                                // When the code is wrong, the progress dialog shows for 1000 ms
                                // before the error toast. The Handler is created on the UI thread,
                                // so both calls run there.
                                showProgressDialog();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                        showToast(getString(R.string.ver_code_error));
                                    }
                                }, 1000L);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the query string from both phone and code. It then removes code from the params and
     * adds auth as the lowercase MD5 of that query, so the code is not sent as a parameter, yet
     * the auth value depends on it. The same code also picks the request path through getPathUrl.
     */
    private void requestSmsCode(final String phoneNumber) {
        HashMap<String, Object> params = new HashMap<>();
        final String code = AppUtils.randomCode();
        params.put("phone", phoneNumber);
        params.put("code", code);

        // The query has to be built before "code" is removed below, otherwise the auth hash would
        // cover only the phone.
        String query = AppUtils.buildQuery(params);

        params.remove("code");
        params.put("auth", AppUtils.md5Lower(query));
        Call<Result> call = ApiClient.getInstance().postUrlWithParams(AppUtils.getPathUrl(code), params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Only a successful request replaces the stored code and codePhone. A failed
                // request leaves the previous pair in place.
                AppPrefs.setStoredText(code);
                codePhone = phoneNumber;
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
            }
        });
    }

    /**
     * Sends the phone number with the MD5 of the new password. The progress dialog opened here is
     * hidden only in loginAfterReset's success callback.
     */
    private void resetPassword(final String phone, final String pwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", AppUtils.md5Lower(pwd));
        showProgressDialog();
        Call<Result> call = ApiService.getApi().changePassword(params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // pwd is passed on as plain text because loginAfterReset hashes it itself. Passing
                // the hash here would hash it twice.
                loginAfterReset(phone, pwd);
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
            }
        });
    }

    /**
     * Logs in with the same phone and MD5 password parameters that LoginActivity's phone login
     * sends to loginV1.
     */
    private void loginAfterReset(String phone, String pwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", AppUtils.md5Lower(pwd));
        Call<MyZoneResult> call = ApiService.getApi().loginV1(params);
        addCall(call);
        call.enqueue(new ApiCallback<MyZoneResult>() {
            @Override
            public void onSuccess(MyZoneResult result) {
                hideProgressDialog();
                onLoginSuccess(result);
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
            }
        });
    }

    private void onLoginSuccess(MyZoneResult result) {
        saveMyZone(result);
        // LoginActivity subscribes to LoginState through EventBus and reacts to this post.
        EventBusHelper.post(new LoginState(true));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored code when the screen goes away, so a later instance cannot match a
        // code from this one.
        AppPrefs.setStoredText(null);
    }
}
