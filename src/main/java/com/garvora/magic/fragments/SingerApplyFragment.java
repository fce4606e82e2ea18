/*
 * Runs the singer application form: the user's stored profile prefills it, the form is checked
 * field by field, a server-issued verification code must match, a Weibo account must be linked,
 * and then the application is submitted. The code button posts a locally generated code for the
 * phone, saves that code in prefs when the server accepts it, and starts a resend countdown. The
 * Weibo button runs a ShareSDK authorization; the platform callbacks fill `weiBoBindInfo` and post
 * a message that `handleMessage` handles. On submit, `submitApply` sends the request, and on
 * success it saves the returned singer id and shows a tips popup. `isFromBind` hides quick play
 * while the page is open and stops the applied event from being posted.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.SingerAppliedEvent;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.UserManager;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SingerApplyRequest;
import com.garvora.magic.network.model.SingerApplyResult;
import com.garvora.magic.network.model.SingerBindInfo;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.ResendCodeTimer;
import com.garvora.magic.views.popup.CommTipsPopup;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import retrofit2.Call;

//歌手申请页
public class SingerApplyFragment extends BaseFragment implements Handler.Callback, PlatformActionListener {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;//上方返回栏
    @BindView(R.id.etName)
    EditText etName;//歌手昵称编辑框
    @BindView(R.id.etPhone)
    EditText etPhone;//手机号编辑框
    @BindView(R.id.etVerCode)
    EditText etVerCode;//验证码编辑框
    @BindView(R.id.btnVerCode)
    TextView btnVerCode;//获取验证码按钮
    @BindView(R.id.cbSex)
    CheckBox cbSex;//性别选择框
    @BindView(R.id.etIdCard)
    EditText etIdCard;//歌手身份证编辑框
    @BindView(R.id.etRealName)
    EditText etRealName;//歌手真实名字编辑框
    @BindView(R.id.tvBindWeiBo)
    TextView tvBindWeiBo;//绑定微博
    @BindView(R.id.btnFinish)
    View btnFinish;//提交按钮
    //由参数传入，为true时隐藏快速播放，申请成功后不发送事件
    private boolean isFromBind;
    //绑定微博后的相关信息
    private SingerBindInfo weiBoBindInfo;
    //用户信息
    private User user;
    //验证码倒计时
    private ResendCodeTimer verifyCodeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_singer_apply;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_TITLE_SINGER_APPLY);
        // The resize mode lets the layout shrink above the soft keyboard so the lower fields stay
        // visible; `onDestroy` sets it back to adjust-nothing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        navBarBack.setTitle(R.string.singer_apply_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        showToastText("singer_apply_o");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // Without arguments, `isFromBind` stays false.
        if (arguments != null) {
            isFromBind = arguments.getBoolean("key_is_boolean");
        }
        user = AppPrefs.getUser();
        // Without a stored user no request can be built, so the page leaves at once.
        if (user == null) {
            goBack();
            return;
        }
        etName.setText(user.name);
        // A checked box means male: only a stored sex of exactly "m" checks it, and `onSubmit`
        // maps it back to "m" when checked and "f" otherwise.
        cbSex.setChecked("m".equals(user.sex));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Quick play is hidden on every resume and shown again only in `onDestroy`.
        if (isFromBind) {
            setQuickPlayVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        // The timer exists only after a code has been requested, so it may still be null here.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onDestroy();
        AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());
        if (isFromBind) {
            setQuickPlayVisible(true);
        }
    }

    //绑定微博
    @OnClick(R.id.tvBindWeiBo)
    void bindWeiBo(View view) {
        AppUtils.hideSoftInput(getContext(), view);
        authorizeWeiBo();
    }

    //提交按钮点击
    @OnClick(R.id.btnFinish)
    void onSubmit(View view) {
        // The button is disabled first so that a second tap can't start another submission; each
        // failed check below enables it again before returning.
        setSubmitEnabled(false);
        AppUtils.hideSoftInput(getContext(), view);
        if (user == null) {
            showToastRes(R.string.error_lost);
        } else {
            // Checks run in form order and stop at the first failure, so only one message shows;
            // for example, an empty name together with an empty phone reports only the name.
            final String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToastRes(R.string.tv_singer_name_empty);
                setSubmitEnabled(true);
                return;
            }
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToastRes(R.string.tv_singer_phone_hit);
                setSubmitEnabled(true);
                return;
            }
            if (!AppUtils.isPhoneNumber(phone)) {
                showToastRes(R.string.phone_error);
                setSubmitEnabled(true);
                return;
            }
            String verCode = etVerCode.getText().toString().trim();
            if (TextUtils.isEmpty(verCode)) {
                showToastRes(R.string.tv_singer_code_hit);
                setSubmitEnabled(true);
                return;
            }
            String idCard = etIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(idCard)) {
                showToastRes(R.string.tv_singer_id_hit);
                setSubmitEnabled(true);
                return;
            }
            if (!AppUtils.isIdCardNumber(idCard)) {
                showToastRes(R.string.tv_singer_id_error);
                setSubmitEnabled(true);
                return;
            }
            String real = etRealName.getText().toString().trim();
            if (TextUtils.isEmpty(real)) {
                showLogMessage(getString(R.string.tv_singer_real_name_hit));
                setSubmitEnabled(true);
                return;
            }
            // The entered code is compared with the code that `sendVerCode` stored after the
            // server accepted it.
            if (!verCode.equals(AppPrefs.getStoredText())) {
                showLoading();
                // On a mismatch the spinner stays up for 1500 ms before the error shows; the
                // `isAdded` check skips the update if the fragment was detached in the meantime.
                btnVerCode.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        hideLoading();
                        showLogMessage(getString(R.string.ver_code_error));
                        setSubmitEnabled(true);
                    }
                }, 1500);
                return;
            }
            // The Weibo link is checked only after the code matches.
            if (weiBoBindInfo == null) {
                showToastRes(R.string.tv_singer_bind_wei_bo_tips);
                setSubmitEnabled(true);
                return;
            }
            showLoading();
            // The head image comes from the stored user, not from the form.
            SingerApplyRequest params = new SingerApplyRequest(user.id, name,
                    phone, cbSex.isChecked() ? "m" : "f", idCard, real, user.headImgUrl);

            params.setSinaWb(weiBoBindInfo);
            submitApply(params);
        }
    }

    //发送验证码
    @OnClick(R.id.btnVerCode)
    void onBtnVerCodeClick() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToastRes(R.string.tv_singer_phone_hit);
            return;
        }
        if (!AppUtils.isPhoneNumber(phone)) {
            showToastRes(R.string.phone_error);
            return;
        }
        sendVerCode(phone);
        // The countdown runs for 60000 ms in total and ticks every 1000 ms on `btnVerCode`; it
        // starts right after the request is queued, whatever the network outcome.
        verifyCodeTimer = new ResendCodeTimer(getContext(), 60000, 1000, btnVerCode);
        verifyCodeTimer.start();
    }

    //设置提交按钮是否可用
    private void setSubmitEnabled(boolean enabled) {
        // `btnFinish` can be null once the views are unbound, for example when the delayed
        // runnable or a network callback arrives late.
        if (btnFinish != null) {
            btnFinish.setEnabled(enabled);
        }
    }

    //展示提示对话框
    private void showTipsDialog() {
        CommTipsPopup tipsPopup = new CommTipsPopup(getContext());
        tipsPopup.setTexts(R.string.singer_apply_tips_title,
                getString(R.string.singer_apply_tips_content),
                R.string.singer_apply_tips_btn);
        // Closing the popup leaves the page.
        tipsPopup.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        tipsPopup.showAt(btnFinish);
        showToastText("singer_apply");
    }

    //授权微博
    private void authorizeWeiBo() {
        showLoading();
        Platform wb = new SinaWeibo(getContext());
        wb.setPlatformActionListener(this);
        wb.SSOSetting(false);

        // An existing valid authorization is removed so that each tap asks the user again and
        // fetches fresh account info.
        if (wb.isAuthValid()) {
            wb.removeAccount(true);
        }
        // The result arrives through `onComplete`, `onError` or `onCancel` with the user-info
        // action.
        wb.showUser(null);
    }

    /**
     * These codes link the platform callbacks to `handleMessage`; a cancel message only hides the
     * spinner.
     */
    private final int whatBindSuccess = 2;
    private final int whatBindCancel = 3;
    private final int whatBindFail = 4;

    @Override
    public boolean handleMessage(Message msg) {
        // Every message hides the spinner that `authorizeWeiBo` showed, including a cancel.
        hideLoading();
        switch (msg.what) {
            case whatBindSuccess:
                // A success message still counts as a failure when the stored info has no openid.
                if (weiBoBindInfo == null || TextUtils.isEmpty(weiBoBindInfo.getOpenid())) {
                    showLogMessage("绑定失败,请稍后再试");
                } else {
                    tvBindWeiBo.setText(weiBoBindInfo.getName());
                }
                break;
            case whatBindFail:
                showLogMessage("绑定失败,请稍后再试");
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            try {
                // `String.valueOf` turns a missing key into the text "null" rather than a null
                // reference.
                String userId = String.valueOf(res.get("id"));
                String name = String.valueOf(res.get("name"));
                String address = String.valueOf(res.get("location"));
                String sex = String.valueOf(res.get("gender"));
                String headUrl = platform.getDb().getUserIcon();
                weiBoBindInfo = new SingerBindInfo(userId, name, headUrl, sex, address);
                Message msg = new Message();
                msg.what = whatBindSuccess;
                // `UIHandler.sendMessage` hands the result to `handleMessage` with this fragment
                // as the callback.
                UIHandler.sendMessage(msg, this);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = whatBindFail;
            msg.obj = platform.getName();
            UIHandler.sendMessage(msg, this);
            // The account is cleared after an error so that the next attempt starts a new
            // authorization.
            platform.removeAccount(true);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message m = new Message();
            m.what = whatBindCancel;
            m.obj = platform.getName();
            UIHandler.sendMessage(m, this);
        }
    }

    private void sendVerCode(String phone) {
        HashMap<String, Object> p = new HashMap<>();
        // A random code is built from the phone and code, and its lowercase MD5 digest is sent as
        // "auth"; the code is removed from the body and passed to `getPathUrl` to form the request
        // address instead.
        final String code = AppUtils.randomCode();
        p.put("phone", phone);
        p.put("code", code);
        String auth = AppUtils.buildQuery(p);
        p.remove("code");
        p.put("auth", AppUtils.md5Lower(auth));
        Call<Result> call = ApiService.getApi()
                .postUrlWithParams(AppUtils.getPathUrl(code), p);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // The code is stored only on success; `onSubmit` compares the entered code with
                // this stored value.
                AppPrefs.setStoredText(code);
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    //提交歌手申请信息，成功后展示提示框
    public void submitApply(SingerApplyRequest params) {
        Call<SingerApplyResult> call = ApiService.getApi().applySinger(user.id, params);
        addCall(call);
        call.enqueue(new ApiCallback<SingerApplyResult>() {
            @Override
            public void onSuccess(SingerApplyResult data) {
                // The response can arrive after the user has left, so the UI is only touched while
                // the fragment is added.
                if (isAdded()) {
                    hideLoading();
                    if (data.isFail()) {
                        setSubmitEnabled(true);
                        showToastRes(R.string.error_lost);
                    } else {
                        // The returned id is written onto the shared user object and saved, so
                        // later reads of the user see the singer id.
                        user.singer = data.getId();
                        UserManager.getInstance().saveUser(user);
                        // A page opened from the bind flow skips the event and only shows the
                        // popup.
                        if (!isFromBind) {
                            EventBusHelper.post(new SingerAppliedEvent());
                        }
                        showTipsDialog();
                    }
                }
            }

            @Override
            public void onResult(Result result) {

            }
        });
    }
}
