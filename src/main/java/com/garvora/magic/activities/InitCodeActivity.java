/*
 * Activation screen: the user types a code, which is trimmed and sent to the server for
 * verification. On success the app is marked initialized and the login screen opens; on a
 * server-reported failure the error description is shown. onCreate must set the layout before
 * initViews looks up the input and the button.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garvora.magic.R;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;

import retrofit2.Call;

public class InitCodeActivity extends BaseBackActivity {
    EditText codeInput;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initcode);
        initViews();
    }

    public void initViews() {
        // Only the submit button routes clicks to onClick, which checks the id before acting.
        codeInput = (EditText) findViewById(R.id.etInitCode);
        findViewById(R.id.btnInItCode).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnInItCode) {
            String code = codeInput.getText().toString().trim();
            // A blank or whitespace-only entry is rejected locally with a toast, so no request is
            // made.
            if (TextUtils.isEmpty(code)) {
                showToast(getString(R.string.init_code_empty));
                return;
            }

            submitInitCode(code);
        }
    }

    private void submitInitCode(String code) {
        showProgressDialog();
        Call<Result> call = ApiClient.getInstance().verifyCode(code);
        addCall(call);
        call.enqueue(new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                hideProgressDialog();
                //激活成功后进入登录页面
                UserManager.markInitialized();
                startActivityOf(LoginActivity.class);
            }

            @Override
            public void onResult(Result result) {
                showError(result.des);
            }
        });
    }
}
