/*
 * Runs a reward screen where the user picks a preset or custom amount, pays through WeChat, and
 * has a tip message placed in the chat with the recipient. Arguments supply a RewardPayRequest
 * with the sender, receiver and music details. initMoneyOptions loads the amount options from
 * resources and registers for events. doWxPay builds the chat payload and a pending IM message,
 * then asks the server for an order. The order reply launches a WeChat PayReq and stamps the order
 * id onto the pending message. An EmptyModelThree event, delivered on the main thread, appends
 * that message to the conversation as sent.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.EmptyModelThree;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.models.WxPay;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.RewardPayRequest;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.RewardMoneyPopup;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.ChatCustomMsg;
import com.hyphenate.easeui.utils.CommonUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 打赏支付页面
 */

public class RewardPayFragment extends BaseFragment {
    @BindView(R.id.navBarBack)
            NavBarBack navBarBack;
    @BindView(R.id.ivHead)//头像
            ImageView ivHead;
    @BindView(R.id.tvUserName)//名称
            TextView tvUserName;
    @BindView(R.id.rbMoneyOne)
            RadioButton rbMoneyOne;
    @BindView(R.id.rbMoneyTwo)
            RadioButton rbMoneyTwo;
    @BindView(R.id.rbMoneyThree)
            RadioButton rbMoneyThree;
    @BindView(R.id.rbMoneyFour)
            RadioButton rbMoneyFour;
    @BindView(R.id.rbMoneyFive)
            RadioButton rbMoneyFive;
    @BindView(R.id.rbMoneySix)
            RadioButton rbMoneySix;
    @BindView(R.id.rbMoneyOther)//其他金额
            RadioButton rbMoneyOther;
    @BindView(R.id.etMessage)//留言
            EditText etMessage;
    @BindView(R.id.btnWxPay)//支付
            View btnWxPay;
    @BindView(R.id.viewWxPay)//微信支付
            View viewWxPay;

