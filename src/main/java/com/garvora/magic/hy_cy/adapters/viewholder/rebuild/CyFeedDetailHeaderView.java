/*
 * Header of a feed detail screen: it shows the author, admin badge, title, time, open count, tribe
 * and comment count, and loads the item's share page into an embedded WebView using the session
 * token as a cookie. Construction shows a loading panel and configures the WebView. setData stores
 * the listener, fills the header and then loads the page. A later fillInfo with refresh true fills
 * the tribe footer and the comment count. User taps go to the ActionListener, while links with the
 * garvora scheme inside the page become EventBus posts. destroyWebView tears the WebView down and
 * leaves mWebView null.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.constants.TextValue;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.WebPicDetailActivity;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.hy_cy.listener.ActionListener;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CySimpleUserBase;
import com.garvora.magic.hy_cy.views.CommentSortPopup;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyFeedDetailHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivItemHead)
    ImageView ivItemHead;
    @BindView(R.id.btnItemFocus)
    TextView btnItemFocus;
    @BindView(R.id.tvItemUserName)
    TextView tvItemUserName;
    @BindView(R.id.tvItemAdmin)
    TextView tvItemAdmin;
    @BindView(R.id.viewHead)
    View viewHead;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.tvItemTime)
    TextView tvItemTime;
    @BindView(R.id.tvItemOpenNum)
    TextView tvItemOpenNum;
    @BindView(R.id.tvItemTribeName)
    TextView tvItemTribeName;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.ivBottomTribeCover)
    ImageView ivBottomTribeCover;
    @BindView(R.id.tvBottomTribeName)
    TextView tvBottomTribeName;
    @BindView(R.id.tvBottomTribeDesc)
    TextView tvBottomTribeDesc;
    @BindView(R.id.viewBottomOpenTribe)
    View viewBottomOpenTribe;
    @BindView(R.id.tvItemCommentNum)
    TextView tvItemCommentNum;
    @BindView(R.id.tvItemSort)
    TextView tvItemSort;
    @BindView(R.id.tvEmptyTips)
    View tvEmptyTips;

    /**
     * Set from the item only on a refreshing fillInfo and raised by updateCommentCount(true); the
     * shown code never lowers it.
     */
    private int commentNum;

    /**
     * Created on the first sort tap and reused afterwards.
     */
    private CommentSortPopup sortPopup;
    /**
     * May be null; each callback checks it before forwarding.
     */
    private ActionListener listener;

    public CyFeedDetailHeaderView(Context context) {
        super(context);

        // initViews uses bound fields, so the views must already be bound when super(context)
        // returns, or this throws.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_feed_detail_header;
    }

    void initViews() {
        // The loading panel stays visible until onPageFinished hides it.
        viewLoading.setVisibility(VISIBLE);
        setupWebView();
    }

    /**
     * info must be non-null. The cookie is synced before loadUrl so that the first request for the
     * share page already carries the token.
     */
    public void setData(String token, CyFeedDetailInfo info, ActionListener listener) {
        this.listener = listener;

        // With refresh false, the tribe footer and comment count stay untouched until a later
        // fillInfo(item, true).
        fillInfo(info, false);

        String shareUrl = AppUtils.getSharePageUrl(info.getId());

        syncCookie(shareUrl, token);

        mWebView.loadUrl(shareUrl);
    }

    /**
     * For example, with commentNum 0 and add true the count becomes 1, the empty tips hide, and
     * the label is formatted with "1". At 0 the label gets an empty string and the tips show.
     */
    public void updateCommentCount(boolean add) {
        if (add) {
            commentNum++;
        }
        tvEmptyTips.setVisibility(commentNum == 0 ? VISIBLE : GONE);
        tvItemCommentNum.setText(getResources().getString(R.string.cy_feed_detail_comment_count,
                commentNum == 0 ? "" : String.valueOf(commentNum)));
    }

    public void fillInfo(CyFeedDetailInfo item, boolean refresh) {
        CySimpleUserBase user = item.getUser();
        // The head is hidden first so that an item without a user shows no author block.
        viewHead.setVisibility(View.GONE);
        if (user != null) {
            viewHead.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl, ivItemHead);
            tvItemUserName.setText(user.name);

            // A user already followed gets the focused background and a disabled button, so it
            // cannot be tapped again.
            boolean focused = AppPrefs.isFocused(Constants.FOCUS_TYPE.USER, user.id);
            btnItemFocus.setBackgroundResource(focused ? R.drawable.cy_btn_focused
                    : R.drawable.cy_btn_focus_un);
            btnItemFocus.setEnabled(!focused);

            btnItemFocus.setOnClickListener(v -> onFocusUser(user, v));
            viewHead.setOnClickListener(v -> onHeadClick(user, v));
        }


        tvItemAdmin.setVisibility(item.isAdmin() ? View.VISIBLE : View.GONE);
        tvItemTitle.setText(item.getTitle());
        String timeInfo = item.getShowTime();
        tvItemTime.setVisibility("".equals(timeInfo) ? View.GONE : View.VISIBLE);
        tvItemTime.setText(timeInfo);

        tvItemOpenNum.setText(
                getResources().getString(R.string.cy_feed_item_open_num, item.getOpenInfo()));

        // The tribe line is only updated when a tribe exists; otherwise its earlier text and click
        // handler remain.
        if (item.getTribe() != null) {
            tvItemTribeName.setText(getResources()
                    .getString(R.string.cy_feed_detail_tv_tribe, item.getTribe().getName()));
            tvItemTribeName.setOnClickListener(v -> onTribeNameClick(v));
        }

        if (refresh) {
            if (item.getTribe() != null) {
                viewBottomOpenTribe.setVisibility(View.VISIBLE);
                viewBottomOpenTribe.setOnClickListener(v -> onOpenTribeClick(v));
                ImageLoadHelper.loadCircleX120Plain(item.getTribe().getCoverImgUrl(), ivBottomTribeCover);
                tvBottomTribeName.setText(item.getTribe().getName());

                tvBottomTribeDesc.setText(getResources()
                        .getString(R.string.cy_select_tribe_desc,
                                item.getTribe().getMemberCountInfo(),
                                item.getTribe().getArticleCountInfo()));
            }

            // The counter is reset from the item, and then the label is redrawn without
            // incrementing.
            commentNum = item.getCommentCount();
            updateCommentCount(false);
        }
    }

    /**
     * Notified from item view.
     */
    final void onFocusUser(final CySimpleUserBase userBase, final View view) {
        // Only the background changes here; the button's enabled state is set again on the next
        // fillInfo.
        btnItemFocus.setBackgroundResource(R.drawable.cy_btn_focused);

        if (listener != null) {
            listener.onFocusUser(userBase.id);
        }
    }

    /**
     * Notified from item view.
     */
    void onHeadClick(final CySimpleUserBase userBase, final View view) {
        if (listener != null) {
            listener.onUserClick(userBase.id);
        }
    }

    /**
     * Notified from item view.
     */
    final void onOpenTribeClick(final View view) {
        // Both this and onTribeNameClick forward to the same onOpenTribe.
        if (listener != null) {
            listener.onOpenTribe();
        }
    }

    /**
     * Notified from item view.
     */
    void onTribeNameClick(final View view) {
        if (listener != null) {
            listener.onOpenTribe();
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if ("garvora".equals(uri.getScheme())) {
                String type = uri.getHost();
                // substring(1) removes the leading slash of the path.
                String data = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath().substring(1);
                if ("img".equals(type)) {
                    Intent imageIntent = new Intent(getContext(), WebPicDetailActivity.class);
                    imageIntent.putExtra("extra_image_urls", data);
                    getContext().startActivity(imageIntent);


                } else if ("playlist".equals(type)) {
                    EventBusHelper.post(new ServiceResponse(2, data));
                } else if ("singer".equals(type)) {
                    EventBusHelper.post(new ServiceResponse(5, data));
                } else if ("music".equals(type)) {
                    EventBusHelper.post(new TextValue(data));
                } else if ("user".equals(type)) {
                    EventBusHelper.post(new ServiceResponse(3, data));
                } else if ("link".equals(type)) {
                    try {
                        String shortUrl = url.replace("garvora://link/", "");
                        EventBusHelper.post(new ServiceResponse(7, shortUrl));
                    } catch (Exception e) {
                    }
                } else if ("video".equals(type)) {
                    try {
                        String shortUrl = url.replace("garvora://video/", "");
                        EventBusHelper.post(new ServiceResponse(4, shortUrl));
                    } catch (Exception e) {
                    }
                } else if ("login".equals(type)) {
                    // The login prompt appears only when no user is stored; otherwise the link
                    // does nothing.
                    if (AppPrefs.getUser() == null) {
                        AppUtils.showToastResId(R.string.tip_web_login);
                        EventBusHelper.post(new LoginStateAction());
                    }
                } else if ("article".equals(type)) {
                    EventBusHelper.post(new ServiceResponse(11, data));
                } else if ("tribe".equals(type)) {
                    EventBusHelper.post(new ServiceResponse(10, data));
                } else if ("url".equals(type)) {
                    try {
                        String shortUrl = url.replace("garvora://url/", "");
                        EventBusHelper.post(new ServiceResponse(9, shortUrl));
                    } catch (Exception e) {
                    }
                }
            } else if (url.toLowerCase().startsWith("http://")
                    || url.toLowerCase().startsWith("https://")) {
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // These checks are needed because destroyWebView or unbinding can null the fields
            // before a late page callback arrives.
            if (viewLoading != null) {
                viewLoading.setVisibility(GONE);
                viewLoading.removeAllViews();
            }

            if (mWebView != null) {
                mWebView.setVisibility(VISIBLE);
                // This turns network images back on after setupWebView blocked them.
                mWebView.getSettings().setBlockNetworkImage(false);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page does not appear.
            handler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * A settings failure is only logged. The download listener is installed outside the try, so it
     * is set even then.
     */
    private void setupWebView() {
        try {
            WebSettings webSettings = mWebView.getSettings();
            // Pages see a user agent that ends with ";garvora".
            webSettings.setUserAgentString(webSettings.getUserAgentString() + ";garvora");
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setBlockNetworkImage(true);//页面加载完成前不加载网络图片
            mWebView.setWebViewClient(webViewClient);
            mWebView.setWebChromeClient(webChromeClient);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later the WebView draws with a software layer.
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads whose URL contains "/apk/magic" are ignored; all others open in an
                // external browser.
                if (!url.contains("/apk/magic")) {
                    AppUtils.openBrowser(getContext(), url, true);
                }
            }
        });
    }

    /**
     * With a null token the cookie is written as "garvora=;", which replaces any earlier token for
     * that URL. Only a non-null token enables cookie acceptance first.
     */
    private void syncCookie(String url, String token) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (token != null) {
            try {
                // On Lollipop and later the third-party cookie setting applies per WebView, so
                // mWebView must still exist here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.setAcceptThirdPartyCookies(mWebView, true);
                } else {
                    cookieManager.setAcceptCookie(true);
                }
                cookieManager.setCookie(url, "garvora=" + token + ";");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cookieManager.setCookie(url, "garvora=" + ";");
        }
    }

    /**
     * Call this only when the header is done with its page, because mWebView is null afterwards
     * and setData would then fail. Any exception is swallowed.
     */
    public void destroyWebView() {
        try {
            this.removeView(mWebView);
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Includes comments added locally through updateCommentCount(true) since the last refresh.
     */
    public int getCurrentCommentNum() {
        return commentNum;
    }

    @OnClick(R.id.tvItemSort)
    void showSortPd(View anchor) {
        if (sortPopup == null) {
            sortPopup = new CommentSortPopup(getContext());
            sortPopup.setSortListener((text, pos) -> onSortChanged(text, pos));
        }
        sortPopup.show(anchor);
    }

    /**
     * Notified from sort view.
     */
    void onSortChanged(String text, int pos) {
        // tvItemSort is null after unbinding, so the text update is skipped while the listener is
        // still notified.
        if (tvItemSort != null) {
            tvItemSort.setText(text);
        }

        if (listener != null) {
            listener.onCommentSortChanged(pos);
        }
    }
}
