/*
 * Registration screen that collects a nickname, phone number, password and verification code.
 * Requesting a code validates the phone, posts a request built around a locally generated code,
 * and starts a 60-second resend timer; only a successful response stores that code and the phone
 * it went to. Pressing register checks the fields and the agreement box, compares the entered code
 * and current phone with the stored pair, and only then calls createUser. A successful
 * registration saves the user, posts LoginState(true) on the event bus and closes the screen, and
 * onDestroy clears the stored code.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.LoginState;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.MyZoneResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ResendCodeTimer;
import com.garvora.magic.views.popup.AgreementPopup;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends BaseBackActivity {
	private EditText nicknameInput;
	private EditText phoneInput;
	private EditText passwordInput;
	private EditText verCodeInput;
	/**
	 * Phone number of the last successful code request; it stays null until a send succeeds, so
	 * registration cannot pass before then, and editing the phone field after requesting a code
	 * makes the check fail.
	 */
	private String codePhone;
	private Button verCodeButton;
	private Button registerButton;
	private CheckBox agreeCheckBox;

	/**
	 * Built on the first showAgreement call and reused afterwards.
	 */
	private AgreementPopup agreementDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setPageName(UiPageTitles.REGISTER);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnVerCode:
				getVerCode();
				break;
			case R.id.btnRegister:
				// hasInvalidInput has already shown the toast for the first bad field.
				if (hasInvalidInput())
					return;
				String msg = verCodeInput.getText().toString().trim();
				if (TextUtils.isEmpty(msg)) {
					showToast(getString(R.string.ver_code));
					return;
				}
				if (!agreeCheckBox.isChecked()) {
					showAgreement(view);
					return;
				}
				// Both must match: the typed code equals the code stored by sendVerCode's success
				// callback, and the phone field still equals codePhone; a null stored value or a
				// null codePhone makes equals return false.
				if (msg.equals(AppPrefs.getStoredText()) && phoneInput.getText().toString().trim().equals(codePhone)) {
					AppUtils.hideSoftInput(this, view);
					doRegister(nicknameInput.getText().toString().trim(), phoneInput.getText().toString().trim(), passwordInput.getText().toString().trim());
				} else {
					// On a mismatch the loading indicator shows for 1500 ms before the error
					// toast, and no request is made.
					showLoading();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							hideLoading();
							showToast(getString(R.string.ver_code_error));
						}
					}, 1500);
				}
				break;
			case R.id.tvAgreement:
				showAgreement(view);
				break;
			case R.id.tvAgree:
				agreeCheckBox.toggle();
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in order (nickname, phone presence, phone format, password) and stop at the first
	 * failure, which gets its own toast; the verification code and agreement are checked by the
	 * caller.
	 */
	private boolean hasInvalidInput() {
		String name = nicknameInput.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToast(getString(R.string.nickname_hit));
			return true;
		}
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast(getString(R.string.phone));
			return true;
		}
		if (!AppUtils.isPhoneNumber(phone)) {
			showToast(getString(R.string.phone_error));
			return true;
		}
		String pwd = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(pwd)) {
			showToast(getString(R.string.pwd));
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the stored code means a later instance of this screen has nothing to match a
		// typed code against until it sends a new one.
		AppPrefs.setStoredText(null);
	}

	public void initViews() {
		NavBarBack navBar = (NavBarBack) findViewById(R.id.navBarBack);
		navBar.setTitle(R.string.register);
		navBar.setNavAlpha(0);
		navBar.setOnMenuClickListener(new ViewListener() {
			@Override
			public void onLeftMenuClick(View view) {
				finish();
			}
		});
		registerButton = (Button) findViewById(R.id.btnRegister);
		registerButton.setOnClickListener(this);

		nicknameInput = (EditText) findViewById(R.id.etNickname);
		phoneInput = (EditText) findViewById(R.id.etPhone);
		passwordInput = (EditText) findViewById(R.id.etPwd);
		verCodeInput = (EditText) findViewById(R.id.etVerCode);
		verCodeButton = (Button) findViewById(R.id.btnVerCode);
		verCodeButton.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.cbCheck);
		findViewById(R.id.tvAgree).setOnClickListener(this);
		findViewById(R.id.tvAgreement).setOnClickListener(this);
	}

	private void showAgreement(View anchor) {
		if (agreementDialog == null) {
			// The first listener ticks the box and clicks register again, so onClick reruns every
			// check and resumes the attempt the popup interrupted; the second listener unticks the
			// box.
			agreementDialog = new AgreementPopup(RegisterActivity.this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					agreementDialog.hide();
					agreeCheckBox.setChecked(true);
					if (registerButton != null)
						registerButton.performClick();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					agreementDialog.hide();
					agreeCheckBox.setChecked(false);
				}
			});
		}
		agreementDialog.show(anchor);
	}

	private void onRegisterSuccess(MyZoneResult result) {
		showMessage("REGISTER");
		saveMyZone(result);
		EventBusHelper.post(new LoginState(true));
		finish();
	}

	private void getVerCode() {
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast(getString(R.string.phone));
			return;
		}
		if (!AppUtils.isPhoneNumber(phone)) {
			showToast(getString(R.string.phone_error));
			return;
		}
		sendVerCode(phone);
		// The timer starts as soon as the request is queued, whatever its outcome: 60 * 1000 =
		// 60000 ms in 1000 ms steps, driving the code button.
		new ResendCodeTimer(this, 60 * 1000, 1000, verCodeButton).start();
	}

	private void sendVerCode(final String phone) {
		HashMap<String, Object> params = new HashMap<>();
		final String code = AppUtils.randomCode();
		params.put("phone", phone);
		params.put("code", code);
		// The query is built while the code is still in the map; removing it afterwards leaves
		// only phone plus the MD5 of that query as auth, and the code also picks the URL path.
		String auth = AppUtils.buildQuery(params);
		params.remove("code");
		params.put("auth", AppUtils.md5Lower(auth));
		Call<Result> call = ApiService.getApi().postUrlWithParams(AppUtils.getPathUrl(code), params);
		addCall(call);
		call.enqueue(new ApiCallback<Result>() {
			@Override
			public void onSuccess(Result result) {
				// Storing the code only here makes a failed send leave the previous code and phone
				// pair in place.
				AppPrefs.setStoredText(code);
				codePhone = phone;
			}

			@Override
			public void onResult(Result result) {
				showError(result.des);
			}
		});
	}

	private void doRegister(String nickname, String phone, String pwd) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("name", nickname);
		params.put("phone", phone);
		// The password is sent as its lowercase MD5 digest, never as typed.
		params.put("password", AppUtils.md5Lower(pwd));
		params.put("type", 1);
		showProgressDialog();
		// Called before the request is queued, so it runs whether or not registration succeeds.
		saveToken(phone);
		Call<User> call = ApiService.getApi().createUser(params);
		addCall(call);
		call.enqueue(new ApiCallback<User>() {
			@Override
			public void onSuccess(User result) {
				// createUser yields a bare User, while onRegisterSuccess takes a MyZoneResult, so
				// the user is wrapped with only its user field set.
				MyZoneResult myZoneResult = new MyZoneResult();
				myZoneResult.user = result;
				hideProgressDialog();
				onRegisterSuccess(myZoneResult);
			}

			@Override
			public void onResult(Result result) {
				showError(result.des);
			}
		});
	}
}
