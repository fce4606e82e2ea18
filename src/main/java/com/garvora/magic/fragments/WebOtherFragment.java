package com.garvora.magic.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.BackCallback;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.SharePopup;

/**
 * 打开网页
 */
public class WebOtherFragment extends BaseFragment implements BackCallback {

	/**
	 * onActivityResult matches this code to recognise the picker's result.
	 */
	private static final int FILE_CHOOSER_REQUEST_CODE = 10000;

	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.webView)
	WebView webView;

	protected String url;
	private SharePopup shareDialog;
	/**
	 * Used for sending, removing and handling the share message, so all three stay in step.
	 */
	private int shareMessageWhat = 1;
	private ValueCallback<Uri> fileCallback;
	private ValueCallback<Uri[]> multiFileCallback;

	/**
	 * A message whose handling throws is dropped without any output.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.what == shareMessageWhat) {
					showShareDialog(msg.obj.toString());
				}
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Splits the path on >, e.g. A>B>C>D gives title A, subtitle B, image C and link D; fewer than
	 * four parts throw inside the try, are printed, and no popup appears. The popup is created
	 * once and anchored at the title view.
	 */
	private void showShareDialog(String params) {
		if (shareDialog == null) {
			shareDialog = new SharePopup(getContext());
		}
		// 参数格式: 标题>副标题>图片>链接
		String[] values = params.split(">");
		try {
			shareDialog.setShareMessage(ShareTypeEnum.CUSTOM, values[3], values[2], values[0], values[1]);
			shareDialog.show(tvTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_web_other;
	}

	@Override
	protected void initViews() {
		setPageName(UiPageTitles.WEB_OTHER);

		try {
			WebSettings myWebSettings = webView.getSettings();
			myWebSettings.setUserAgentString(myWebSettings.getUserAgentString() + ";garvora");
			myWebSettings.setBuiltInZoomControls(false);
			myWebSettings.setSupportZoom(false);
			// Wide viewport and overview mode are on, so pages keep their own width and are zoomed
			// out to fit the screen.
			myWebSettings.setUseWideViewPort(true);
			myWebSettings.setLoadWithOverviewMode(true);
			myWebSettings.setJavaScriptEnabled(true);
			myWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			myWebSettings.setAllowFileAccess(true);
			myWebSettings.setDefaultTextEncodingName("UTF-8");
			// Every load bypasses the cache.
			myWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			myWebSettings.setDomStorageEnabled(true);
			myWebSettings.setGeolocationEnabled(true);
			myWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			// Network images stay blocked until onPageFinished releases them.
			myWebSettings.setBlockNetworkImage(true);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception ex) {
		}

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The title is written only while the fragment is attached.
				if (isAdded()) {
					tvTitle.setText(title);
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			// 旧版系统的文件选择回调
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
				// Both overloads store the single-file callback; the accept type and capture hints
				// are ignored and any file type is offered.
				fileCallback = valueCallback;
				launchFileChooser();
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
				fileCallback = valueCallback;
				launchFileChooser();
			}

			@SuppressLint("NewApi")
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				multiFileCallback = filePathCallback;
				launchFileChooser();
				// Returning true takes on the request, so the callback must later receive a value,
				// which handleFileResult supplies.
				return true;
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
				Uri uri = Uri.parse(url);
				if ("garvora".equals(uri.getScheme())) {
					String host = uri.getHost();
					String path = (TextUtils.isEmpty(uri.getPath())) ? "" : uri.getPath().substring(1);
					if ("share".equals(host) && !TextUtils.isEmpty(path)) {
						messageHandler.removeMessages(shareMessageWhat);
						messageHandler.sendMessageDelayed(messageHandler.obtainMessage(shareMessageWhat, path), 200);
					}
				} else {
					String lm = url.toLowerCase();
					if (lm.startsWith("http://") || lm.startsWith("https://")) {
						view.loadUrl(url);
					}
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				WebOtherFragment.this.hideLoading();
				if (webView != null) {
					webView.getSettings().setBlockNetworkImage(false);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Pages whose certificate check fails stop loading.
				handler.cancel();
			}
		});
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
										long contentLength) {
				// Downloads open in the external browser, except urls containing /apk/magic, which
				// are ignored.
				if (url.contains("/apk/magic")) {
					return ;
				}
				AppUtils.openBrowser(getContext(), url, true);
			}
		});
	}

	@Override
	protected void onArgumentsReady(@Nullable Bundle args) {
		if (args != null) {
			url = args.getString("_id");
		}

		User user = AppPrefs.getUser();
		// The cookie is written before loadUrl so the first request already carries it.
		syncCookie(url, user != null ? user.id : null);
		webView.loadUrl(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void handleBack() {
		if (webView != null) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				goBack();
			}
		}
	}

	@OnClick(R.id.btnBack)
	protected void back() {
		goBack();
	}

	@SuppressWarnings("deprecation")
	private void syncCookie(String initialUrl, String userId) {
		CookieManager cookieManager = CookieManager.getInstance();
		if (userId == null) {
			cookieManager.setCookie(initialUrl, "garvora=;");
		} else {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					cookieManager.setAcceptThirdPartyCookies(webView, true);
				} else {
					cookieManager.setAcceptCookie(true);
				}
				cookieManager.setCookie(initialUrl, "garvora=" + userId + ";");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
			// The multi-file callback takes precedence; the single one gets the returned data uri,
			// or null when cancelled or without data, and is cleared so it answers once.
			if (fileCallback != null || multiFileCallback != null) {
				Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
				if (multiFileCallback != null) {
					handleFileResult(requestCode, resultCode, intent);
				} else if (fileCallback != null) {
					fileCallback.onReceiveValue(result);
					fileCallback = null;
				}
			}
		}
	}

	@TargetApi(21)
	private void handleFileResult(int requestCode, int resultCode, Intent intent) {
		try {
			if (requestCode == FILE_CHOOSER_REQUEST_CODE && multiFileCallback != null) {
				Uri[] results = null;
				// Several picked items fill results from the clip data, but a non-null data string
				// then replaces them with its single uri; a cancel or non-OK result delivers null.
				// The callback is cleared after answering.
				if (resultCode == Activity.RESULT_OK && intent != null) {
					String dataString = intent.getDataString();
					ClipData clipData = intent.getClipData();
					if (clipData != null) {
						results = new Uri[clipData.getItemCount()];
						for (int i = 0; i < clipData.getItemCount(); i++) {
							ClipData.Item item = clipData.getItemAt(i);
							results[i] = item.getUri();
						}
					}
					if (dataString != null)
						results = new Uri[] { Uri.parse(dataString) };
				}
				multiFileCallback.onReceiveValue(results);
				multiFileCallback = null;
			}
		} catch (Exception ex) {
		}
	}

	private void launchFileChooser() {
		// Offers any openable file type; the choice comes back to onActivityResult under
		// FILE_CHOOSER_REQUEST_CODE.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, "选择文件"), FILE_CHOOSER_REQUEST_CODE);
	}
}
