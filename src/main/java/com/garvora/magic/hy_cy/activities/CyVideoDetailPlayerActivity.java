/*
 * Plays a video given by the "EXTRA_WEB_URL" extra. A value without a comma is played directly in
 * the JZ player. A value "1000,<page>" loads the page in a WebView, watches its requests for a
 * playurl call to api.bilibili.com, and after a 200 ms debounce fetches video info with that
 * page's cookies and plays the returned URL. Any other comma-separated type shows a version tip
 * and finishes; a missing extra, a "404" page title or a failed fetch toast that the address is
 * invalid and finish.
 */
package com.garvora.magic.hy_cy.activities;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.garvora.magic.R;
import com.garvora.magic.activities.BaseBackActivity;
import com.garvora.magic.hy_cy.models.CyVideoInfoBilibili;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;

import retrofit2.Call;

/**
 * Description : 视频播放器（针对bilibili类型视频）
 */
public class CyVideoDetailPlayerActivity extends BaseBackActivity {

    private WebView webView;
    private JZVideoPlayerStandard playerView;
    private View loadingView;

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            AppLogger.logDebug("*******3.0.0*****webview***shouldInterceptRequest**url*" + url);
            // This callback runs off the UI thread, so the matched URL, minus its callback
            // parameter, is handed to the main-thread handler. Removing pending messages first
            // means only the last match within 200 ms is requested.
            if (url.contains("api.bilibili.com/playurl?callback=callbackfunction")) {
                handler.removeMessages(parseMessageWhat);
                handler.sendMessageDelayed(handler.obtainMessage(parseMessageWhat, url.replace("callback=callbackfunction&", "")), 200);
            }

            return super.shouldInterceptRequest(webView, url);
        }

        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            return super.shouldInterceptRequest(webView, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView != null) {
                // Images are blocked in configureWebView and allowed again only once the page
                // finishes.
                webView.getSettings().setBlockNetworkImage(false);
            }
            AppLogger.logInfo("*******3.0.0*****webview***onPageFinished**url*" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancelling on any SSL error stops that load instead of continuing.
            handler.cancel();
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // A page titled "404" is treated as an invalid video address.
            if ("404".equals(title)) {
                showInvalidUrlAndFinish();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    private int parseMessageWhat = 1;
    /**
     * Created with the activity on the main thread, so messages run there. The request is skipped
     * once onDestroy has nulled the WebView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == parseMessageWhat && msg.obj != null) {
                if (webView != null) {
                    requestBilibiliVideo(msg.obj.toString());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hy_cy_activity_video_detail_player);
        NavBarBack navBarBack = (NavBarBack) findViewById(R.id.navBarBack);
        navBarBack.setTitle(R.string.cy_play_video_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        showLoading();
        String urlExtra = getIntent().getStringExtra("EXTRA_WEB_URL");
        if (urlExtra == null) {
            showInvalidUrlAndFinish();
        } else {
            loadingView = findViewById(R.id.viewLoading);
            playerView = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
            try {
                if (urlExtra.contains(",")) {
                    String[] parts = urlExtra.split(",");
                    if ("1000".equals(parts[0])) {
                        webView = (WebView) findViewById(R.id.wvContent);
                        configureWebView();
                        webView.loadUrl(parts[1]);
                    } else {
                        hideLoading();
                        showToast(R.string.shop_buy_version_low_tips);
                        finish();
                    }
                } else {
                    playVideo(urlExtra);
                }
            } catch (Exception ignored) {
                showInvalidUrlAndFinish();
            }
        }

    }

    private void showInvalidUrlAndFinish() {
        hideLoading();
        showToast("该视频地址已失效");
        finish();
    }

    private void playVideo(String url) {
        if (playerView != null) {
            playerView.setUp(url, 0, "");
            hideLoading();
            loadingView.setVisibility(View.GONE);
            // Clicking the player's start button begins playback without user action.
            playerView.startButton.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press, for example to leave fullscreen.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Nulling the WebView makes the handler and onPageFinished skip their work after
            // destruction.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private void configureWebView() {

        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(false);
            webSettings.setLoadWithOverviewMode(false);
            webSettings.setJavaScriptEnabled(true);//支持js
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
            webSettings.setAllowFileAccess(false);//不允许访问本地文件
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setSaveFormData(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setBlockNetworkImage(true);

            webView.setWebChromeClient(new WebChromeClient());

            webView.setWebViewClient(webViewClient);

            webView.setWebChromeClient(webChromeClient);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the page's cookies for that URL with the info request. onSuccess plays the returned
     * URL; onResult reports the address invalid and finishes.
     */
    private void requestBilibiliVideo(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);

        Call<CyVideoInfoBilibili> call = LegacyApiClient.getInstance().fetchVideoInfo(url, cookie);
        addCall(call);
        call.enqueue(new ApiCallback<CyVideoInfoBilibili>() {
            @Override
            public void onSuccess(CyVideoInfoBilibili cyVideoInfoBilibili) {
                playVideo(cyVideoInfoBilibili.getVideoInfo().getUrl());
            }

            @Override
            public void onResult(Result result) {
                showInvalidUrlAndFinish();
            }
        });
    }
}
