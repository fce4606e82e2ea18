/*
 * Binds a phone number to the account whose uid arrives in the intent. Tapping the code button
 * validates the number, sends a code request and starts a resend timer. The code is generated on
 * the device and, once the request succeeds, saved in AppPrefs together with the phone it was sent
 * to. Tapping finish checks the typed code and the current phone against those saved values, then
 * calls bindPhone. When the "key_is_boolean" extra is true, LoginState events report the outcome:
 * 2 for a successful bind, 1 when the user backs out.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.LoginState;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ResendCodeTimer;

import java.util.HashMap;

import retrofit2.Call;

public class BindPhoneActivity extends BaseBackActivity {
    private String phoneNumber;
    private String codePhone;
    private boolean notifyOnBind;
    private String uid;
    private TextView sendCodeButton;
    private EditText codeInput;
    private EditText phoneInput;
    private View finishButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Defaults to false, so no LoginState events are posted unless the launching intent sets
        // this extra.
        notifyOnBind = getIntent().getBooleanExtra("key_is_boolean", false);
        uid = getIntent().getStringExtra("uid");
        initViews();
    }

    void initViews() {
        setPageName(UiPageTitles.PAGE_BIND_PHONE);
        NavBarBack navBar = (NavBarBack) findViewById(R.id.navBarBack);
        phoneInput = (EditText) findViewById(R.id.etPhone);
        codeInput = (EditText) findViewById(R.id.etVerCode);
        sendCodeButton = (TextView) findViewById(R.id.btnVerCode);
        finishButton = findViewById(R.id.btnFinish);
        navBar.setTitle(R.string.tv_bind_phone_title);
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                postBindEvent();
                finish();
            }
        });
        sendCodeButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }


    /**
     * The code goes into params only to build the query string that is hashed, and is removed
     * before sending. The request body therefore carries the phone plus the lower-case MD5 of that
     * query as auth, while the code itself reaches the server only through the hash and the path
     * from AppUtils.getPathUrl.
     */
    private void requestVerifyCode(final String phone) {
        final String code = AppUtils.randomCode();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        String query = AppUtils.buildQuery(params);
        params.remove("code");
        String md5str = AppUtils.md5Lower(query);
        params.put("auth", md5str);

        String urlPath = AppUtils.getPathUrl(code);
        Call<Result> call = ApiClient.getInstance().postUrlWithParams(urlPath, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The code and its phone are saved only after the request succeeds, so finish
                // cannot match a code whose request failed.
                AppPrefs.setStoredText(code);
                codePhone = phone;
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVerCode:
                phoneNumber = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getString(R.string.phone));
                    break;
                } else if (!AppUtils.isPhoneNumber(phoneNumber)) {
                    showToast(getString(R.string.phone_error));
                    break;
                }

                // The finish button is enabled as soon as a valid number is entered, before the
                // code request returns. The resend timer starts right after the request is queued,
                // is given 60000 and 1000 ms, and drives the code button.
                finishButton.setEnabled(true);
                requestVerifyCode(phoneNumber);
                ResendCodeTimer timer = new ResendCodeTimer(this, 60000L, 1000L, sendCodeButton);
                timer.start();
                break;
            case R.id.btnFinish:
                phoneNumber = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getString(R.string.phone));
                    break;
                } else if (!AppUtils.isPhoneNumber(phoneNumber)) {
                    showToast(getString(R.string.phone_error));
                    break;
                }

                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.ver_code));
                } else if (code.equals(AppPrefs.getStoredText()) && phoneNumber.equals(codePhone)) {
                    AppUtils.hideSoftInput(this, v);
                    bindPhone();
                } else {
                    // A wrong code shows the loading dialog for 1000 ms before the error toast
                    // appears.
                    showLoading();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast(getString(R.string.ver_code_error));
                        }
                    }, 1000l);
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the stored code on exit stops a later visit from matching a code requested in
        // this one.
        AppPrefs.setStoredText(null);
    }

    /**
     * Sends the number in phoneNumber, which onClick refreshed from the input just before calling
     * this. A result that is not ok still hides the loading dialog and finishes the screen, but
     * saves no phone and posts no LoginState(2).
     */
    public void bindPhone() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phoneNumber);
        showLoading();
        Call<Result> call = ApiService.getApi().bindPhone(uid, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isOk()) {
                    AppPrefs.setBindPhone(phoneNumber);
                    if (notifyOnBind) {
                        EventBusHelper.post(new LoginState(2));
                    }
                }
                hideLoading();
                finish();
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back and the nav bar's left button both post LoginState(1) when notifyOnBind is set, so
        // listeners learn of a cancelled bind either way.
        super.onBackPressed();
        postBindEvent();
    }

    private void postBindEvent() {
        if (notifyOnBind) {
            EventBusHelper.post(new LoginState(1));
        }
    }
}
