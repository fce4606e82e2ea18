/*
 * Shows a diagnostics screen with four parts: the app version label, the signed-in user, a device
 * and network line, and eleven numbered probe results filled in as each background check finishes.
 * initViews fills the fixed parts. When a network is present it starts the phone-info lookup and,
 * 200 ms later, uiHandler message 2 starts every probe. Probes 1–8 use Retrofit calls registered
 * through addCall. The phone info, probe 9 and probes 10–11 run blocking work on RxJava threads
 * and pass their text back to uiHandler by message code. Each result-driven view update checks
 * isAdded first, because answers can arrive after the fragment is detached.
 */
package com.garvora.magic.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.HelpIp;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.OtherDomainApi;
import com.garvora.magic.network.OtherDomainCacheApi;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.utils.NetworkUtils;

import java.net.InetAddress;

import okhttp3.ResponseBody;
import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 问题定位
 */
public class HelpInfoFragment extends BaseFragment {

    /**
     * These fields are written and cleared by HelpInfoFragment$$ViewBinder, so they must stay
     * non-private. Each tvHelp field shows the probe whose index matches its number.
     */
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @BindView(R.id.llUserInfo)
    View llUserInfo;
    @BindView(R.id.tvPhoneInfo)
    TextView tvPhoneInfo;
    @BindView(R.id.tvHelp1)
    TextView tvHelp1;
    @BindView(R.id.tvHelp2)
    TextView tvHelp2;
    @BindView(R.id.tvHelp3)
    TextView tvHelp3;
    @BindView(R.id.tvHelp4)
    TextView tvHelp4;
    @BindView(R.id.tvHelp5)
    TextView tvHelp5;
    @BindView(R.id.tvHelp6)
    TextView tvHelp6;
    @BindView(R.id.tvHelp7)
    TextView tvHelp7;
    @BindView(R.id.tvHelp8)
    TextView tvHelp8;
    @BindView(R.id.tvHelp9)
    TextView tvHelp9;
    @BindView(R.id.tvHelp10)
    TextView tvHelp10;
    @BindView(R.id.tvHelp11)
    TextView tvHelp11;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_helpinfo;
    }

    /**
     * A Handler made with the no-argument constructor runs handleMessage on the Looper of the
     * thread that constructs this fragment. That is how background threads hand text to view code.
     * Codes used: 1 phone info, 2 start all probes, 3 resolved address for probe 10 or 11, 4
     * status of probe 9.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Ends the loading indicator that refreshInfo started. obj is the string returned
                // by NetworkUtils.fetchCityJson.
                case 1:
                    hideLoading();
                    Object tag = msg.obj;
                    String city = tag.toString();
                    // An empty lookup shows a fixed placeholder instead of the client IP. It
                    // differs from the offline placeholder in initViews, so the two cases can be
                    // told apart on screen.
                    if (TextUtils.isEmpty(city)) {
                        if (isAdded()) {
                            tvPhoneInfo.setText(Html.fromHtml(getContext().getString(R.string.hy_phoneinfo,
                                    AppUtils.getDeviceModel(),
                                    "没网怪我咯2",
                                    NetworkUtils.isWifiConnected(getContext()) ? "是" : "否")));
                        }
                    } else {
                        // A non-empty result is parsed as JSON into HelpIp, and only its cip field
                        // is shown. Parsing happens here on the handler thread, outside the
                        // background try block.
                        HelpIp ip = new Gson().fromJson(tag.toString(), HelpIp.class);
                        if (isAdded()) {
                            tvPhoneInfo.setText(Html.fromHtml(getContext().getString(R.string.hy_phoneinfo,
                                    AppUtils.getDeviceModel(),
                                    ip.cip,
                                    NetworkUtils.isWifiConnected(getContext()) ? "是" : "否")));
                        }
                    }
                    break;
                case 2:
                    loadAllHelp();
                    break;
                // arg1 carries the probe index set in sendIpHelp. 10 gets the prefix "ia"; any
                // other value is written to tvHelp11 with "iab".
                case 3:
                    if (msg.arg1 == 10) {
                        if (isAdded())
                            tvHelp10.setText(Html.fromHtml(getContext().getString(R.string.hy_help,
                                    msg.arg1,
                                    "ia" + msg.obj.toString())));
                    } else {
                        if (isAdded())
                            tvHelp11.setText(Html.fromHtml(getContext().getString(R.string.hy_help,
                                    msg.arg1,
                                    "iab" + msg.obj.toString())));
                    }
                    break;
                // Probe 9 uses a fixed index of 9, so obj only needs to carry the status text.
                case 4:
                    if (isAdded())
                        tvHelp9.setText(Html.fromHtml(getContext().getString(R.string.hy_help,
                                9,
                                "bd" + msg.obj.toString())));
                    break;
            }

        }

    };

    @Override
    protected void initViews() {
        showToastText("HELP_INFO_OPEN");
        navBarBack.setTitle(R.string.hy_helpinfo);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });

        // The label has the form v<version>_<channel>; for example, version 3.2.1 on channel store
        // gives v3.2.1_store.
        tvVersionName.setText("v" + AppUtils.getAppVersion(getContext(), false) + "_" + AppUtils.getUmengChannel(getContext()));

        // 用户登录状态显示
        User user = AppPrefs.getUser();
        // With no stored user, llUserInfo keeps the visibility given in the layout.
        if (user != null) {
            ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl, ivHead);
            llUserInfo.setVisibility(View.VISIBLE);
            tvUserInfo.setText(user.name);
        }

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // 检测网络
            refreshInfo();
            // The delay lets the phone-info lookup start first. Message 2 then launches all eleven
            // probes in a single pass on the handler thread.
            uiHandler.sendEmptyMessageDelayed(2, 200);
        } else {
            // Offline, no probe starts and no loading indicator is shown, so only the device line
            // gets text.
            tvPhoneInfo.setText(Html.fromHtml(getContext().getString(R.string.hy_phoneinfo,
                    AppUtils.getDeviceModel(),
                    "没网怪我咯1",
                    NetworkUtils.isWifiConnected(getContext()) ? "是" : "否")));
        }
    }

    /**
     * The showLoading here is cleared by handler case 1 or by the error paths of loadPhoneInfo and
     * loadNinthHelp. Probes 1–8, 10 and 11 never touch the indicator.
     */
    void refreshInfo() {
        showLoading();
        // 显示手机信息
        loadPhoneInfo();
    }

    /**
     * 全部帮助
     */
    private void loadAllHelp() {
        // 第一帮助
        loadFirstHelp();
        // 加载第二帮助
        loadSecondHelp();
        // 加载第三帮助
        loadThirdHelp();
        // 加载第四帮助
        loadFourthHelp();
        // 加载第五帮助
        loadFifthHelp();
        // 加载第六帮助
        loadSixthHelp();
        /// 加载第七帮助
        loadSeventhHelp();
        // 加载第八帮助
        loadEighthHelp();
        // Ping百度
        loadNinthHelp();
        // Ip第一帮助
        loadTenthHelp();
        // Ip第二帮助
        loadEleventhHelp();

    }


    /**
     * A one-shot Observable acts only as a trigger. subscribeOn(io) runs the emission, and
     * observeOn(newThread) moves sendPhoneInfo onto a fresh thread where blocking network work is
     * allowed. The catch covers only errors raised while building or subscribing, not the later
     * lookup.
     */
    private void loadPhoneInfo() {
        try {
            Observable
                    .create(HelpInfoFragment::notifySuccessA)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(this::sendPhoneInfo, this::onPhoneInfoError);
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
        }
    }

    /**
     * Emits a single true and completes, unless the subscriber has already left. The value only
     * starts the chain. notifySuccessB and notifySuccessC do the same.
     */
    static void notifySuccessA(final Subscriber t) {
        try {
            if (!t.isUnsubscribed()) {
                t.onNext(true);
                t.onCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the background thread. If fetchCityJson throws, the exception is caught here, so no
     * message 1 is posted and hideLoading is not reached on this path.
     */
    void sendPhoneInfo(Object trigger) {
        try {
            String city = NetworkUtils.fetchCityJson();
            if (isAdded())
                uiHandler.sendMessage(uiHandler.obtainMessage(1, city));
        } catch (Exception e) {
        }
    }

    /**
     * Called only for errors delivered through the Rx chain, since sendPhoneInfo catches its own.
     */
    void onPhoneInfoError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }


    /**
     * Drops two characters from each end of the stored string and passes the middle to
     * AppUtils.decodeConfig; a 10-character input keeps characters 2 through 7. Input shorter than
     * four characters makes substring throw, and null input returns null.
     */
    private String decodeUrl(String encoded) {
        if (encoded == null)
            return null;
        return AppUtils.decodeConfig(encoded.substring(2, encoded.length() - 2));
    }

    /**
     * Fetches the URL as a raw body through OtherDomainApi and writes only the result code into
     * tvHelp1–4, each with its own prefix. An index outside 1–4 changes nothing.
     */
    private void requestHelpItem(String http, int index) {
        Call<ResponseBody> call = OtherDomainApi.getApi().streamFileByUrl(http);
        addCall(call);
        call.enqueue(new ResultCallback<ResponseBody>() {

            // The body itself is not read; the shown value comes from onResult.
            @Override
            public void onSuccess(final ResponseBody t) {
            }

            @Override
            public void onResult(final Result result) {
                if (isAdded() && result != null) {
                    String code = null;
                    try {
                        // If this conversion fails, the exception message is shown in place of the
                        // code.
                        code = String.valueOf(result.code);
                    } catch (Exception e) {
                        code = e.getMessage();
                    }
                    if (isAdded())
                        switch (index) {
                            case 1:
                                tvHelp1.setText(Html.fromHtml(getContext().getString(R.string.hy_help, index, "n" + code)));
                                break;
                            case 2:
                                tvHelp2.setText(Html.fromHtml(getContext().getString(R.string.hy_help, index, "ns" + code)));
                                break;
                            case 3:
                                tvHelp3.setText(Html.fromHtml(getContext().getString(R.string.hy_help, index, "v" + code)));
                                break;
                            case 4:
                                tvHelp4.setText(Html.fromHtml(getContext().getString(R.string.hy_help, index, "vs" + code)));
                                break;
                        }
                }

            }

        });
    }

    /**
     * Works like requestHelpItem, but parses the response as Result through OtherDomainCacheApi
     * and passes code plus des to showHelpText. Only probes 5–8 use it.
     */
    private void requestHelpText(String http, int index) {
        if (isAdded()) {
            try {
                Call<Result> call = OtherDomainCacheApi.getApi().fetchResultByUrl(http);
                addCall(call);
                call.enqueue(new ResultCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        onSuccessResult((Result) t);
                    }

                    public void onSuccessResult(final Result t) {

                    }

                    @Override
                    public void onResult(final Result result) {
                        if (isAdded()) {
                            String des = result.des;
                            // A null des adds nothing: code 200 with des null shows "200", and
                            // with des "ok" shows "200ok".
                            showHelpText(index, result.code + (des == null ? "" : des));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Indices 5 and 6 share the prefix "a", and 7 and 8 share "ab". Any other index changes
     * nothing.
     */
    private void showHelpText(int index, String des) {
        switch (index) {

            case 5:
                if (isAdded())
                    tvHelp5.setText(Html.fromHtml(getContext().getString(R.string.hy_help, index, "a" + des)));
                break;
            case 6:
                if (isAdded())
                    tvHelp6.setText(Html.fromHtml(getContext().getString(R.string.hy_help, index, "a" + des)));
                break;
            case 7:
                if (isAdded())
                    tvHelp7.setText(Html.fromHtml(getContext().getString(R.string.hy_help, index, "ab" + des)));
                break;
            case 8:
                if (isAdded())
                    tvHelp8.setText(Html.fromHtml(getContext().getString(R.string.hy_help, index, "ab" + des)));
                break;

        }
    }

    /**
     * Probes 1 and 2 decode the same string; probe 2 differs only by switching the scheme from
     * http: to https:. Probes 3 and 4 follow the same pattern with another string.
     */
    private void loadFirstHelp() {
        String uri = "YXYUhSMGNEb3ZMMjVsZEM1b2RXRnViWFZ6YVdNdVkyOXRMMjVsZEE9PQ==Db";
        requestHelpItem(decodeUrl(uri), 1);
    }

    private void loadSecondHelp() {
        final String uri = "YXYUhSMGNEb3ZMMjVsZEM1b2RXRnViWFZ6YVdNdVkyOXRMMjVsZEE9PQ==Db";
        final String url = decodeUrl(uri);
        requestHelpItem(url.replace("http:", "https:"), 2);
    }

    private void loadThirdHelp() {
        String uri = "YFYUhSMGNEb3ZMMkYyTG1oMVlXNXRkWE5wWXk1amIyMHZZUzEyIa";
        requestHelpItem(decodeUrl(uri), 3);
    }

    private void loadFourthHelp() {
        String uri = "YFYUhSMGNEb3ZMMkYyTG1oMVlXNXRkWE5wWXk1amIyMHZZUzEyIa";
        requestHelpItem(decodeUrl(uri).replace("http:", "https:"), 4);
    }

    private void loadFifthHelp() {
        String uri = "BAYUhSMGNITTZMeTloY0drdWFIVmhibTExYzJsakxtTnZiUzg9W7";
        // Probes 5 and 6 append different path suffixes to one decoded base, as probes 7 and 8 do
        // with another.
        requestHelpText(decodeUrl(uri) + "renew_version/v5", 5);
    }

    private void loadSixthHelp() {
        String uri = "BAYUhSMGNITTZMeTloY0drdWFIVmhibTExYzJsakxtTnZiUzg9W7";
        requestHelpText(decodeUrl(uri) + "vvv", 6);
    }

    private void loadSeventhHelp() {
        String uri = "AFYUhSMGNEb3ZMMkZ3YVM1b2VUSXpNeTUwZGk4PQ==DD";
        requestHelpText(decodeUrl(uri) + "renew_version/v5", 7);
    }

    private void loadEighthHelp() {
        String uri = "AFYUhSMGNEb3ZMMkZ3YVM1b2VUSXpNeTUwZGk4PQ==DD";
        requestHelpText(decodeUrl(uri) + "vvv", 8);
    }

    /**
     * Uses the same trigger pattern as loadPhoneInfo. Both the catch and onPingError call
     * hideLoading.
     */
    private void loadNinthHelp() {
        // Ping百度
        try {
            Observable
                    .create(HelpInfoFragment::notifySuccessB)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(this::pingBaidu, this::onPingError);
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
        }
    }

    static void notifySuccessB(final Subscriber t) {
        try {
            if (!t.isUnsubscribed()) {
                t.onNext(true);
                t.onCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the HTTP status of a fixed HTTPS address on the background thread and hands the text to
     * handler case 4. An exception leaves tvHelp9 unchanged.
     */
    void pingBaidu(Object trigger) {
        try {
            String code = NetworkUtils.fetchHttpStatus("https://www.baidu.com");
            if (isAdded())
                uiHandler.sendMessage(uiHandler.obtainMessage(4, code));
        } catch (Exception e) {
        }
    }

    void onPingError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }

    /**
     * Probes 10 and 11 reuse the decoded bases of probes 5 and 7. They resolve the host address
     * instead of making an HTTP request.
     */
    private void loadTenthHelp() {
        String uri = "BAYUhSMGNITTZMeTloY0drdWFIVmhibTExYzJsakxtTnZiUzg9W7";
        loadIpHelp(decodeUrl(uri), 10);
    }

    private void loadEleventhHelp() {
        String uri = "AFYUhSMGNEb3ZMMkZ3YVM1b2VUSXpNeTUwZGk4PQ==DD";
        loadIpHelp(decodeUrl(uri), 11);
    }

    /**
     * Subscribes only while the fragment is attached. Errors in the chain are only printed.
     */
    private void loadIpHelp(String url, int index) {
        try {
            if (isAdded()) {
                Observable
                        .create(HelpInfoFragment::notifySuccessC)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(trigger -> sendIpHelp(url, index, trigger), HelpInfoFragment::printError);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void notifySuccessC(final Subscriber t) {
        try {
            if (!t.isUnsubscribed()) {
                t.onNext(true);
                t.onCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void sendIpHelp(String url, int index, Object trigger) {
        try {
            String code = url.replace("https://", "").replace("http://", "").replace("/", "");
            code = resolveHostAddress(code);
            // arg1 carries the probe index that handler case 3 switches on.
            if (isAdded())
                uiHandler.sendMessage(uiHandler.obtainMessage(3, index, 3, code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error callback for loadIpHelp. Unlike the other error paths, it leaves the loading indicator
     * alone.
     */
    static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * ip地址解析
     */
    private String resolveHostAddress(String domain) {
        // Starts empty, so a failed lookup returns "" and handler case 3 shows only its prefix.
        String code = "";
        try {
            code = InetAddress.getByName(domain).getHostAddress();

            // Only a dotted four-part address is rearranged; an IPv6 result has no dots and is
            // returned as is.
            String array[] = code.split("\\.");
            if (array.length == 4) {
                code = array[0] + "|" + array[1] + "|" + array[3] + "|" + array[2];
                code = String.valueOf(code);
            }
        } catch (Exception e) {
        }
        return code;
    }
}
