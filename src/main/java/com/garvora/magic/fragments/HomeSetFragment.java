/*
 * Shows a settings page: the signed-in user's head image, name and feed, focus and fans counts, a
 * list of setting rows with their stored values, and entry points to other screens and popups.
 * initViews registers with EventBus, reads the user from AppPrefs, fills the header, requests the
 * counts from the API and reads four stored setting values into their labels. Most click handlers
 * check currentUser and post a LoginStateAction instead of navigating when nobody is signed in.
 * Main-thread event handlers refresh the header after login, the background after a skin change,
 * and the sound, play-rate or download-rate labels after those settings change. prepareBackground
 * recolors text and icons for the two background modes.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.BooleanFlagHolder;
import com.garvora.magic.constants.SoundChangedEvent;
import com.garvora.magic.constants.ErrorCode;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseHomeBgWithNavFragment;
import com.garvora.magic.hy_cy.fragments.CyUserZoneMoreFeedFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.UserCountResult;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.BgSelectPopup;
import com.garvora.magic.views.popup.SharePopup;
import com.garvora.magic.views.popup.SoundChangePopup;
import com.garvora.magic.views.popup.TimingSetPopup;
import com.garvora.magic.views.rebuild.ConflictsScrollView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 配置页面
 */

public class HomeSetFragment extends BaseHomeBgWithNavFragment {

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvSetFeedNum)
    TextView tvSetFeedNum;
    @BindView(R.id.tvSetFocusNum)
    TextView tvSetFocusNum;
    @BindView(R.id.tvSetFansNum)
    TextView tvSetFansNum;
    @BindView(R.id.btnSetShop)
    TextView btnSetShop;
    @BindView(R.id.btnSetUpload)
    TextView btnSetUpload;
    @BindView(R.id.tvSetBg)
    TextView tvSetBg;
    @BindView(R.id.tvSetSound)
    TextView tvSetSound;
    @BindView(R.id.tvSetAlarmClock)
    TextView tvSetAlarmClock;
    @BindView(R.id.tvSetDownloadRate)
    TextView tvSetDownloadRate;
    @BindView(R.id.tvSetPlayRate)
    TextView tvSetPlayRate;
    @BindView(R.id.tvSetShowTiming)
    TextView tvSetShowTiming;
    @BindView(R.id.tvSetShareApp)
    TextView tvSetShareApp;
    @BindView(R.id.tvSetBookList)
    TextView tvSetBookList;
    @BindView(R.id.tvSetFeedBack)
    TextView tvSetFeedBack;
    @BindView(R.id.viewUserNum)
    View viewUserNum;
    @BindView(R.id.tvSoundValue)
    TextView tvSoundValue;
    @BindView(R.id.svContent)
    ConflictsScrollView svContent;
    @BindView(R.id.bgBlur)
    ImageView bgBlur;
    @BindView(R.id.tvSetOpenMore)
    TextView tvSetOpenMore;

    /**
     * Each popup is created on first use and reused afterwards; onDestroy drops only timingDialog
     * and soundDialog.
     */
    private BgSelectPopup bgDialog;//背景选择
    private TimingSetPopup timingDialog;//时间设置
    private SharePopup shareDialog;//分享
    private SoundChangePopup soundDialog;//声音选择
    /**
     * null means signed out. It is read from AppPrefs in initViews and again after a login event,
     * and every login guard below checks it.
     */
    private User currentUser;
    @BindView(R.id.tvPlayRateValue)
    TextView tvPlayRateValue;
    @BindView(R.id.tvDownloadRateValue)
    TextView tvDownloadRateValue;
    @BindView(R.id.btnSingerApply)
    TextView btnSingerApply;
    @BindView(R.id.tvBgValue)
    TextView tvBgValue;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void setHeaderAlpha(int alpha) {
    }

    @Override
    protected void loadData() {
        // Only sets base-class fields. Nothing is fetched here; user counts are loaded in initViews
        // and after a login event.
        fadeDistance = 80.0F;
        backgroundImage = bgBlur;
    }

    @Override
    protected String getImagePrefix() {
        return "bg_genres_";
    }

    @Override
    protected void initViews() {
        // Registering first lets the onEvent handlers receive events from the start; onDestroy
        // unregisters.
        EventBusHelper.register(this);
        setPageName(UiPageTitles.PAGE_TITLE_SET);

        // currentUser must be read before updateUserInfo and loadUserCounts, because both branch
        // on it.
        currentUser = AppPrefs.getUser();

        //设置用户信息
        updateUserInfo(false);
        loadUserCounts();

        loadSettingValues();

        svContent.setOnScrollListener((x, y) -> onContentScrolled(x, y));
    }

    // scroll callback of svContent
    void onContentScrolled(int headerMove, int normalMove) {
        setScrollOffset(normalMove);
        updateScrollAlpha();
    }

    @Override
    protected void prepareBackground() {
        // shouldHideBg selects one of two palettes. One color goes to the fourteen header and row
        // labels; btnSetShop, btnSetUpload and btnSingerApply are not recolored here.
        int colorContentId = AppUtils.getColor(getContext(), shouldHideBg ? R.color.color3 : R.color.color8);
        tvUserName.setTextColor(colorContentId);
        tvSetFeedNum.setTextColor(colorContentId);
        tvSetFocusNum.setTextColor(colorContentId);
        tvSetFansNum.setTextColor(colorContentId);
        tvSetBg.setTextColor(colorContentId);
        tvSetSound.setTextColor(colorContentId);
        tvSetAlarmClock.setTextColor(colorContentId);
        tvSetDownloadRate.setTextColor(colorContentId);
        tvSetPlayRate.setTextColor(colorContentId);
        tvSetShowTiming.setTextColor(colorContentId);
        tvSetShareApp.setTextColor(colorContentId);
        tvSetBookList.setTextColor(colorContentId);
        tvSetFeedBack.setTextColor(colorContentId);
        tvSetOpenMore.setTextColor(colorContentId);

        // Only the left compound drawable is set; the zeros leave top, right and bottom with no
        // drawable. true picks the _2001 icon variants.
        tvSetBg.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_bg_2001 : R.drawable.ic_set_bg, 0, 0, 0);
        tvSetSound.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_sound_2001 : R.drawable.ic_set_sound, 0, 0, 0);
        tvSetAlarmClock.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_clock_2001 : R.drawable.ic_set_clock, 0, 0, 0);
        tvSetDownloadRate.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_download_rate_2001 : R.drawable.ic_set_download_rate, 0, 0, 0);
        tvSetPlayRate.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_play_rate_2001 : R.drawable.ic_set_play_rate, 0, 0, 0);
        tvSetShowTiming.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_timing_2001 : R.drawable.ic_set_timing, 0, 0, 0);
        tvSetShareApp.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_app_share_2001 : R.drawable.ic_set_app_share, 0, 0, 0);
        tvSetBookList.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_book_2001 : R.drawable.ic_set_book, 0, 0, 0);
        tvSetFeedBack.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_feedback_2001 : R.drawable.ic_set_feedback, 0, 0, 0);
        tvSetOpenMore.setCompoundDrawablesWithIntrinsicBounds(shouldHideBg ? R.drawable.ic_set_more_2001 : R.drawable.ic_set_more, 0, 0, 0);

        // The four value labels get a second color, chosen by the same flag.
        int colorId = AppUtils.getColor(getContext(), shouldHideBg ? R.color.color20 : R.color.color8_50);
        tvBgValue.setTextColor(colorId);
        tvSoundValue.setTextColor(colorId);
        tvDownloadRateValue.setTextColor(colorId);
        tvPlayRateValue.setTextColor(colorId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        soundDialog = null;
        timingDialog = null;
    }

    /**
     * isOut matters only when currentUser is null: false (initial setup) shows viewUserNum and
     * true (after a login event) hides it. With a user, the singer button background follows
     * isSinger, and viewUserNum is left for setCounts to show.
     */
    private void updateUserInfo(boolean isOut) {
        if (currentUser == null) {
            viewUserNum.setVisibility(isOut ? View.GONE : View.VISIBLE);
            tvUserName.setText(R.string.login_register);
            ivUserHead.setImageResource(R.drawable.ic_head_default);
        } else {
            btnSingerApply.setBackgroundResource(currentUser.isSinger() ? R.drawable.btn_set_singer_apply_ed : R.drawable.btn_set_singer_apply);
            btnSingerApply.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadHeadDefaultX120(currentUser.headImgUrl, ivUserHead);
            tvUserName.setText(currentUser.name);
        }
    }

    private void setCounts(int feedCount, int focusCount, int fansCount) {
        // The API callback can arrive after the fragment is detached, when getString would throw
        // IllegalStateException; the isAdded check returns before that.
        if (!isAdded()) {
            return;
        }
        viewUserNum.setVisibility(View.VISIBLE);
        // tv_set_num_temp is formatted with a label and a count, then parsed as HTML so the
        // template's markup styles the text. For feedCount 12, the format arguments are the
        // hy_news label and 12.
        tvSetFeedNum.setText(Html.fromHtml(getString(R.string.tv_set_num_temp, getString(R.string.hy_news), feedCount)));
        tvSetFocusNum.setText(Html.fromHtml(getString(R.string.tv_set_num_temp, getString(R.string.hy_focus), focusCount)));
        tvSetFansNum.setText(Html.fromHtml(getString(R.string.tv_set_num_temp, getString(R.string.hy_fans), fansCount)));
    }

    /**
     * Each loader reads one stored value, passes a string-resource default and catches its own
     * failure, so one failing read still leaves the other three labels filled.
     */
    private void loadSettingValues() {
        //1.load sound setting value
        loadSoundValue();

        //2.load bg setting value
        loadBgValue();

        //3.load play rate setting value
        loadPlayRateValue();

        //4.load download rate setting value
        loadDownloadRateValue();
    }

    private void loadSoundValue() {
        // getString throws when the fragment is detached. That exception, and any thrown by
        // AppPrefs, is caught and ignored, and the label keeps its previous text.
        try {
            String sound = AppPrefs.getSoundValue(getString(R.string.set_sound_default));
            tvSoundValue.setText(sound);
        } catch (Exception e) {
        }
    }

    private void loadBgValue() {
        // Same pattern as loadSoundValue. The skin-change event runs it again.
        try {
            tvBgValue.setText(AppPrefs.getBgValue(getString(R.string.set_bg_default)));
        } catch (Exception e) {
        }
    }

    private void loadPlayRateValue() {
        // Also run again by a BooleanFlagHolder event whose flag is false.
        try {
            String playRate = AppPrefs.getPlayRateValue(getString(R.string.set_play_rate_default));
            tvPlayRateValue.setText(playRate);
        } catch (Exception e) {
        }
    }

    private void loadDownloadRateValue() {
        try {
            // Reads through AppPrefs.getDownloadRateVersion; a BooleanFlagHolder event with a true
            // flag runs it again.
            String downloadRate = AppPrefs.getDownloadRateVersion(getString(R.string.set_download_rate_default));
            tvDownloadRateValue.setText(downloadRate);
        } catch (Exception e) {
        }
    }

    public void loadUserCounts() {
        // Public, and does nothing when signed out, so the count labels keep whatever text they
        // had.
        if (currentUser == null) {
            return;
        }
        Call<UserCountResult> call = ApiService.getApi().fetchUserCount(currentUser.id);
        // The call is handed to the base class through addCall before it is enqueued.
        addCall(call);
        call.enqueue(new ApiCallback<UserCountResult>() {

            // Only onSuccess updates the UI; onResult has an empty body.
            @Override
            public void onSuccess(UserCountResult result) {
                setCounts(result.getFeedNum(), result.getFocusNum(), result.getFansNum());
            }

            @Override
            public void onResult(Result result) {
            }
        });
    }

    private void showShareDialog(View view) {
        // The popup and its share message are built once and reused. The image string, which
        // includes AppUtils.getBaseUrl(), is therefore formatted only on first use.
        if (shareDialog == null) {
            shareDialog = new SharePopup(getContext());
            shareDialog.setShareMessage(ShareTypeEnum.NORMAL, null, getString(R.string.hy_share_img_default, AppUtils.getBaseUrl()),
                    getString(R.string.hy_share_app_title), getString(R.string.hy_share_app_msg));
        }
        shareDialog.show(view);
        showToastText("SET_SHARE_APP_CLICK");
    }

    @OnClick(R.id.viewUserInfo)
    void openUserZone() {
        // When signed out, the handler posts LoginStateAction instead of navigating. This fragment
        // also receives that post through onEvent, which acts only when isInOrOut() is true. The
        // same guard appears in most handlers below.
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), currentUser.id);
        }
    }

    @OnClick(R.id.tvSetFeedNum)
    void openFeed() {
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragmentWithId(new CyUserZoneMoreFeedFragment(), getContext(), currentUser.id);
        }
    }

    @OnClick(R.id.tvSetFocusNum)
    void openFocus() {
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            // The bundle carries the user id under "_id" and the int 2 under "type".
            Bundle data = new Bundle();
            data.putString("_id", currentUser.id);
            data.putInt("type", 2);
            AppUtils.startFragmentWithBundle(new CollectFocusFragment(), getContext(), data);
        }
    }

    @OnClick(R.id.tvSetFansNum)
    void openFans() {
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragmentWithId(new FansFragment(), getContext(), currentUser.id);
        }
    }

    @OnClick(R.id.btnSingerApply)
    void openSingerApply() {
        // Signed-in singers open SingerFragment and other users open SingerApplyFragment, both
        // with the flag true.
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else if (currentUser.isSinger()) {
            AppUtils.startFragmentWithFlag(new SingerFragment(), getContext(), true);
        } else {
            AppUtils.startFragmentWithFlag(new SingerApplyFragment(), getContext(), true);
        }
    }

    @OnClick(R.id.btnSetShop)
    void openShop() {
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragmentWithId(new ShopListFragment(), getContext(), currentUser.id);
        }
    }

    @OnClick(R.id.btnSetUpload)
    void openUpload() {
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            Bundle data = new Bundle();
            data.putString("_id", currentUser.id);
            // "key_is_boolean" carries whether the current user is a singer.
            data.putBoolean("key_is_boolean", currentUser.isSinger());
            AppUtils.startFragmentWithBundle(new UploadMusicFragment(), getContext(), data);
        }
    }

    @OnClick(R.id.btnBgChange)
    void showBgChange(View view) {
        // Opening this popup needs no login; the login check sits inside the popup's own click
        // listener.
        if (bgDialog == null) {
            bgDialog = new BgSelectPopup(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentUser is read when the click happens, not when the popup is built, so
                    // a login after creation is seen.
                    if (currentUser == null) {
                        EventBusHelper.post(new LoginStateAction());
                    } else {
                        // The popup is dismissed before the shop screen starts.
                        bgDialog.dismiss(true);
                        AppUtils.startFragmentWithId(new ShopListFragment(), getContext(), currentUser.id);
                    }
                }
            });
        }
        // AppPrefs.getBgSid() is read on every show, so the popup marks the current background.
        bgDialog.showAt(view, AppPrefs.getBgSid());
        showToastText("SET_BG_CHANGE");
    }

    @OnClick(R.id.btnSoundChange)
    void showSignInSound(View view) {
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            if (soundDialog == null) {
                soundDialog = new SoundChangePopup(getContext());
            }
            // The current sound type is read each time the popup opens. The popup itself may be
            // rebuilt after onDestroy has nulled it.
            soundDialog.showWithSelection(view, com.garvora.magic.utils.SoundEffectPlayer.getSoundType());
            showToastText("SET_SOUND_CHANGE");
        }
    }

    @OnClick(R.id.btnAlarmClockRing)
    void openAlarmClockRing() {
        // No login check: this screen opens for signed-out users, as do the play rate, timing,
        // share, feedback and more entries.
        AppUtils.startFragment(new AlarmClockFragment(), getContext());
    }

    @OnClick(R.id.btnDownloadRate)
    void openDownlodRateChanage() {
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragment(new DownloadRateChangeFragment(), getContext());
        }
    }

    @OnClick(R.id.btnPlayRate)
    void openPlayRateChanage() {
        AppUtils.startFragment(new PlayRateChangeFragment(), getContext());
    }

    @OnClick(R.id.btnShowTiming)
    void showTiming(View view) {
        if (timingDialog == null) {
            // The timing popup is built once and shown anchored to the clicked view.
            timingDialog = new TimingSetPopup(getContext());
        }
        timingDialog.show(view);
    }

    @OnClick(R.id.btnShareApp)
    void showSharePwp(View view) {
        showShareDialog(view);
    }

    @OnClick(R.id.btnBookList)
    void openBookList() {
        if (currentUser == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragment(new BookListFragment(), getContext());
        }
    }

    @OnClick(R.id.btnFeedBack)
    void openFeedBack() {
        AppUtils.startFragment(new FeedBackFragment(), getContext());
    }

    @OnClick(R.id.btnOpenMore)
    void openMoreSet() {
        AppUtils.startFragment(new SetMoreFragment(), getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateAction action) {
        if (action.isInOrOut()) {
            currentUser = AppPrefs.getUser();
            updateUserInfo(true);
            loadUserCounts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorCode errorCode) {
        // Uses the event's code as the skin id, redraws the background, then refreshes the
        // background label.
        setSkinId(errorCode.getCode());
        updateBackground();
        loadBgValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SoundChangedEvent event) {
        loadSoundValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanFlagHolder flagHolder) {
        // A true flag refreshes the download-rate label and false refreshes the play-rate label,
        // so one event never refreshes both.
        if (flagHolder.getEnabled()) {
            loadDownloadRateValue();
        } else {
            loadPlayRateValue();
        }
    }
}
