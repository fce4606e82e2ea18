/*
 * Runs a cash-out screen that takes a balance in cents from its arguments, validates a typed
 * amount against that balance and fixed limits, and then obtains a WeChat openid through ShareSDK.
 * Each ShareSDK callback turns its result into a Message and sends it through UIHandler to
 * handleMessage, which updates the views. On success the amount and openid are posted on the event
 * bus and the screen closes. amountCents is written by the click handler and read later by
 * handleMessage, so the posted amount is the one from the most recent valid click.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.ResultCodeMessage;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.DecimalInputFilter;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class RewardGetCashFragment extends BaseFragment implements Handler.Callback, PlatformActionListener {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvBalanceValue)
    TextView tvBalanceValue;
    @BindView(R.id.btnGetCash)
    TextView btnGetCash;

    /**
     * Filled from the "type" argument and left at 0 when there are no arguments.
     */
    private int balanceCents;// 余额(单位分)
    /**
     * Set on every click that parses, before validation, and read in handleMessage once
     * authorization succeeds.
     */
    private int amountCents;// 提现金额，单位分

    /**
     * Codes passed from the ShareSDK callbacks to handleMessage; they only need to be distinct
     * from one another.
     */
    private final int MSG_AUTH_SUCCESS = 2;//授权成功
    private final int MSG_AUTH_CANCEL = 3;//授权取消
    private final int MSG_AUTH_ERROR = 4;//授权错误

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward_getcash;
    }


    @Override
    protected void initViews() {
        navBarBack.setTitle(R.string.reward_getcash_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {//隐藏键盘
                AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());
                goBack();
            }
        });
        InputFilter[] mFilters = {new DecimalInputFilter()};
        etMoney.setFilters(mFilters);//设置输入过滤器

        showToastText("REWARD_GETCASH_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            int type = arguments.getInt("type");

            // The int under "type" is used as the balance in cents, and a missing key gives 0.
            balanceCents = type;
        }
        // 显示代币余额
        tvBalanceValue.setText(getString(R.string.tv_getcash_balance, AppUtils.formatPercent((float) balanceCents)));
        // The button is enabled only from 5000 cents, the same minimum btnGetCash checks: a
        // balance of 4999 leaves it disabled, and 5000 enables it.
        btnGetCash.setEnabled(balanceCents > 4999);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message ends the loading state that startWechatAuth showed.
        hideLoading();
        switch (msg.what) {
            case MSG_AUTH_SUCCESS: {
                // A null obj means the user-info map had no openid.
                if (msg.obj == null) {
                    showLogMessage("授权失败,请稍后再试");
                    btnGetCash.setEnabled(true);
                    break;
                }
                String openId = msg.obj.toString();
                if (TextUtils.isEmpty(openId)) {
                    showLogMessage("授权失败,请稍后再试");
                    btnGetCash.setEnabled(true);
                    break;
                }

                // The amount and openid go to event bus subscribers, and this screen does not make
                // the payout request itself.
                EventBusHelper.post(new ResultCodeMessage(amountCents, openId));
                goBack();
                break;
            }
            case MSG_AUTH_CANCEL: {
                btnGetCash.setEnabled(true);
                break;
            }
            case MSG_AUTH_ERROR: {
                showLogMessage("授权失败,请稍后再试");
                btnGetCash.setEnabled(true);
                break;
            }

        }
        // Returning false from a Handler.Callback lets the handler's own handleMessage run as
        // well.
        return false;
    }

    /**
     * The button is disabled and loading is shown before authorization starts, and handleMessage
     * undoes both whatever the outcome.
     */
    private void startWechatAuth() {
        btnGetCash.setEnabled(false);
        showLoading();
        Platform wechat = new Wechat(getActivity());
        wechat.setPlatformActionListener(this);
        wechat.SSOSetting(false);
        // A stored authorization is removed first so that showUser goes through authorization
        // again.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        // The result comes back through onComplete, onError or onCancel with action
        // ACTION_USER_INFOR.
        wechat.showUser(null);

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only user-info results are forwarded; other actions are ignored here.
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_SUCCESS;
            // A map without an "openid" entry yields a null obj, which handleMessage treats as a
            // failure.
            msg.obj = hashMap.get("openid");
            UIHandler.sendMessage(msg, this);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_ERROR;
            msg.obj = platform.getName();
            UIHandler.sendMessage(msg, this);
            // The failed account is cleared so that the next attempt starts from scratch.
            platform.removeAccount(true);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_CANCEL;
            msg.obj = platform.getName();
            UIHandler.sendMessage(msg, this);
        }
    }

    @OnClick(R.id.btnGetCash)
    void btnGetCash() {
        String moneyStr = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            showToastRes(R.string.reward_getcash_empty_tips);
            return;
        }
        // Text that does not parse ends in the catch below, with the error toast.
        try {
            double money = Double.parseDouble(moneyStr);
            // Rounded to the nearest cent, so "50.01" gives 5001 cents.
            amountCents = (int) Math.round(money * 100);
            // Worked cases with a balance of 8000: "100" gives 10000, above the balance, and is
            // rejected; "49.99" gives 4999, under 5000, and is rejected; "60" gives 6000 and
            // passes. The upper limit of 200000 caps any single withdrawal at 2000.00.
            if (amountCents > balanceCents  //判断是否超过余额
                    || amountCents < 5000 //判断是否小于提现最小金额
                    || amountCents > 200000) {//判断是否大于提现最大金额
                showToastRes(R.string.reward_getcash_error_tips);
                return;
            }
            AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());//隐藏键盘
            startWechatAuth();//再次授权领取
            showToastText("REWARD_GETCASH_CLICK");
        } catch (NumberFormatException e) {
            showToastRes(R.string.reward_getcash_error_tips);
        } catch (Exception e) {
            // Any other failure while starting authorization restores the button and clears the
            // loading state that startWechatAuth set.
            hideLoading();
            btnGetCash.setEnabled(true);
            showLogMessage("授权失败,请稍后再试");
        }
    }

}
