/*
 * Settings screen: it shows the offline switch, opens the feedback and about pages, checks for app
 * updates, opens popups for the timer, save path and sound mode, shares the app and handles logout
 * or exit. init runs once the views are bound; it records the page, caches the current user and
 * paints the switch from the stored setting. Click handlers build each dialog or popup on first
 * use and reuse it afterwards, and onDestroy drops all of them. The cached user decides whether
 * logout does anything and which name goes into the share text, and logout clears it.
 */
package com.garvora.magic.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvora.magic.R;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.FileSizeFormatter;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.constants.ExitAppEvent;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.fragments.core.BaseFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.update.AppUpdateManager;
import com.garvora.magic.views.dialogs.LogoutDialog;
import com.garvora.magic.views.dialogs.SavePathPopup;
import com.garvora.magic.views.dialogs.ShareDialog;
import com.garvora.magic.views.dialogs.SoundChangePopup;
import com.garvora.magic.views.dialogs.TimingPopup;
import com.garvora.magic.views.widgets.NavBar;
import com.garvora.magic.views.widgets.NavBarBack;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_set)
public class SetFragment extends BaseFragment {

    @ViewById(R.id.nav_bar)
    NavBarBack navBar;

    @ViewById
    ImageView ivOfflineSwitch;

    /**
     * Each dialog or popup here is created on the first matching click and reused until onDestroy
     * nulls it.
     */
    ShareDialog shareDialog;
    LogoutDialog logoutDialog;
    @ViewById
    View btnLoginChange;

    /**
     * Read once in init; logout sets it to null and nothing else in this class reloads it until
     * init runs again.
     */
    User user;
    TimingPopup timingPopup;
    SavePathPopup savePathPopup;
    SoundChangePopup soundPopup;