    /**
     * Cents entered in the custom-amount popup; it stays 0 until the user confirms a parsable
     * value.
     */
    private int customMoneyCents;//当金额为其他时，使用的金额
    /**
     * Cents taken from the tag of the last tapped option; 0 means the "other" option was tapped.
     */
    private int selectedMoneyCents;//选中的打赏金额
    /**
     * Created in doWxPay before the order request, given the order id in sendWxPay, and appended
     * and cleared in markMessageSent.
     */
    private EMMessage pendingMessage;// 支付成功后发送的聊天消息
    private RewardPayRequest payRequest;
    private IWXAPI wxApi;//使用微信打赏提供的API
    /**
     * Read from "key_is_boolean"; when true, onDetach leaves quick play hidden.
     */
    private boolean keepPendingState;
    private RadioButton[] moneyButtons;
    private RewardMoneyPopup moneyInputDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward_pay;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Quick play is hidden while this screen shows and is restored in onDetach unless
        // keepPendingState is set.
        setQuickPlayVisible(false);
    }

    @Override
    protected void initViews() {
        initMoneyOptions();
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            payRequest = (RewardPayRequest) arguments.getSerializable("key_reward_param");
            keepPendingState = arguments.getBoolean("key_is_boolean");
            // Without a request the header stays empty and wxApi stays null, so sendWxPay creates
            // it when needed.
            if (payRequest != null) {
                String musicName = payRequest.getMusicName();
                navBarBack.setTitle(getString(R.string.title_reward_pay, musicName));

                String toUhead = payRequest.getToUhead();
                ImageLoadHelper.loadHeadDefaultX120(toUhead, ivHead);

                String toUname = payRequest.getToUname();
                tvUserName.setText(toUname);

                customMoneyCents = 0;
                selectedMoneyCents = 0;
                wxApi = WXAPIFactory.createWXAPI(getContext(), null);
            }


        }
    }

    /*打赏金额选项*/
    private void initMoneyOptions() {
        // Registering here lets onEvent receive events, and onDestroy unregisters.
        EventBusHelper.register(this);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });

        String[] moneyNames = getResources().getStringArray(R.array.reward_money_names);
        int[] moneyValues = getResources().getIntArray(R.array.reward_money_values);
        // The buttons are assigned by fixed index, so the names array needs exactly seven entries
        // and the values array at least seven, in button order. A value of 0 marks the custom
        // option.
        moneyButtons = new RadioButton[moneyNames.length];
        moneyButtons[0] = rbMoneyOne;
        moneyButtons[1] = rbMoneyTwo;
        moneyButtons[2] = rbMoneyThree;
        moneyButtons[3] = rbMoneyFour;
        moneyButtons[4] = rbMoneyFive;
        moneyButtons[5] = rbMoneySix;
        moneyButtons[6] = rbMoneyOther;
        for (int i = 0; i < moneyButtons.length; i++) {
            moneyButtons[i].setText(moneyNames[i]);
            // The tag stores the amount in cents that MoneyClickListener reads back on tap.
            moneyButtons[i].setTag(Integer.valueOf(moneyValues[i]));
            moneyButtons[i].setOnClickListener(new MoneyClickListener(i));
        }

        showToastText("REWARD_PAY_OPEN");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!keepPendingState) {
            setQuickPlayVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingMessage = null;
        EventBusHelper.unregister(this);
        AppUtils.hideSoftInput(getContext(), getActivity().getCurrentFocus());
    }

    @OnClick(R.id.viewWxPay)
    void doWxPay() {
        if (!btnWxPay.isEnabled()) {
            return;
        }
        // Amounts below 10 cents count as not chosen.
        if (selectedMoneyCents < 10 && customMoneyCents < 10) {
            showToastRes(R.string.reward_money_empty_tips);
            return;
        }
        // A preset of at least 10 cents wins over the custom amount. Tapping "other" sets
        // selectedMoneyCents to 0, so a confirmed custom 1500 is used, while a preset tag of 500
        // gives 500 even if a custom amount was entered earlier.
        int money = selectedMoneyCents < 10 ? customMoneyCents : selectedMoneyCents;//最小打赏金额为10分
        String chatMessage = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(chatMessage)) {
            chatMessage = getString(R.string.reward_msg_hit);//默认打赏留言
        }

        // The payload holds the sender, receiver, music and amount, and its JSON form travels both
        // in the pay request and as the chat message's "ext" attribute.
        ChatCustomMsg chatCustomMsg = new ChatCustomMsg(1, payRequest.getFromUname(), payRequest.getFromUhead(),
                payRequest.getToUname(), payRequest.getToUhead(), payRequest.getMusicName(),
                payRequest.getMusicImg(), payRequest.getMusicId(), money);
        String custom = chatCustomMsg.toJson4();
        payRequest.initPayParam(money, chatMessage, custom);
        // The message is built before the order request so that sendWxPay can attach the order id
        // to it.
        buildChatMessage(payRequest.getToUid(), chatMessage, custom); //拼接消息,在请求支付订单前
        requestWxPay();
        showToastText("REWARD_PAY_CLICK");
    }

    /*设置支付按钮可用状态*/
    private void updatePayButtonState(boolean custom) {
        if (custom) {
            // On the custom path the button turns on only after a positive custom amount; on the
            // preset path, any positive tag turns it on.
            btnWxPay.setEnabled(customMoneyCents > 0);//其他按钮可用
        } else {
            btnWxPay.setEnabled(selectedMoneyCents > 0);
        }
        // The background color follows the enabled state just set.
        viewWxPay.setBackgroundResource(btnWxPay.isEnabled() ? R.color.bg_wechat_pay_enable : R.color.bg_wechat_pay_disable);

    }

    private class MoneyClickListener implements View.OnClickListener {
        int index;

        public MoneyClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Checks are set by hand, so only the tapped button stays checked.
            for (int i = 0; i < moneyButtons.length; i++) {
                moneyButtons[i].setChecked(index == i);
            }
            selectedMoneyCents = Integer.parseInt(moneyButtons[index].getTag().toString());//金额为选中金钱的tag
            // A tag of 0 switches to custom mode: the pay button then depends on any earlier
            // custom amount, and the popup opens to set a new one.
            updatePayButtonState(selectedMoneyCents == 0);//为0就是其他按钮，使用自定义金额
            if (selectedMoneyCents == 0) {//显示打赏
                showCustomMoneyDialog();
            }
        }
    }

    private void showCustomMoneyDialog() {
        // The popup is created once and reused, and its listener reads the current value on each
        // confirm.
        if (moneyInputDialog == null) {
            moneyInputDialog = new RewardMoneyPopup(getContext());
            moneyInputDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String money = moneyInputDialog.getMoney();
                    if (money != null) {
                        rbMoneyOther.setText(getString(R.string.reward_money_other_show, money));
                        try {
                            // For example, "12.5" becomes 1250. If parsing fails, the previous
                            // custom amount and button state are kept.
                            customMoneyCents = (int) Math.round(Double.parseDouble(money) * 100);
                            updatePayButtonState(true);//启用打赏按钮
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        moneyInputDialog.show(rbMoneyOther);
    }

    private void sendWxPay(WxPay wxPay) {
        // wxApi is null here when the arguments carried no request.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        }
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The fields are copied one for one from the server's order reply into the WeChat SDK
        // request.
        PayReq req = new PayReq();
        req.appId = wxPay.appid;
        req.partnerId = wxPay.partnerid;
        req.prepayId = wxPay.prepayid;
        req.packageValue = wxPay.packageValue;
        req.nonceStr = wxPay.noncestr;
        req.timeStamp = wxPay.timestamp;
        req.sign = wxPay.sign;
        wxApi.sendReq(req);
        // RewardPayRunnable for this fragment is posted to run 500 ms later on the nav bar's
        // handler.
        navBarBack.postDelayed(RewardPayRunnable.of(this), 500);
        if (pendingMessage != null) {
            // The order id is attached to the message before the payment event lets
            // markMessageSent append it.
            pendingMessage.setAttribute("out_trade_no", wxPay.orderId);
        }
    }


    private void buildChatMessage(String username, String content, String custom) {
        // If any part is empty, no pending message is made, and markMessageSent then does nothing.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(content) || TextUtils.isEmpty(custom)) {
            return;
        }
        pendingMessage = EMMessage.createTxtSendMessage(content, username);

        // "ext" carries the JSON payload from doWxPay.
        pendingMessage.setAttribute("ext", custom);
        pendingMessage.setChatType(EMMessage.ChatType.Chat);
    }

    /*将打赏消息加入会话*/
    private void markMessageSent() {
        if (pendingMessage != null) {
            // The message is marked SUCCESS and appended locally; the trailing true asks the chat
            // manager to create the conversation if it does not exist.
            pendingMessage.setStatus(EMMessage.Status.SUCCESS);
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(
                    pendingMessage.getTo(), CommonUtils.getConversationType(1), true);//单聊
            if (conversation != null) {
                conversation.appendMessage(pendingMessage);
                // The message is cleared only after it is appended, so a later event can retry if
                // no conversation was returned.
                pendingMessage = null;
            }
        }
    }

    /*请求微信支付订单*/
    private void requestWxPay() {
        showLoading();
        // The order URL is built from the sender's uid, and the call is registered with addCall
        // before it is enqueued.
        String unifiedOrderUrl = AppUtils.getUnifiedOrderUrl(payRequest.getFromUid());
        Call<WxPay> call = ApiClient.getInstance().payReward(unifiedOrderUrl, payRequest);
        addCall(call);
        call.enqueue(new ApiCallback<WxPay>() {
            @Override
            public void onSuccess(WxPay model) {
                // A successful reply goes straight on to launch WeChat payment.
                sendWxPay(model);
            }

            @Override
            public void onResult(Result result) {
                // The server's description is passed to finishLoadingWithMessage, which ends the
                // loading shown at the start.
                finishLoadingWithMessage(result.des);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyModelThree emptyModelThree) {
        markMessageSent();  //给IM发消息
    }
}
