/*
 * Launch screen that either forwards a deep link to an already running app or shows an optional ad
 * before opening MainActivity. parseJumpIntent turns the intent URI into jumpType and outParam.
 * When MainApplication reports ready, a non-default jump brings the app's task forward and is
 * posted on the event bus, then the splash finishes. Otherwise it binds views, shows a channel
 * logo, schedules a 1-second timeout and subscribes to the stored ad list. pickAvailableAdv hands
 * a live ad to the handler; at timeout showAdv either goes straight to main or shows the ad with a
 * countdown, and skipAdv ends the ad.
 */
package com.garvora.magic.activities;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.constants.ChannelNames;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.models.Advertising;
import com.garvora.magic.models.AndroidAdv;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.CountDownHtmlTimer;
import com.garvora.magic.utils.ImageLoadHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;

/**
 * 开屏
 *
 */
public class SplashActivity extends BaseActivity {
	ImageView channelLogo;
	View advLayout;
	ImageView advImage;
	TextView countDownText;
	CountDownHtmlTimer countDownTimer;
	/**
	 * Message codes that the handler below dispatches on.
	 */
	int timeoutMsgWhat = 1;
	int advLoadedMsgWhat = 2;
	/**
	 * Left at 0 when no URI is parsed; isDefaultJump treats 0 and -2 as default, and -10 as
	 * default only when outParam is null.
	 */
	int jumpType;
	String outParam;
	AndroidAdv advData;
	/**
	 * Handler() binds to the looper of the thread that constructs the activity, so handleMessage
	 * runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == timeoutMsgWhat) {
				showAdv();
			} else if (msg.what == advLoadedMsgWhat) {
				// advImage stays null when initSplash returned early without binding views.
				if (advImage != null && advData != null) {
					ImageLoadHelper.loadSplashQuality70(advData.getPicUrl(), advImage);
					advImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppUtils.logEvent(v.getContext(), "splash_adv");
							// Copying the ad's type and param into the jump fields makes goToMain
							// pass them to MainActivity as extras.
							jumpType = advData.getType();
							outParam = advData.getParam();
							skipAdv();
						}
					});
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSplash();
		loadAdvertising();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	private boolean isDefaultJump() {
		// Example: a URI with host "music" and path "/123" gives jumpType 1 and outParam "123",
		// which is not default; host "audio" with no path gives -10 and null, which is default.
		if (jumpType == -10)
			return outParam == null;
		return jumpType == -2 || jumpType == 0;
	}

	void initSplash() {
		parseJumpIntent();
		if (MainApplication.isReady()) {
			if (!isDefaultJump()) {
				bringAppToFront();
				EventBusHelper.post(new ServiceResponse(jumpType, outParam));
			}
			finish();
			return;
		}
		// Views are bound only on this path, which is why the handler and skipAdv null-check them.
		PushAgent.getInstance(this).onAppStart();
		channelLogo = (ImageView) findViewById(R.id.ivChannel);
		advLayout = findViewById(R.id.rlAdv);
		advImage = (ImageView) findViewById(R.id.ivAdvSplash);
		countDownText = (TextView) findViewById(R.id.tvCountDown);
		countDownText.setOnClickListener(SplashClickListener.newInstance(this));
		MobclickAgent.openActivityDurationTrack(false);
		showChannelLogo();
		AppUtils.updateOnlineConfig(this);
		startSplashTimer();
	}

	/**
	 * Setting -2 makes the jump default, so goToMain starts MainActivity without extras even if a
	 * URI set another type.
	 */
	void onAdvClick(View v) {
		jumpType = -2;
		skipAdv();
	}