    @AfterViews
    void init(){
        setPage(UmengPageEnum.SET);
        user = UserManager.getCurrentUser();
        navBar.setTitle(R.string.setting);
        navBar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                popSelf();
            }
        });
        // Passing false paints the icon from the stored setting without changing that setting.
        updateOfflineSwitch(false);
    }

    @Click(R.id.btnFeedBack)
    void openFeedback(){
        FeedBackFragment_.newBuilder().create().showInActivity(getContext());
    }

    @Click(R.id.btnAbout)
    void openAbout(){
        AboutFragment_.builder().create().showInActivity(getContext());
    }

    @Click(R.id.btnCheckUpdate)
    void checkUpdate(){
        trackEvent(UmengEventEnum.CHECKUPDATE);
        // The loading indicator shown here is hidden either by the 1000 ms timer on Wi-Fi or by
        // the Umeng listener otherwise.
        showLoading();
        runUpdateCheck();
    }

    private void runUpdateCheck(){
        // The network state is refreshed first so the Wi-Fi test below reflects the current
        // connection.
        NetworkUtils.refreshNetworkState(getContext());
        // On Wi-Fi, AppUpdateManager does the check and loading is hidden after a fixed 1000 ms
        // whatever the outcome; otherwise Umeng's forced check reports back through a listener.
        if (NetworkUtils.isWifiConnected(getContext())){
            AppUpdateManager.checkUpdate(true, getContext());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1000L);
        }else {

            // The listener is set before forceUpdate so the result has somewhere to go, and it
            // clears itself after the first result so that later Umeng checks do not call into
            // this fragment.
            UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                @Override
                public void onUpdateReturned(int i, UpdateResponse updateResponse) {
                    hideLoading();
                    // Status 0 shows Umeng's update dialog, 1 shows the up-to-date toast and 3
                    // shows the time-out toast; any other status only hides loading.
                    switch (i) {
                        case 0:
                            // 有更新
                            UmengUpdateAgent.showUpdateDialog(getContext(), updateResponse);
                            break;
                        case 1:
                            // 已是最新版本
                            showToastRes(R.string.hy_check_update_no);
                            break;
                        case 3:
                            showToastRes(R.string.error_time_out);
                            break;
                    }
                    UmengUpdateAgent.setUpdateListener(null);
                }
            });
            UmengUpdateAgent.forceUpdate(getContext());
        }
    }

    @Click(R.id.btnExit)
    void showExitDialog(View view) {
        // Built once. Both buttons dismiss the dialog first; the first one then logs out, and the
        // second posts ExitAppEvent.
        if (logoutDialog == null)
            logoutDialog = new LogoutDialog(getContext(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logoutDialog.dismiss();
                            logout();
                            trackEvent(UmengEventEnum.SET_LOGIN_OUT_CLICK);
                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                    EventBusHelper.post(new ExitAppEvent());
                    trackEvent(UmengEventEnum.SET_EXIT_APP_CLICK);
                }
            });
        // The second argument tells the dialog whether a user is currently cached.
        logoutDialog.show(view, user != null);
    }
    private void logout(){
        // Without a cached user nothing happens, which also makes a second logout a no-op because
        // user is nulled at the end.
        if(user != null) {
            showLoading();
        /* shareSDK退出*/
            String shareSDKPlatformName = null;
            // User types 2, 3 and 4 map to WeChat, QQ and Sina Weibo; any other type skips the
            // ShareSDK step, so only the local logout runs.
            switch (user.type) {
                case 2:
                    shareSDKPlatformName = Wechat.NAME;
                    break;
                case 3:
                    shareSDKPlatformName = QQ.NAME;
                    break;
                case 4:
                    shareSDKPlatformName = SinaWeibo.NAME;
                    break;
            }
            if (shareSDKPlatformName != null) {
                Platform plat = ShareSDK.getPlatform(shareSDKPlatformName);
                // Only a platform whose authorization is still valid has its account removed.
                if (plat.isAuthValid())
                    plat.removeAccount(true);
            }
            // The third-party account is removed first, then the local user, then the
            // "user_logout" string event is posted for other subscribers.
            UserManager.logoutUser();
            EventBusHelper.post("user_logout");
            hideLoading();
            showToastRes(R.string.hy_login_out_ok);
            user = null;
        }
    }

    @Click(R.id.btnShowTiming)
    void showTimingPopup(View view){
        if(timingPopup == null)
            timingPopup = new TimingPopup(getContext());
        timingPopup.show(view);
    }

    @Click(R.id.btnMusicSavePath)
    void showSavePathPopup(View view){
        if(savePathPopup == null)
            savePathPopup = new SavePathPopup(getContext());
        savePathPopup.show(view);
    }

    /**
     * Writes internal and external storage sizes to the error log, with index 0 used as the total
     * and index 1 as the available amount. A null array skips its part, but the newline between
     * the two parts is always appended.
     */
    private void logStorageInfo(){
        StringBuilder builder = new StringBuilder();

        long[] inMemory = FileSizeFormatter.getInternalStorageSize();
        long[] outMemory = FileSizeFormatter.getExternalStorageSize();

        if(inMemory != null){
            builder.append("*****存储大小***内置***可用*"
                    + FileSizeFormatter.formatSize(inMemory[1]) + "*共*" + FileSizeFormatter.formatSize(inMemory[0]));
        }
        builder.append("\n");
        if(outMemory != null){
            builder.append("*****存储大小***外置***可用*" + FileSizeFormatter.formatSize(outMemory[1]) + "*共*" + FileSizeFormatter.formatSize(outMemory[0]));
        }
        Logger.error("***path**" + builder.toString());
    }

    @Click(R.id.ivOfflineSwitch)
    void toggleOffline(){
        // Passing true flips the stored setting, unlike the repaint-only call in init.
        updateOfflineSwitch(true);
    }


    /**
     * With updateUserSetting true the stored flag is flipped and the icon shows the new state; for
     * example, if the flag is currently enabled, the off icon is set, the setting becomes false
     * and the close event is tracked. Turning it on is not tracked, and with false the icon simply
     * mirrors the stored flag.
     */
    private void updateOfflineSwitch(boolean updateUserSetting){
        int on = R.drawable.ic_set_on;
        int off = R.drawable.ic_set_off;
        boolean currentEnable = UserManager.isOfflineEnabled();
        if(updateUserSetting){
            ivOfflineSwitch.setImageResource(currentEnable ? off : on);
           UserManager.setOfflineEnabled(!currentEnable);
            if(currentEnable)
                trackEvent(UmengEventEnum.OFFLINE_MUSIC_SWITCH_CLOSE);
        }
        else{
            ivOfflineSwitch.setImageResource(currentEnable ? on : off);
        }
    }

    @Click(R.id.btnShareApp)
    void share(View v){
        if(shareDialog == null)
            shareDialog = new ShareDialog(getContext());
        // Fixed default name used in the share title when no user is cached.
        String userName = "幻音娘";
        if(user != null)
            userName = user.name;
        // The content is set before showAt so the dialog opens with this text; the title is
        // formatted with the user name chosen above.
        shareDialog.show(ShareTypeEnum.NORMAL, null,
                getString(R.string.hy_share_img_default),
                getString(R.string.hy_share_app_title, userName), getString(R.string.hy_share_app_msg));
        shareDialog.showAt(v);
        trackEvent(UmengEventEnum.SET_SHARE_APP_CLICK);
    }

    @Click(R.id.btnSoundChange)
    void showSoundPopup(View view){
        if(soundPopup == null)
            soundPopup = new SoundChangePopup(getContext());
        // The current sound mode is read on every show, not when the popup is first created.
        soundPopup.show(view, UserManager.getSoundMode());
        trackEvent(UmengEventEnum.SET_SOUND_CHANGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the references are dropped, the next click after recreation builds a new instance
        // with the context current at that time.
        soundPopup = null;
        shareDialog = null;
        logoutDialog = null;
        savePathPopup = null;
        timingPopup = null;
    }
}
