/*
 * Runs the settings page: the offline and lock switches, the save-path, about and update entries,
 * cache clearing, and logout or exit through a popup. initViews registers on the event bus, reads
 * the stored user into currentUser and draws both switches from stored preferences. The click
 * handlers lazily create their popups and reuse them, and onDestroy unregisters and drops them.
 * currentUser decides whether the exit popup offers logout. logout clears it, and a login-state
 * event reloads it. Cache clearing is a timed two-step sequence driven by messageHandler.
 */
package com.garvora.magic.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.EmptyResponse;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.data.CyCache;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.TrendingManager;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.update.AppUpdateManager;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.ConfirmPopup;
import com.garvora.magic.views.popup.ExitChoicePopup;
import com.garvora.magic.views.popup.StoragePathPopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置更多
 */
public class SetMoreFragment extends BaseFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    @BindView(R.id.ivOfflineSwitch)
    ImageView ivOfflineSwitch;
    @BindView(R.id.ivLockSwitch)
    ImageView ivLockSwitch;

    /**
     * Each popup is created on first use, reused on later clicks and released in onDestroy.
     */
    private ExitChoicePopup exitDialog;
    private StoragePathPopup savePathDialog;
    private ConfirmPopup clearCacheDialog;

    //message what
    private final int MESSAGE_START_DEPTH = 1;
    /**
     * The two codes drive clearCache's two delayed steps: code 1 runs the trending-data cleanup,
     * and code 2 ends the loading state.
     */
    private final int MESSAGE_COMPLETE_DEPTH = 2;

    private User currentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_more;
    }

    @Override
    protected void initViews() {
        EventBusHelper.register(this);

        setPageName(UiPageTitles.PAGE_SET_MORE);
        navBarBack.setTitle(R.string.setting);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        // A null user means nobody is logged in. This hides the logout choice and makes logout do
        // nothing.
        currentUser = AppPrefs.getUser();

        // Passing false only draws the stored state, without toggling it or showing a toast.
        updateOfflineSwitch(false);
        updateLockSwitch(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);

        exitDialog = null;
        savePathDialog = null;
        clearCacheDialog = null;
    }

    @OnClick(R.id.btnMusicSavePath)
    void showSavePath(View view) {
        if (savePathDialog == null) {
            savePathDialog = new StoragePathPopup(getContext());
        }
        savePathDialog.showPopup(view);
    }

    @OnClick(R.id.btnAbout)
    void openAbout() {
        AppUtils.startFragment(new AboutFragment(), getContext());
    }

    @OnClick(R.id.btnCheckUpdate)
    void checkUpdate() {
        //试图检测更新
        showToastText("CHECKUPDATE");
        showLoading();
        runUpdateCheck();
    }

    // 开始检测是否有版本更新
    private void runUpdateCheck() {
        // The loading indicator is hidden after 1000 ms regardless of how the update check turns
        // out.
        AppUpdateManager.checkUpdate(true, getContext());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SetMoreFragment.this.hideLoading();
            }
        }, 1000);
    }

    @OnClick(R.id.btnExit)
    void showExitPwp(View view) {
        if (exitDialog == null) {
            exitDialog = new ExitChoicePopup(getContext(), v -> confirmLogout(v),
                    v -> confirmExit(v));
        }
        // The logout choice is offered only while currentUser is set.
        exitDialog.showWithLogout(view, currentUser != null);
    }

    /**
     * The logout steps run only with a stored user. It then removes any third-party authorization,
     * clears stored user data, deletes that user's label file and feed cache, posts a logged-out
     * event, and finally clears currentUser.
     */
    private void logout() {
        //注销
        if (currentUser != null) {
            showLoading();
            String platName = null;
            //退出第三方登陆
            switch (currentUser.type) {
                // User types 2, 3 and 4 map to the three login platforms, and any other type skips
                // the platform sign-out.
                case 2:
                    platName = Wechat.NAME;
                    break;
                case 3:
                    platName = QQ.NAME;
                    break;
                case 4:
                    platName = SinaWeibo.NAME;
                    break;
            }
            if (platName != null) {
                // The platform account is removed only while its authorization is still valid.
                Platform plat = ShareSDK.getPlatform(platName);
                //移除授权
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
            }
            //清除用户信息
            String userId = currentUser.id;
            // The id is copied first because label and feed cleanup below still need it after the
            // stored user is cleared.
            AppPrefs.logout();
            //删除标签文件
            MusicDataManager.deleteLabel(userId);
            //发送注销消息
            EventBusHelper.post(new LoginStateAction(LoginStateAction.LoginState.OUT));
            //清除用户朋友圈信息
            CyCache.saveFeedList(null, userId);
            hideLoading();
            showToastRes(R.string.hy_login_out_ok);
            currentUser = null;
        }
    }

    @OnClick({R.id.ivOfflineSwitch})
    void switchOfflineState() {
        updateOfflineSwitch(true);
    }

    /**
     * With changeIt true, the icon is drawn for the flipped state before saving it. For example, a
     * stored true shows ic_set_off, saves false and shows the close toast. A stored false shows
     * ic_set_on, saves true and shows no toast. With changeIt false, the icon only reflects the
     * stored value.
     */
    private void updateOfflineSwitch(boolean changeIt) {
        boolean newState = AppPrefs.isOfflineState();
        if (changeIt) {
            ivOfflineSwitch.setImageResource(newState ?
                    R.drawable.ic_set_off : R.drawable.ic_set_on);
            newState = !newState;
            AppPrefs.setOfflineState(newState);
            if (!newState) {
                //关闭
                showToastText("OFFLINE_MUSIC_SWITCH_CLOSE");
            }
            return;
        }
        ivOfflineSwitch.setImageResource(newState ? R.drawable.ic_set_on : R.drawable
                .ic_set_off);
    }

    @OnClick(R.id.btnClearCache)
    void doClearCache(View view) {
        handleView(view);
    }

    void handleView(View view) {
        if (clearCacheDialog == null) {
            clearCacheDialog = new ConfirmPopup(getContext());
        }
        // The confirm action is attached on every show, so clearCache runs only after the user
        // confirms.
        clearCacheDialog.show(getString(R.string.hy_set_clear_cache_confirm),
                v -> clearCache(v));
        clearCacheDialog.showAt(view);
        showToastText("SET_CLEAR_CACHE");
    }

    /**
     * Step one runs the cleanup and schedules step two 500 ms later. Step two hides the loading
     * indicator and reports success, so the whole sequence takes about one second after
     * confirming.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_START_DEPTH) {
                TrendingManager.cleanupTrendingData();

                messageHandler.sendEmptyMessageDelayed(MESSAGE_COMPLETE_DEPTH, 500);
            } else if (msg.what == MESSAGE_COMPLETE_DEPTH) {
                hideLoading();
                showToastRes(R.string.hy_set_clear_cache_ok);
            }
        }
    };

    private void clearCache(View view) {
        showLoading();
        TrendingManager.startRefreshLoading();
        // The cleanup itself is delayed by 500 ms. The genres version is cleared right away,
        // before that step runs.
        messageHandler.sendEmptyMessageDelayed(MESSAGE_START_DEPTH, 500);
        MusicDataManager.clearGenresVersion();
    }

    @OnClick(R.id.ivLockSwitch)
    void switchLockState() {
        updateLockSwitch(true);
    }

    /**
     * This follows the same flip-then-save logic as updateOfflineSwitch, using the lock preference
     * and its close toast.
     */
    private void updateLockSwitch(boolean changeIt) {
        boolean newState = AppPrefs.isLockState();
        if (changeIt) {
            ivLockSwitch.setImageResource(newState ? R.drawable.ic_set_off : R.drawable
                    .ic_set_on);
            newState = !newState;
            AppPrefs.setLockState(newState);
            if (!newState) {
                //关闭
                showToastText("LOCK_SWITCH_CLOSE");
            }
        } else {
            ivLockSwitch.setImageResource(newState ? R.drawable.ic_set_on : R.drawable
                    .ic_set_off);
        }
    }

    void confirmLogout(View view) {
        // The popup is dismissed before acting, and this relies on exitDialog having been created
        // by showExitPwp.
        exitDialog.dismiss();
        logout();
        showToastText("SET_LOGIN_OUT_CLICK");
    }

    void confirmExit(View view) {
        exitDialog.dismiss();
        // Exiting only posts an empty event and leaves the actual shutdown to its subscribers.
        EventBusHelper.post(new EmptyResponse());
        showToastText("SET_EXIT_APP_CLICK");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateAction action) {
        // Only an event whose isInOrOut() is true reloads the stored user. Other events leave
        // currentUser unchanged.
        if(action.isInOrOut()){
            currentUser = AppPrefs.getUser();
        }
    }
}