	/**
	 * An empty channel, the no-logo channel, or a name not listed below leaves logoRes at the -1
	 * sentinel and the logo view untouched.
	 */
	private void showChannelLogo() {
		String umengChannel = AppUtils.getUmengChannel(this);
		if (TextUtils.isEmpty(umengChannel) || ChannelNames.channelNoLogo.equals(umengChannel)) {
			return;
		}
		int logoRes = -1;
		if (ChannelNames.channelXiaomi.equals(umengChannel)) {
			logoRes = R.mipmap.logo_xiaomi;
		} else if (ChannelNames.channelSougou.equals(umengChannel)) {
			logoRes = R.mipmap.logo_sogou;
		} else if (ChannelNames.channelLetv.equals(umengChannel)) {
			logoRes = R.mipmap.logo_letv;
		} else if (ChannelNames.channelYingyongbao.equals(umengChannel)) {
			logoRes = R.mipmap.logo_yingyongbao;
		} else if (ChannelNames.channelHy360.equals(umengChannel)) {
			logoRes = R.mipmap.logo_hy360;
		} else if (ChannelNames.channelHuawei.equals(umengChannel)) {
			logoRes = R.mipmap.logo_huawei;
		} else if (ChannelNames.channelLenovo.equals(umengChannel)) {
			logoRes = R.mipmap.logo_lenovo;
		} else if (ChannelNames.channelPpTbUc.equals(umengChannel)) {
			logoRes = R.mipmap.logo_pp_tb_uc;
		} else if (ChannelNames.channelBaiduAnzhuo.equals(umengChannel)) {
			logoRes = R.mipmap.logo_baidu_anzhuo;
		} else if (ChannelNames.channelJinli.equals(umengChannel)) {
			logoRes = R.mipmap.logo_jinli;
		}
		if (logoRes != -1) {
			channelLogo.setVisibility(View.VISIBLE);
			channelLogo.setImageResource(logoRes);
		}
	}

	public void loadAdvertising() {
		Call<Advertising> call = ApiService.getApi().fetchAdvertising();
		addCall(call);
		call.enqueue(new ApiCallback<Advertising>() {
			@Override
			public void onSuccess(Advertising result) {

			}

			@Override
			public void onResult(Result result) {

			}
		});
	}

	/**
	 * True from startSplashTimer until pickAvailableAdv picks an ad; showAdv reads it at timeout
	 * to choose between going straight to main and showing the ad.
	 */
	private boolean waitingForAd;

	private void startSplashTimer() {
		waitingForAd = true;
		try {
			// If no ad is picked before this fires, showAdv goes to main and no ad is ever shown.
			handler.sendEmptyMessageDelayed(timeoutMsgWhat, 1000);
			// the stored ad list is handed to pickAvailableAdv
			AppPrefs.getAdvListObservable().subscribe(SplashListConsumer.newInstance(this));
		} catch (Exception e) {
		}
	}

