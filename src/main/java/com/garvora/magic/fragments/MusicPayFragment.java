/*
 * Shows a song's purchase screen and runs its WeChat payment. The argument bundle supplies a
 * serialized Music that fills the cover, name, singer and price texts. Clicks on the pay and chat
 * views are not acted on directly; they are queued as delayed messages on handler5, which then
 * either submits a pay request or posts a chat-start event. A successful server response becomes a
 * PayReq sent to WeChat. A later EmptyModelThree event disables the pay view and records the song
 * as owned. initViews registers with the EventBus, and onDestroy unregisters and clears pending
 * messages.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.ChatStartParamHolder;
import com.garvora.magic.constants.EmptyModelThree;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.User;
import com.garvora.magic.models.WxPay;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.RewardPayRequest;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.hyphenate.easeui.domain.ChatStartParam;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MusicPayFragment extends BaseFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvMusicName)
    TextView tvMusicName;
    @BindView(R.id.tvMusicSinger)
    TextView tvMusicSinger;
    @BindView(R.id.tvMusicMoney)
    TextView tvMusicMoney;
    @BindView(R.id.tvPayDes)
    TextView tvPayDes;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.viewWxPay)
    View viewWxPay;

    /**
     * Created in initViews; startWxPay recreates it if it is still null.
     */
    private IWXAPI wxApi;

    /**
     * Set only from the arguments. It stays null when the bundle lacks a Music, which makes
     * doWxPay and onEvent do nothing.
     */
    private Music music;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_pay;
    }

    @Override
    protected void initViews() {
        EventBusHelper.register(this);
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);

        navBarBack.setTitle(R.string.music_pay_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                MusicPayFragment.this.goBack();
            }
        });
        showToastText("MUSIC_PAY_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            // Throws ClassCastException if the "obj_param" entry is serializable but not a Music.
            music = (Music) args.getSerializable("obj_param");
            if (music != null) {
                ImageLoadHelper.loadThumbW350(music.getCoverImgurl(), ivCover);

                tvMusicName.setText(getString(R.string.tv_music_pay_name, music.name));
                tvMusicSinger.setText(getString(R.string.tv_music_pay_singer, music.getAllSinger()));

                // The same formatted amount feeds both the price line and the pay button text.
                String userMoney = music.showMoney();
                tvMusicMoney.setText(getString(R.string.tv_music_pay_music_money, userMoney));

                // Html.fromHtml lets these string resources carry markup for styling.
                tvPayDes.setText(Html.fromHtml(getString(R.string.tv_music_pay_des)));
                tvPayMoney.setText(Html.fromHtml(getString(R.string.tv_music_pay_money, userMoney)));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Drops queued pay, chat and check messages so none of them runs against a destroyed
        // fragment.
        handler5.removeCallbacksAndMessages(null);
    }

    private void requestPay() {
        User user = AppPrefs.getUser();
        // With no stored user, a LoginStateAction event is posted for a subscriber to handle
        // login, and no request is made.
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            showLoading();

            // Payer fields come from the logged-in user and payee fields from the song's uploader,
            // followed by the song's id, name and cover.
            RewardPayRequest payRequest = new RewardPayRequest(user.id,
                    user.headImgUrl, user.name,
                    music.getUpUser().id, music.getUpUser().headImgUrl,
                    music.getUpUser().name,
                    music.id, music.name, music.getCoverImgurl());
            payRequest.initMusicPayParam(music.getMoney());

            Call<WxPay> payCall = ApiClient.getInstance()
                    .payReward(AppUtils.getUnifiedOrderUrl(user.id), payRequest);
            addCall(payCall);
            // On success the loading indicator stays up until msgCheckPay fires after the hand-off
            // to WeChat. onResult ends loading with the result's description text.
            payCall.enqueue(new ApiCallback<WxPay>() {
                @Override
                public void onSuccess(WxPay data) {
                    startWxPay(data);
                }

                @Override
                public void onResult(Result result) {
                    finishLoadingWithMessage(result.des);
                }
            });
        }
    }

    private void startWxPay(WxPay wxPay) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        }
        // The app is registered with the WeChat API before sendReq.
        wxApi.registerApp("YOUR_WX_APP_ID");

        PayReq payReq = new PayReq();
        payReq.appId = wxPay.appid;
        payReq.partnerId = wxPay.partnerid;
        payReq.prepayId = wxPay.prepayid;
        payReq.packageValue = wxPay.packageValue;
        payReq.nonceStr = wxPay.noncestr;
        payReq.timeStamp = wxPay.timestamp;
        payReq.sign = wxPay.sign;

        wxApi.sendReq(payReq);
        // Half a second later, msgCheckPay reaches the handler's final branch, which hides the
        // loading indicator.
        handler5.sendEmptyMessageDelayed(msgCheckPay, 500);
    }

    /**
     * Removing any queued message of the same kind first collapses a burst of calls into one. For
     * example, two taps 100 ms apart run requestPay once, 300 ms after the second tap.
     */
    private void scheduleMessage(int what) {
        handler5.removeMessages(what);
        handler5.sendEmptyMessageDelayed(what, 300);
    }

    @OnClick(R.id.viewWxPay)
    void doWxPay() {
        // Ignores taps when no song was supplied, since requestPay reads fields of music.
        if (music != null) {
            scheduleMessage(msgPay);
        }
    }

    @OnClick(R.id.btnOpenChat)
    void openChat() {
        scheduleMessage(msgOpenChat);
    }

    /**
     * Message codes for handler5. Any code other than msgPay or msgOpenChat falls into the
     * hide-loading branch.
     */
    private final int msgPay = 1;
    private final int msgOpenChat = 2;

    private final int msgCheckPay = 3;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * normally the main thread, so requestPay and the view calls run there.
     */
    private Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == msgPay) {
                requestPay();
            } else if (msg.what == msgOpenChat) {
                // Posts fixed contact parameters, wrapped in a holder, for a subscriber to open a
                // chat.
                ChatStartParamHolder holder = new ChatStartParamHolder(
                        new ChatStartParam(
                                "56e80f3e737f38d53e250709",
                                "\u5ba2\u670d\u5c0f\u52a9\u624b",
                                "http://media.example/o_1bpdh3fiji7j97t1k078gucd49.png"
                        )
                );
                EventBusHelper.post(holder);
            } else {
                // sent shortly after the pay request was handed to WeChat
                hideLoading();
            }
        }
    };

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyModelThree event) {
        if (music != null) {
            // Disabling the pay view blocks a second payment for the same song, and the disabled
            // colour shows this.
            viewWxPay.setEnabled(false);
            viewWxPay.setBackgroundColor(AppUtils.getColor(getContext(),
                    R.color.bg_wechat_pay_disable));

            // Records the song id as owned in preferences.
            AppPrefs.addOwnMusic(music.getId());
        }
    }

}
