/*
 * Base fragment that adds itself into an activity's fragment container, remembers the back stack
 * entry it went under, and pops back to it on goBack. A Handler turns MusicClickPlayParam objects
 * from handlePlayParam into event bus posts (remove, pay) or PlayerController playback on the UI
 * thread. It also lazily builds one ErrorView for error and retry states, times pages with
 * MobclickAgent between onResume and onPause when a page name is set, and branches helpers on the
 * host activity type. stackName is shared by addFragment, addFragmentToStack, goBack and
 * popToStackName, so whichever adder ran last decides where goBack returns.
 */
package com.garvora.magic.fragments.core.rebuild;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.activities.BaseActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.activities.UmengToHyFragmentActivity;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.MusicActEnum;
import com.garvora.magic.constants.MusicActionInfo;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.ErrorView;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseCommFragment extends RxFragment {

    /**
     * Argument keys written by addFragment into this fragment's own arguments: the tag, a flag set
     * to true on every add, and the back stack name.
     */
    private static final String TAG_KEY = "FRAGMENT_TAG_KEY";
    private static final String IS_SECOND_KEY = "FRAGMENT_IS_SECOND";
    private static final String STACK_NAME_KEY = "FRAGMENT_STACKNAME";

    /**
     * Back stack entry name this fragment was last added under; null until addFragment or
     * addFragmentToStack runs.
     */
    private String stackName;

    /**
     * Called by goBack after the pop, with the activity's focused view, which may be null.
     */
    private View.OnClickListener backClickListener;

    /**
     * Analytics page name; while null, onResume and onPause report nothing.
     */
    private String pageName;
    private ErrorView errorView;
    /**
     * Receives what handlePlayParam sends as message 1 and replays it on the UI thread. A null obj
     * is ignored, and any exception inside, such as a position outside the playlist, is printed
     * and dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (msg.obj == null) {
                            return;
                        }
                        MusicClickPlayParam param = (MusicClickPlayParam) msg.obj;
                        // A remove request only posts a REMOVE action; playlist and position are
                        // not read.
                        if (param.isRemove()) {
                            EventBusHelper.post(new MusicActionInfo(MusicActEnum.REMOVE));
                        } else {
                            if (param.getPlaylist() != null) {
                                // The music at position decides the path: an unpaid track is
                                // posted as a PAY action carrying that music and playPlaylistAt is
                                // not called.
                                if (param.getPlaylist().musics.get(param.getPosition()).mIsUnPayMusic()) {
                                    EventBusHelper.post(new MusicActionInfo(MusicActEnum.PAY, param.getPlaylist().musics.get(param.getPosition())));
                                } else {
                                    // playPlaylistAt runs before the optional quick-play post,
                                    // event log and random-mode switch, so for a recommended list
                                    // random mode is set after playback was requested.
                                    PlayerController.playPlaylistAt(param.getPlaylist(), param.getPosition());
                                    if (param.isShowQuickPlay()) {
                                        EventBusHelper.post("show_quickplay");
                                    }
                                    if (param.getUmengEventId() != null) {
                                        AppUtils.logEvent(MainApplication.getAppContext(), param.getUmengEventId());
                                    }
                                    if (param.isRecommend()) {
                                        PlayerController.setRandomMode(true);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts clazz with an explicit intent built against the host activity.
     */
    public void startActivityOf(Class clazz) {
        Intent starter = new Intent();
        starter.setClass(getActivity(), clazz);
        startActivity(starter);
    }

    /**
     * recursive find FragmentActivity
     */
    private static FragmentActivity findFragmentActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until a FragmentActivity is found,
        // e.g. a ContextThemeWrapper around an activity yields that activity after one step; a
        // null context or a non-wrapper context yields null.
        if (context == null) {
            return null;
        }
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        } else if (context instanceof ContextWrapper) {
            return findFragmentActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public void onReady() {
    }

    /**
     * Adds this fragment to R.id.container of the activity behind activityContext; nothing happens
     * when no FragmentActivity can be found.
     */
    public void addToActivity(Context activityContext) {
        addToContainerId(activityContext, 0);
    }


    /**
     * add this fragment to R.id.container
     *
     * @param activity yourActivity
     */
    private void addToContainer(FragmentActivity activity) {
        addFragment(activity, R.id.container, null, null);
    }

    /**
     * containerId 0 selects the default R.id.container; any other id is used as the target
     * container.
     */
    private void addToContainerId(Context activityContext, int containerId) {
        FragmentActivity activity = findFragmentActivity(activityContext);
        if (activity != null) {
            if (containerId == 0) {
                addToContainer(activity);
            } else {
                addFragment(activity, containerId, null, null);
            }
        }
    }

    private void addFragment(FragmentActivity activity, int containerId, String newStackName, String tag) {
        // A fragment already placed first pops its earlier entry, inclusive, so adding again moves
        // it instead of leaving the old entry behind.
        if(!TextUtils.isEmpty(this.stackName)) {
            popBackStackTo(this.stackName);
            this.stackName = null;
        }
        // Existing arguments are kept and extended, so values a caller set before adding survive.
        Bundle bundle = getArguments();
        bundle = bundle == null ? new Bundle() : bundle;
        // The default name is the current time in milliseconds followed by the hash code as text,
        // e.g. 5000 and 42 give "500042"; the tag falls back to this name.
        if (newStackName == null) {
            newStackName = System.currentTimeMillis() + "" + hashCode();
        }
        bundle.putString(STACK_NAME_KEY, newStackName);
        stackName = newStackName;
        if (tag == null) {
            tag = newStackName;
        }
        bundle.putString(TAG_KEY, tag);
        bundle.putBoolean(IS_SECOND_KEY, true);
        // Arguments are set only when an activity is present; otherwise the stack name is still
        // recorded but nothing is added.
        if (activity != null) {
            this.setArguments(bundle);
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.addToBackStack(stackName);
            transaction.add(containerId, this, tag);
            transaction.addToBackStack(newStackName);
            // commitAllowingStateLoss lets the add proceed after the activity saved its state, at
            // the cost that it can be lost on restore; executePendingTransactions then runs it at
            // once, so the fragment is attached when this method returns.
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }


    /**
     * Pops back to this fragment's own entry, removing it and everything added above it, then lets
     * the back listener react.
     */
    public void goBack() {
        FragmentActivity activity = getActivity();
        popBackStackTo(stackName);
        if (backClickListener != null) {
            backClickListener.onClick(activity.getCurrentFocus());
        }
    }

    /**
     * When exactly one back stack entry exists, hidden_quickplay is posted first, whichever name
     * is popped; POP_BACK_STACK_INCLUSIVE also removes the named entry. Both steps swallow
     * exceptions, e.g. when getFragmentManager() is null because the fragment is not attached.
     */
    public void popBackStackTo(String stackName) {
        try {
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                EventBusHelper.post("hidden_quickplay");
            }
        } catch (Exception e) {
        }
        try {
            getFragmentManager().popBackStackImmediate(stackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
        }
    }

    /**
     * Flag 0 pops the entries above this fragment's entry but keeps the entry itself.
     */
    public void popToStackName() {
        getFragmentManager().popBackStackImmediate(stackName, 0);
    }

    /**
     * A null name with flag 0 pops only the topmost back stack entry.
     */
    public void popOnce() {
        getFragmentManager().popBackStackImmediate(null, 0);
    }

    /**
     * Passes the result to every child fragment so nested fragments receive results of requests
     * they started; super is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Returns null before the view exists; the root view must be a ViewGroup for the cast to hold.
     */
    protected ErrorView getErrorViewForRoot() {
        return getView() != null ? getErrorView((ViewGroup) getView()) : null;
    }

    protected ErrorView getErrorViewById(int resId) {
        return getView() != null ? getErrorView((ViewGroup) getView().findViewById(resId)) : null;
    }

    /**
     * One ErrorView is created lazily with the reload listener from
     * FragmentClickListener.create(this). When it is not shown, a view still holding a parent is
     * first reset with initViews, then attached to attached, so each call can move it into the
     * given group.
     */
    protected ErrorView getErrorView(ViewGroup attached) {
        if (errorView == null) {
            errorView = new ErrorView(getActivity());
            errorView.setReloadClickListener(FragmentClickListener.create(this));
        }
        if (!errorView.isShown()) {
            if (errorView.getParent() != null) {
                errorView.initViews();
            }
            errorView.attachTo(attached);
        }
        return errorView;
    }

    void handleView(View contentView) {
        onContentViewReady(contentView);
    }

    protected void onContentViewReady(View contentView) {
    }

    protected void hideErrorView() {
        if (errorView != null) {
            errorView.initViews();
        }
    }

    /**
     * Does nothing once the fragment is detached. Showing sets the title and disables content;
     * hiding resets through initViews but still goes through getErrorViewForRoot, which attaches
     * the view if it was not shown.
     */
    protected void setErrorState(boolean show, @StringRes int errorStringId) {
        if (!isAdded()) {
            return;
        }
        if (show) {
            ErrorView errorView = getErrorViewForRoot();
            if (errorView != null) {
                errorView.setErrorTitle(errorStringId);
                errorView.setContentEnabled(false);
            }
        } else {
            ErrorView errorView = getErrorViewForRoot();
            if (errorView != null) {
                errorView.initViews();
            }
        }
    }

    /**
     * Only the show case acts; false leaves the view unchanged. A non-null reloadListener replaces
     * the one set at creation and enables content, otherwise content is disabled.
     */
    protected void showErrorWithRetry(boolean isShow, @StringRes int errorStringId, View.OnClickListener reloadListener) {
        if (isShow) {
            ErrorView errorView = getErrorViewForRoot();
            if (errorView != null) {
                errorView.setErrorTitle(errorStringId);
                if (reloadListener != null) {
                    errorView.setReloadClickListener(reloadListener);
                    errorView.setContentEnabled(true);
                } else {
                    errorView.setContentEnabled(false);
                }
            }
        }
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Start and end are reported only while pageName is set, so setPageName must run before the
     * first onResume for each start to get a matching end.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public void showLogMessage(String msg) {
        AppUtils.showToast(msg);
    }

    public void showToastRes(int res) {
        AppUtils.showToastResId(res);
    }

    /**
     * Returns null when no user is stored, and then also posts a LoginStateAction event for
     * listeners to react to.
     */
    protected User getCurrentUser() {
        User user = AppPrefs.getUser();
        if (null == user) {
            EventBusHelper.post(new LoginStateAction());
        }
        return user;
    }

    public void onPageShown(Object action) {
    }

    ;

    public void onStateChanged(String o, boolean isShow9Dthumb) {
    }

    ;

    protected void goToMainTab(String position) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setCoverImage(position);
        }
    }

    /**
     * Posts the same event strings that the play handler and popBackStackTo use.
     */
    protected void setQuickPlayVisible(boolean isshow) {
        EventBusHelper.post(isshow ? "show_quickplay" : "hidden_quickplay");
    }

    /**
     * Reports MainActivity.isPlayerActive; false for any other host.
     */
    public boolean isMainMenuOpen() {
        return getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).isPlayerActive() : false;
    }

    /**
     * True only when the host is MainActivity and its isPlayerShowing returns true.
     */
    public boolean isMainTabSelected() {
        boolean istab = false;
        boolean isplayershow = false;
        if (getActivity() instanceof MainActivity) {
            isplayershow = ((MainActivity) getActivity()).isPlayerShowing();
            ;
            if (isplayershow) {
                istab = true;
            }
        }
        return istab;
    }

    /**
     * The source depends on the host: PlayerController for MainActivity, the activity itself for
     * UmengToHyFragmentActivity, null for any other host or before attach.
     */
    public Music getCurrentMusic() {
        if (getActivity() instanceof MainActivity) {
            return PlayerController.getCurrentMusic();
        }
        else if (getActivity() instanceof UmengToHyFragmentActivity) {
            return ((UmengToHyFragmentActivity) getActivity()).getCurrentMusic();
        }
        return null;

    }

    protected void setActivityStatus(int status) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onPlayActionChanged(status);
        }
    }

    /**
     * Passes msg to AppUtils.logEvent with this fragment's context, the call the play handler uses
     * for event ids; no toast helper is called here.
     */
    protected void showToastText(String msg) {
        AppUtils.logEvent(getContext(), msg);
    }

    /**
     * Any queued message 1 is removed before sending, so when several params arrive before the
     * handler runs only the last is handled; the zero delay still defers handling to the message
     * queue.
     */
    protected void handlePlayParam(MusicClickPlayParam param) {
        if (param != null) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1, param), 0);
        }
    }

    /**
     * Adds fragment to R.id.container tagged with its class name and gives this fragment a new
     * stackName, so later goBack or popToStackName on this fragment targets the entry holding the
     * added fragment; the commit is not executed immediately.
     */
    public void addFragmentToStack(Fragment fragment) {
        FragmentTransaction transction = getFragmentManager().beginTransaction();
        transction.add(R.id.container, fragment, fragment.getClass().getName());
        stackName = System.currentTimeMillis() + "" + hashCode();
        transction.addToBackStack(stackName);
        transction.commitAllowingStateLoss();
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    protected void onLoadData() {
    }

    @Override
    public void onDestroy() {
        // Clearing pending messages keeps a queued play param from being handled after the
        // fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * hide input keyboard
     */
    protected void hideKeyboard(View v) {
        // A null v falls back to the activity's focused view; showKeyboard does the same.
        AppUtils.hideSoftInput(getContext(), v == null ? getActivity().getCurrentFocus() : v);
    }

    /**
     * show input keyboard
     */
    protected void showKeyboard(View v) {
        AppUtils.showSoftInput(getContext(), v == null ? getActivity().getCurrentFocus() : v);
    }


}
