/*
 * Shows a subject page in a WebView and connects the page to native features. The page client
 * intercepts every navigation: garvora-scheme links open an image viewer, post playlist or singer
 * events, schedule a song fetch, open the subject list or prompt for login, while other links load
 * in the same view. The subject starts unset and is fetched by an id parsed from the url the first
 * time share is pressed; that id labels the counts sent to UdpReporter. A login event rewrites the
 * token cookie and reloads, and onDestroy unregisters from the event bus and destroys the WebView.
 */
package com.garvora.magic.fragments;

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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.WebPicDetailActivity;
import com.garvora.magic.callbacks.BackCallback;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.MusicActEnum;
import com.garvora.magic.constants.MusicActionInfo;
import com.garvora.magic.constants.PushCustomHolder;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.PushCustom;
import com.garvora.magic.models.Subject;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.JwtTokenUtils;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.views.popup.SharePopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import rx.functions.Action1;

public class WebFragment extends BaseFragment implements BackCallback {
	@BindView(R.id.webView)
	WebView mWebView;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvError)
	View tvError;

	private Subject subject;
	private String url;
	private SharePopup shareDialog;

	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 1) {
					if (msg.obj != null) {
						fetchMusic(msg.obj.toString());
					}
					showToastText("SUBJECT_WEB_MUSIC_CLICK");
					// Reported with 1 for a song link, against 0 when the page is loaded.
					UdpReporter.reportCount(getSubjectId(), 1);
				} else if (msg.what == -1) {
					hideLoading();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_web;
	}

	@Override
	protected void initViews() {
		EventBusHelper.register(this);
		setPageName(UiPageTitles.SUBJECT_WEB);

		configureWebView(mWebView);
		// With no network the error view is shown at once; tapping it calls onRefresh, which
		// checks again.
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			tvError.setVisibility(View.VISIBLE);
		}
		showToastText("SUBJECT_WEB_OPEN");
	}

	@Override
	protected void onArgumentsReady(@Nullable Bundle args) {
		if (args != null) {
			// The url arrives under the key _id; with no arguments the field keeps its previous
			// value, which may be null.
			url = args.getString("_id");
		}

		// Without a subject the raw url is loaded and the id parsed from it is reported, possibly
		// null; with a subject its app url must be non-empty or only an error message is shown.
		if (subject == null) {
			mWebView.loadUrl(url);
			UdpReporter.reportCount(getSubjectId(), 0);
		} else {
			if (TextUtils.isEmpty(subject.getAppUrl())) {
				showToastRes(R.string.subject_url_error);
			} else {
				mWebView.loadUrl(subject.getAppUrl());
				UdpReporter.reportCount(subject.id, 0);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.unregister(this);
		// handleBack, onPageFinished and onEvent test mWebView for null, so nulling it here makes
		// them skip the destroyed view.
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}

	@Override
	public void handleBack() {
		// Back steps through the page's history first and leaves the fragment only when there is
		// none; once the view is destroyed, back does nothing.
		if (mWebView != null) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				goBack();
			}
		}
	}

	private WebViewClient pageClient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			WebFragment.this.showLoading();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			if ("garvora".equals(uri.getScheme())) {
				String host = uri.getHost();
				String path = (TextUtils.isEmpty(uri.getPath())) ? "" : uri.getPath().substring(1);
				if ("img".equals(host)) {
					Intent intent = new Intent(getActivity(), WebPicDetailActivity.class);
					intent.putExtra("extra_image_urls", path);
					getActivity().startActivity(intent);
					showToastText("SUBJECT_WEB_IMG_CLICK");
				} else if ("playlist".equals(host)) {
					// 播放列表
					PushCustom customData = new PushCustom();
					// The playlist and singer cases differ only in the action code; the path
					// travels as the url of the PushCustom posted on the event bus.
					customData.action = 2001;
					customData.url = path;
					EventBusHelper.post(new PushCustomHolder(customData));
					showToastText("SUBJECT_WEB_PLAYLIST_CLICK");
				} else if ("singer".equals(host)) {
					PushCustom customData = new PushCustom();
					customData.action = 2006;
					customData.url = path;
					EventBusHelper.post(new PushCustomHolder(customData));
					showToastText("SUBJECT_WEB_SINGER_CLICK");
				} else if ("music".equals(host)) {
					// 播放歌曲
					messageHandler.removeMessages(1);
					// Removing the pending message first means song taps within 300 ms of each
					// other collapse into one fetch of the last song tapped.
					messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1, path), 300);
				} else if ("subjectlist".equals(host)) {
					list();
				} else if ("login".equals(host)) {
					// Prompts only when no user is stored; for a logged-in user this link does
					// nothing.
					if (AppPrefs.getUser() == null) {
						showToastRes(R.string.tip_web_login);
						EventBusHelper.post(new LoginStateAction());
					}
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			WebFragment.this.hideLoading();
			if (mWebView != null) {
				// Network images stay blocked from configureWebView until a page finishes, then
				// load.
				mWebView.getSettings().setBlockNetworkImage(false);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling stops loading any page whose certificate check fails.
			handler.cancel();
		}
	};

	/**
	 * Shows the share popup for the current subject anchored at the given view, creating the popup
	 * once and reusing it; with no subject nothing happens.
	 */
	private void handleView(View view) {
		if (subject != null) {
			if (shareDialog == null) {
				shareDialog = new SharePopup(getContext());
			}
			shareDialog.setShareMessage(subject.id, subject.getWebUrl(), subject.getCoverImgUrl(), subject.title, subject.subtitle);
			shareDialog.show(view);
			showToastText("SUBJECT_SHARE_CLCIK");
		}
	}

	private void fetchMusic(String musicId) {
		if (!TextUtils.isEmpty(musicId)) {
			// The subscription is bound to the fragment's lifecycle; a fetched song goes to
			// playMusic and an error to MusicDataManager.handleError. An empty id fetches nothing.
			MusicDataManager.getMusicDetail(musicId).compose(bindToLifecycle()).subscribe(WebMusicAction.get(), WebErrorAction.get());
		}
	}

	/**
	 * When mIsUnPayMusic() is true a PAY action is posted instead of playing; otherwise the song
	 * plays at once and show_quickplay is posted.
	 */
	static void playMusic(Music music) {
		if (music.mIsUnPayMusic()) {
			EventBusHelper.post(new MusicActionInfo(MusicActEnum.PAY, music));
		} else {
			PlayerController.playSingleMusic(music);
			EventBusHelper.post("show_quickplay");
		}
	}

	static void handleError(Throwable e) {
		MusicDataManager.handleError(e);
	}

	private WebChromeClient chromeClient = new WebChromeClient() {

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
	 * Static nested, so this action and WebErrorAction hold no reference to the fragment; each get
	 * returns a new instance.
	 */
	private static final class WebMusicAction implements Action1<Music> {

		static WebMusicAction get() {
			return new WebMusicAction();
		}

		@Override
		public void call(Music music) {
			playMusic(music);
		}
	}

	private static class WebErrorAction implements Action1<Throwable> {

		static WebErrorAction get() {
			return new WebErrorAction();
		}

		@Override
		public void call(Throwable throwable) {
			handleError(throwable);
		}
	}

	private void configureWebView(WebView webView) {
		try {
			WebSettings myWebSettings = webView.getSettings();
			myWebSettings.setUserAgentString(myWebSettings.getUserAgentString() + ";garvora");
			myWebSettings.setBuiltInZoomControls(false);
			myWebSettings.setSupportZoom(false);
			myWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			myWebSettings.setUseWideViewPort(false);
			myWebSettings.setLoadWithOverviewMode(false);
			myWebSettings.setJavaScriptEnabled(true);
			myWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			myWebSettings.setAllowFileAccess(true);
			myWebSettings.setSaveFormData(true);
			myWebSettings.setDefaultTextEncodingName("UTF-8");
			myWebSettings.setDomStorageEnabled(true);
			myWebSettings.setGeolocationEnabled(true);
			myWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			myWebSettings.setBlockNetworkImage(true);

			webView.setWebChromeClient(new WebChromeClient());
			// Of the two chrome clients set here, the later one, chromeClient, is the one in
			// effect.
			webView.setWebViewClient(pageClient);
			webView.setWebChromeClient(chromeClient);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			// 设置cookie
			syncCookies();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The download listener is set outside the try, so it is installed even if a setting above
		// throws. Urls containing /apk/magic are ignored and every other download opens in the
		// external browser.
		mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimetype, long contentLength) {
				if (url.contains("/apk/magic")) {
					return ;
				}
				AppUtils.openBrowser(getContext(), url, true);
			}
		});
	}

	/**
	 * Returns the subject's id if known, otherwise the 24 characters after the last f_a_ in url,
	 * e.g. a url ending in f_a_ followed by a 24-character id yields that id. A url without f_a_
	 * gives null; fewer than 24 characters or a null url throw, are printed, and also give null.
	 */
	private String getSubjectId() {
		String id = null;
		if (subject == null) {
			// 根据传入的url解析Id
			try {
				if (url.lastIndexOf("f_a_") != -1) {
					int start = url.lastIndexOf("f_a_");
					String param = url.substring(start + 4);
					id = param.substring(0, 24);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			id = subject.id;
		}
		return id;
	}

	/**
	 * Writes the duoshuo_token cookie for url: without a stored user it is set with no value,
	 * otherwise to a token built from the user's id, name and avatar url, after enabling
	 * third-party cookies on Lollipop and later or plain cookies before. A failure while building
	 * the token is printed and leaves the cookie unchanged.
	 */
	private void syncCookies() {
		User user = AppPrefs.getUser();
		CookieManager cookieManager = CookieManager.getInstance();
		if (user == null) {
			cookieManager.setCookie(url, "duoshuo_token=");
		} else {
			try {
				String token = JwtTokenUtils.createToken(user.id, user.name, user.headImgUrl);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					cookieManager.setAcceptThirdPartyCookies(mWebView, true);
				} else {
					cookieManager.setAcceptCookie(true);
				}
				cookieManager.setCookie(url, "duoshuo_token=" + token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@OnClick(R.id.btnBack)
	protected void back() {
		goBack();
	}

	@OnClick(R.id.btnShare)
	protected void share(final View view) {
		// Without a subject, fetches it by the id parsed from url, caches it in the field and then
		// shows the popup, so later taps skip the request. An empty url does nothing and a null id
		// only clears the loading indicator.
		if (subject == null) {
			if (!TextUtils.isEmpty(url)) {
				showLoading();
				String id = getSubjectId();
				if (id == null) {
					hideLoading();
				} else {
					Call<Subject> call = ApiService.getApi().fetchFeatureById(id);
					addCall(call);
					call.enqueue(new ApiCallback<Subject>() {
						@Override
						public void onSuccess(Subject subject) {
							hideLoading();
							WebFragment.this.subject = subject;
							handleView(view);
						}

						@Override
						public void onResult(Result result) {
							hideLoading();
							showToastRes(R.string.subject_url_error);
						}
					});
				}
			}
		} else {
			handleView(view);
		}
	}

	@OnClick(R.id.btnList)
	protected void list() {
		AppUtils.startFragment(new SubjectListFragment(), getContext());
	}

	@OnClick(R.id.tvError)
	void onRefresh() {
		// Rechecks the network: when online the error view hides and the page reloads, otherwise
		// the error view stays shown.
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			tvError.setVisibility(View.GONE);
			mWebView.reload();
		} else {
			tvError.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Delivered on the main thread while registered between initViews and onDestroy; only a login
	 * (isIn) rewrites the cookie, and the reload follows so the page is requested with it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LoginStateAction loginState) {
		if (loginState.isIn() && mWebView != null) {
			syncCookies();
			mWebView.reload();
		}
	}
}
