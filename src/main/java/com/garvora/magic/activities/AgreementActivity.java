/*
 * Shows the user agreement as a bundled HTML page inside a WebView, under a back-style nav bar.
 * onCreate sets the layout before calling initViews, because initViews looks up views that only
 * exist once the layout is inflated.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseBackActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initViews();
    }

    /**
     * Sets the page name that BaseBackActivity reports to analytics, wires the nav bar's left
     * button to close the screen, and loads the agreement asset.
     */
    public void initViews() {

        setPageName(UiPageTitles.PAGE_AGREEMENT); //设置友盟统计页面名字

        NavBarBack navBarBack = (NavBarBack) findViewById(R.id.navBarBack);
        navBarBack.setTitle(R.string.agreement);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                AgreementActivity.this.finish();
            }
        });

        webView = (WebView) findViewById(R.id.wvContent);
        webView.loadUrl("file:///android_asset/agreement.html");
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Loading the clicked URL in this same WebView and returning true keeps each followed link
        // inside this screen instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
    }
}
