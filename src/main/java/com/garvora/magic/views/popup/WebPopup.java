/*
 * Centered dialog that loads a URL into an embedded WebView under a title, with a single button
 * whose tap runs the optional confirm listener and then dismisses. show sets the title and an
 * optional button text and starts loading; showAt displays the dialog. The WebViewClient keeps
 * link navigation inside the view, re-enables network images and removes the loading view when a
 * page finishes, and cancels loads with SSL errors.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;

/**
 * 网页提示弹框
 */

public class WebPopup {

    WebView webView;
    private AnimatedPopup popup;
    private TextView cancelButton;
    /**
     * Optional; runs on the button tap, before dismiss.
     */
    View.OnClickListener confirmListener;
    private TextView titleView;
    private LinearLayout loadingView;

    public WebPopup(Context context) {
        //加载自定义布局文件
        View v = LayoutInflater.from(context).inflate(R.layout.pop_comm_webview_tips, null);
        popup = new AnimatedPopup(v, R.id.pop_layout);
        titleView = (TextView) v.findViewById(R.id.tvTitle);
        loadingView = (LinearLayout) v.findViewById(R.id.viewLoading);
        webView = (WebView) v.findViewById(R.id.wvContent);
        cancelButton = (TextView) v.findViewById(R.id.btnCancel);
        v.setClickable(false);
        v.findViewById(R.id.btnCancel).setOnClickListener(WebPopupClickRelay.create(this));
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Network images stay blocked until onPageFinished, so text renders before images
            // download.
            settings.setBlockNetworkImage(true);
            settings.setDefaultTextEncodingName("UTF-8");
            webView.setWebViewClient(webClient);
        } catch (Exception e) {
        }
    }

    final void handleConfirm(View view) {
        // The listener runs first, then the dialog is dismissed.
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        dismiss();
    }

    public void show(int titleId, String url, int strId) {
        titleView.setText(titleId);
        // Passing 0 keeps the layout's button label.
        if (strId != 0) {
            cancelButton.setText(strId);
        }
        webView.loadUrl(url);
    }


    private WebViewClient webClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same WebView and returns true, so no outside app handles it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts the image block set in the constructor, so images load now.
            view.getSettings().setBlockNetworkImage(false);

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                // Hides and empties the loading view; nothing here shows it again, so later page
                // loads have no loading indicator.
                loadingView.removeAllViews();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时停止加载
            handler.cancel();
        }
    };

    public void showAt(View parent) {
        if (popup != null) {
            popup.showAtCenter(parent);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }


    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }


}
