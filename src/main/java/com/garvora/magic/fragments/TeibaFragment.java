/*
 * Shows a remote page in a WebView with back, forward and refresh controls. initViews sets up the
 * clients and settings and starts the first load through loadPage. loadPage checks the network
 * first and swaps between the page and an error view. The url field stays null until a load has
 * begun, and onRefreshClick uses that to choose between a first load and a cache-bypassing reload.
 */
package com.garvora.magic.fragments;

import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BaseFragment;
import com.garvora.magic.utils.HomeUrlProvider;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.views.widgets.TimeWidget;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_teiba)
public class TeibaFragment extends BaseFragment {
    /**
     * These match WebSettings.LOAD_NO_CACHE (2) and LOAD_CACHE_ELSE_NETWORK (1), used when
     * switching cache behaviour around a refresh.
     */
    private final int noCacheMode = 2;
    private final int cacheElseNetworkMode = 1;

    @ViewById
    WebView webView;
    @ViewById
    ProgressBar progressBar;
    @ViewById
    TextView errorView;
    @ViewById
    TextView forwardButton;

    WebSettings webSettings;
    String url;

    /**
     * 20 seconds in milliseconds (20 * 1000 = 20000).
     */
    private long timeout = 20*1000L;
    String errorPageUrl = "file:///android_asset/wv_error.html";

    Handler handler = new TeibaHandler(this);
    private TeibaWebViewClient webViewClient;

    // When isReload is true only the network check runs; the caller reloads the page itself.
    private void loadPage(boolean isReload) {
        // Without a network the spinner is hidden and the error view shown; nothing is loaded, so
        // url keeps its previous value, which is null before the first successful start.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            errorView.setVisibility(View.GONE);
            if (!isReload) {
                // The address is looked up on each fresh load and kept in url, which marks that a
                // load has been started.
                url = HomeUrlProvider.getTeibaUrl(getContext());
                Logger.d("******贴吧界面加载*在线参数***地址*" + url);
                webView.loadUrl(url);
            }
        } else {
            hideLoading();
            Logger.d("******贴吧界面加载**netWorkError**");
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @AfterViews
    void initViews() {
        // The spinner is shown before any load starts; loadPage hides it again when the network is
        // down.
        showLoading();
        setUmengPage(UmengPageEnum.TEIBA);
        initTimeWidget();

        webView.setWebChromeClient(new TeibaChromeClient(this));
        webViewClient = new TeibaWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);

        loadPage(false);
    }

    public void initTimeWidget() {
        TimeWidget widget = new TimeWidget(getContext());
        Date date = new Date(System.currentTimeMillis());
        // Date normalizes an hour of -1 to 23:00 on the previous day, keeping minutes and seconds.
        date.setHours(-1);
        widget.setTime(date.getTime());
    }

    @Click(R.id.title_bar_left_menu)
    void onBackClick() {
        if (webView.canGoBack())
            webView.goBack();
    }

    @Click(R.id.forward)
    void onForwardClick() {
        if (webView.canGoForward())
            webView.goForward();
    }

    @Click(R.id.refresh)
    void onRefreshClick() {
        // A null url means the first load never started, for example because the network was down,
        // so a full load is done instead of a reload.
        if (url == null) {
            loadPage(false);
            return;
        }
        loadPage(true);
        // The current page is fetched again without the cache, and cache-else-network is then set
        // for later loads.
        webView.getSettings().setCacheMode(noCacheMode);
        webView.reload();
        webView.getSettings().setCacheMode(cacheElseNetworkMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the field after destroy() keeps a second call from touching the destroyed
        // WebView.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleVisible(true);
        setMenuVisible(true);
    }

}
