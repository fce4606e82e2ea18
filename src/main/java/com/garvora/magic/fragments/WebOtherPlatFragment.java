/*
 * Shows a web page inside a fragment: the URL comes from the arguments bundle under the "_id" key,
 * initViews configures the WebView, and a loading indicator is shown while each page loads.
 * Network images are blocked until a page finishes, then allowed. Back presses step through the
 * WebView history before leaving the page, and onDestroy tears the WebView down and nulls it,
 * which the later null checks account for.
 */
package com.garvora.magic.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.BackCallback;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;

public class WebOtherPlatFragment extends BaseFragment implements BackCallback {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_other_plat;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_TITLE_Z);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images stay blocked while a page loads; onPageFinished lifts the block.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // App links (kwapp://open) are swallowed; anything else loads in place
                if (url.indexOf("kwapp://open") == -1) {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never handles the navigation itself; loading
                // happens only through the loadUrl call above, or not at all.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                hideLoading();
                // This callback can run after onDestroy has nulled the field, so the field is
                // checked before use.
                if (webView != null) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });


    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        // Without an arguments bundle no page is loaded.
        if (arguments != null)
            webView.loadUrl(arguments.getString("_id"));
    }

    @OnClick(R.id.btnBack)
    protected void back() {
        goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // Child views are removed before destroy, and the field is nulled so later callbacks
            // and handleBack treat the fragment as torn down.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    // Steps back through the web history first, then leaves the page
    @Override
    public void handleBack() {
        // After onDestroy the field is null and the back press is ignored entirely.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                goBack();
            }
        }
    }
}