	/**
	 * The first ad whose online time is at or before now and whose offline time is after now wins.
	 * Example: online one hour ago and offline in one hour qualifies; offline exactly now does
	 * not. Ads with a null date, or a date that fails to parse, are skipped one by one.
	 */
	void pickAvailableAdv(List<AndroidAdv> advList) {
		if (advList == null || advList.size() == 0)
			return;
		try {
			long currentTime = new Date().getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			// The pattern has a literal Z, so the zone is set explicitly to read the timestamps as
			// UTC.
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			for (AndroidAdv adv : advList) {
				try {
					if (adv.getOnlineDate() != null && adv.getOfflineDate() != null &&
							sdf.parse(adv.getOnlineDate()).getTime() <= currentTime &&
							sdf.parse(adv.getOfflineDate()).getTime() > currentTime) {
						advData = adv;
						waitingForAd = false;
						// The image load and click binding happen in handleMessage on the
						// handler's looper, not inside this subscriber callback.
						handler.sendMessage(handler.obtainMessage(advLoadedMsgWhat));
						return;
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}

	final void showAdv() {
		AppPrefs.setMobileNet(false);
		AppPrefs.setTimeIndex(0);
		if (waitingForAd) {
			goToMain();
			return;
		}
		advLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.adv_in));
		advLayout.setVisibility(View.VISIBLE);
		countDownText.setVisibility(View.VISIBLE);
		int duration = 2000;
		// 2000 is the fallback when advData is null; the timer counts down in 1000 steps.
		if (advData != null) {
			duration = advData.getDuration();
		}
		countDownTimer = new CountDownHtmlTimer(this, duration, 1000, countDownText);
		countDownTimer.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(UiPageTitles.SPLASH);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UiPageTitles.SPLASH);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops any pending timeout or ad-loaded message so neither runs after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void goToMain() {
		Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
		// Extras "type" and "value" are added only for non-default jumps.
		if (!isDefaultJump()) {
			mainIntent.putExtra("type", jumpType);
			mainIntent.putExtra("value", outParam);
		}
		startActivity(mainIntent);
		finish();
	}

	void skipAdv() {
		if (advImage != null)
			advImage.setEnabled(false);
		if (countDownText != null)
			countDownText.setVisibility(View.GONE);
		if (countDownTimer != null)
			countDownTimer.cancel();
		// When MainApplication reports ready, the splash only finishes rather than starting
		// another MainActivity.
		if (MainApplication.isReady()) {
			finish();
		} else {
			goToMain();
		}
	}

	private void parseJumpIntent() {
		Intent intent = getIntent();
		if (intent == null)
			return;
		// 判断首页跳转类型
		Uri data = intent.getData();
		if (data != null) {
			try {
				// The URI host decides the jump; an empty host counts as "audio", and a host not
				// listed keeps -2.
				String scheme = data.getHost();
				if (TextUtils.isEmpty(scheme))
					scheme = "audio";
				jumpType = -2;
				if ("subject".equals(scheme)) {
					jumpType = -9;
				} else if ("audio".equals(scheme)) {
					jumpType = -10;
				} else if ("music".equals(scheme)) {
					jumpType = 1;
				} else if ("playlist".equals(scheme)) {
					jumpType = 2;
				} else if ("user".equals(scheme)) {
					jumpType = 3;
				} else if ("video".equals(scheme)) {
					jumpType = 4;
				} else if ("singer".equals(scheme)) {
					jumpType = 5;
				} else if ("login".equals(scheme)) {
					jumpType = 6;
				} else if ("link".equals(scheme)) {
					jumpType = 7;
				} else if ("url".equals(scheme)) {
					jumpType = 9;
				} else if ("tribe".equals(scheme)) {
					jumpType = 10;
				} else if ("article".equals(scheme)) {
					jumpType = 11;
				} else if ("update".equals(scheme)) {
					jumpType = 12;
				} else if ("shop".equals(scheme)) {
					jumpType = 13;
				} else if ("setting".equals(scheme)) {
					jumpType = 15;
				}
				// 解析outParam
				outParam = data.getPath() == null ? null : data.getPath().substring(1);
				if (outParam != null && (jumpType == 7 || jumpType == 9 || jumpType == 4) && data.getQuery() != null)
					outParam += "?" + data.getQuery();
			} catch (Exception e) {
				AppLogger.logInfo("********2.5.2*****SplashActivity**initOutParam***Exception**" + e.getMessage());
			}
		}

	}

	/**
	 * Looks at up to 20 running tasks, restarts the top activity of the first one from this
	 * package with NEW_TASK and RESET_TASK_IF_NEEDED, and ignores any failure.
	 */
	private void bringAppToFront() {
		try {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(20);
			for (int i = 0; i < taskList.size(); i++) {
				if (getPackageName().equals(
						taskList.get(i).topActivity.getPackageName())) {
					String currentClassName = taskList.get(i).topActivity
							.getClassName();
					final Intent intent = new Intent();
					intent.setComponent(new ComponentName(this, Class
							.forName(currentClassName)));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					startActivity(intent);
					break;
				}
			}
		} catch (Exception e) {
		}
	}
}
