/*
 * Shared base for fragments, built on RxFragment. It adds fragments to a back stack, mostly in
 * R.id.container, under names made from the current time and a hash code, and keeps that name in
 * stackName so popSelf, popToCurrent and a later re-show can pop the same entry. It also attaches
 * one reusable error view and loading overlay to the fragment's view, and starts and ends
 * MobclickAgent page tracking when page is set. Playback requests are debounced through a handler,
 * and on detach the collected Rx subscriptions are unsubscribed and the collected Retrofit calls
 * cancelled.
 */
package com.garvora.magic.fragments.core;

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

import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.constants.MusicActEnum;
import com.garvora.magic.constants.MusicActEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UmengPageEnum;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.views.ToastManager;
import com.garvora.magic.views.widgets.ErrorView;
import com.garvora.magic.views.widgets.ErrorView_;
import com.garvora.magic.views.widgets.NavBar;
import com.garvora.magic.views.widgets.ProgressDialog;
import com.garvora.magic.views.widgets.ProgressDialog_;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;

import retrofit2.Call;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment基类
 */
@EFragment
public class BaseFragment extends RxFragment {
    /**
     * Argument key for the tag the show methods add this fragment under; the tag defaults to the
     * back-stack name.
     */
    public static final String TAG_KEY = "FRAGMENT_TAG_KEY";
    public static final String IS_SECOND_KEY = "FRAGMENT_IS_SECOND";
    /**
     * Argument key holding the back-stack name, written alongside stackName.
     */
    private static final String STACK_NAME_KEY = "FRAGMENT_STACKNAME";
    /**
     * Built once by showErrorView, then moved between parents rather than rebuilt.
     */
    private ErrorView errorView;
    /**
     * Name of the back-stack entry that added this fragment. The show methods set it on this
     * fragment and pushFragmentWithAnim sets it on the pushed one, while addFragmentDirect stores
     * its new entry's name on the calling fragment.
     */
    public String stackName;
    /**
     * Created and attached on the first showLoadingDialog call; later calls only show it again
     * inside that first parent.
     */
    ProgressDialog progressDialog;
    /**
     * Unsubscribed in onDetach; an RxJava CompositeSubscription unsubscribes anything added after
     * that at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Calls are only appended, never removed, and cancelRequests cancels every one of them.
     */
    private ArrayList<Call> calls = new ArrayList<>();
    /**
     * Analytics page name; while it is null, onResume, onPause and setUserVisibleHint report
     * nothing.
     */
    private UmengPageEnum page = null;
    /**
     * Runs play requests queued by schedulePlay on the looper of the thread that built the
     * fragment. A remove request wins over a playlist. Otherwise a non-null playlist is played at
     * the given position, and the quick-play event, analytics event and recommend mode follow only
     * when the parameter asks for them.
     */
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug("*****公用****推荐按钮播放**点击*playHander******");
            try {
                if (null != msg.obj) {
                    MusicClickPlayParam param = (MusicClickPlayParam) msg.obj;
                    if (param.isRemove()) {
                        EventBusHelper.post(new MusicActEvent(MusicActEnum.REMOVE));
                    } else if (null != param.getPlaylist()) {
                        PlayerManager.play(param.getPlaylist(),
                                param.getPosition());
                        if (param.isShowQuickPlay()) {
                            EventBusHelper.post("show_quickplay");
                        }
                        if (null != param.getUmengEventId()) {
                            // 友盟事件统计
                            NetworkUtils.recordEvent(MainApplication.context,
                                    param.getUmengEventId());
                        }
                        if (param.isRecommend()) {
                            PlayerManager.setRecommendMode(true);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Notified by popSelf after this fragment's entry has been popped.
     */
    private View.OnClickListener backListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fragments here are stacked with add rather than replace, so a clickable root consumes
        // touches that would otherwise fall through to the fragment underneath.
        view.setClickable(true);
    }
    /**
     * 添加fragment，带动画
     */
    public void pushFragmentWithAnim(BaseFragment fragment, int inAnim, int outAnim) {
        // The pushed fragment gets the enter animation and the pop-exit animation, while exit and
        // pop-enter are 0, so the fragment below is not animated. The tag is the class name, and
        // the entry name joins the time in milliseconds with this fragment's hash code: 5000 and
        // 42 give "500042".
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(inAnim, 0, 0, outAnim);
        ft.add(R.id.container, fragment, fragment.getClass().getName());
        fragment.stackName = System.currentTimeMillis() + "" + hashCode();
        ft.addToBackStack(fragment.stackName);
        // Commits even after state was saved instead of throwing, at the cost of losing the
        // transaction if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 直接添加fragment
     */
    public void pushFragment(BaseFragment fragment) {
        pushFragmentWithAnim(fragment, 0, 0);
    }

    public void addFragmentDirect(Fragment fragment){
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment, fragment.getClass().getName());
        stackName = System.currentTimeMillis() + "" + hashCode();
        ft.addToBackStack(stackName);
        ft.commitAllowingStateLoss();
    }

    public void launchActivity(Class<?> className) {
        Intent intent = new Intent();
        intent.setClass(this.getActivity(), className);
        startActivity(intent);
    }

    public void showInActivity(Context context) {
        FragmentActivity activity = findFragmentActivity(context);
        if (activity != null) {
            this.showFragment(activity);
        }
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it reaches a FragmentActivity;
     * a null context, or one that is neither, yields null.
     */
    private static FragmentActivity findFragmentActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        } else if (context instanceof ContextWrapper) {
            return findFragmentActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public void showInActivityWithAnim(Context context, int enterAnim, int exitAnim) {
        // Unlike showInActivity, this does not unwrap ContextWrapper contexts, so a wrapped
        // activity context shows nothing.
        if (context instanceof FragmentActivity) {
            this.showFragmentWithAnim((FragmentActivity) context, enterAnim, exitAnim);
        }
    }

    public void showInContainer(Context context, int containerId) {
        FragmentActivity activity = findFragmentActivity(context);
        if (activity != null) {
            // Uses a generated stack name and tag, and no animations.
            showFragmentInContainer(activity, containerId, null, null);
        }
    }

    public void onNoOp() {
        // For empty implementation
    }

    public void showFragment(FragmentActivity activity) {
        showFragmentWithAnim(activity, R.anim.slide_up_in, R.anim.slide_down_out);
    }

    public void showFragmentWithAnim(FragmentActivity activity, int inAnim, int popAnim) {
        showFragmentFull(activity, R.id.container, null, null, inAnim, popAnim);
    }

    public void showFragmentTagged(FragmentActivity activity, String tag) {
        showFragmentNamed(activity, null, tag);
    }

    public void showFragmentNamed(FragmentActivity activity, String stackName, String tag) {
        showFragmentInContainer(activity, R.id.container, stackName, tag);
    }

    public void showFragmentInContainer(FragmentActivity activity, int container, String stackName, String tag) {
        showFragmentFull(activity, container, stackName, tag, 0, 0);
    }

    /**
     * 将该fragment添加到指定容器并加入回退栈
     */
    public void showFragmentFull(FragmentActivity activity, int container, String stackName, String tag, int inAnim,
                                 int popAnim) {

        // 已有堆栈记录时先弹出
        if (!TextUtils.isEmpty(this.stackName)) {
            // The inclusive pop removes this fragment's earlier entry and everything pushed above
            // it, so a fragment shown twice does not sit on the stack twice.
            popBackStackTo(this.stackName);
            this.stackName = null;
        }

        Bundle args = this.getArguments();
        if (null == args) {
            args = new Bundle();
        }

        // A null name is replaced by the time-plus-hash-code name, which also becomes the tag when
        // no tag is given.
        if (null == stackName) {
            stackName = System.currentTimeMillis() + "" + hashCode();
        }

        // 传递堆栈名称
        args.putString(STACK_NAME_KEY, stackName);
        // stackName changes even when activity is null and nothing is committed.
        this.stackName = stackName;

        // 标签
        if (null == tag) {
            tag = stackName;
        }
        args.putString(TAG_KEY, tag);

        args.putBoolean(IS_SECOND_KEY, true);
        if (activity != null) {
            this.setArguments(args);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.addToBackStack(this.stackName);
            ft.setCustomAnimations(inAnim, 0, 0, popAnim);
            ft.add(container, this, tag);
            ft.addToBackStack(stackName);
            ft.commitAllowingStateLoss();
            // Runs the commit at once, so the fragment is already added when this method returns.
            fragmentManager.executePendingTransactions();
        }

    }

    /**
     * 通过指定的FragmentManager添加到容器
     */
    public void showFragmentWithManager(FragmentManager manager, int container) {
        // 已有堆栈记录时先弹出
        if (!TextUtils.isEmpty(this.stackName)) {
            popBackStackTo(this.stackName);
            this.stackName = null;
        }

        Bundle args = this.getArguments();
        if (null == args) {
            args = new Bundle();
        }

        // Unlike showFragmentFull, name and tag are always generated and no animations are set; a
        // null manager leaves stackName updated without adding anything.
        String stackName = System.currentTimeMillis() + "" + hashCode();

        // 传递堆栈名称
        args.putString(STACK_NAME_KEY, stackName);
        this.stackName = stackName;

        // 标签
        String tag = stackName;
        args.putString(TAG_KEY, tag);

        args.putBoolean(IS_SECOND_KEY, true);
        if (null != manager) {
            this.setArguments(args);
            FragmentTransaction ft = manager.beginTransaction();
            ft.addToBackStack(this.stackName);
            ft.add(container, this, tag);
            ft.addToBackStack(stackName);
            ft.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    /**
     * 弹出该fragment的回退栈记录，并通知返回监听
     */
    public void popSelf() {
        FragmentActivity activity = getActivity();
        // With a null stackName, the inclusive pop clears the whole back stack.
        popBackStackTo(this.stackName);
        if (backListener != null) {
            // Requires the fragment to be attached when called, since the activity is taken
            // before the pop. The listener receives the focused view, which may be null.
            backListener.onClick(activity.getCurrentFocus());
        }
    }

    public void popBackStackTo(String stackName) {
        try {
            // POP_BACK_STACK_INCLUSIVE removes the named entry and every entry above it;
            // exceptions, such as a missing fragment manager after detach, are printed rather than
            // thrown.
            this.getFragmentManager().popBackStackImmediate(stackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void popToCurrent() {
        // Flag 0 pops only the entries above this fragment's own entry, leaving this fragment on
        // top.
        this.getFragmentManager().popBackStackImmediate(this.stackName, 0);
    }

    public void popAll() {
        // A null name with the inclusive flag pops every entry.
        this.getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on to each child fragment of this one.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected ErrorView obtainErrorView() {
        if (this.getView() != null) {
            // The root view must be a ViewGroup or the cast throws; without a view yet, null is
            // returned.
            return showErrorView((ViewGroup) this.getView());
        }

        return null;
    }

    protected ErrorView obtainErrorViewById(int id) {
        if (this.getView() != null) {
            return showErrorView((ViewGroup) this.getView().findViewById(id));
        }
        return null;
    }

    protected ErrorView showErrorView(ViewGroup parent) {
        if (null == errorView) {
            this.errorView = ErrorView_.build(this.getActivity());
            // By default a retry tap calls onContentViewReady, which subclasses override to
            // reload; showErrorWithRetry can replace this listener.
            this.errorView.setReloadClickListener(view -> dispatchViewCreated(view));
        }

        // isShown is false when the view is detached or an ancestor is hidden, so in both cases it
        // leaves any old parent and is attached to the requested one.
        if (!this.errorView.isShown()) {
            // If error view already attached to another view hierarchy remove
            // it at first
            if (this.errorView.getParent() != null) {
                this.errorView.removeFromParent();
            }

            this.errorView.attachTo(parent);

        }
        return this.errorView;

    }

    /**
     * Forwards a reload click of the error view.
     */
    private void dispatchViewCreated(View view) {
        this.onContentViewReady(view);
    }


    /**
     * (Descendant fragments can override this method)
     */
    protected void onContentViewReady(View view) {
    }

    protected void hideErrorView() {
        if (this.errorView != null) {
            this.errorView.removeFromParent();
        }
    }

    protected void showErrorTitle(boolean visible, @StringRes int strId) {
        if (visible) {
            ErrorView view = this.obtainErrorView();
            if (view != null) {
                view.setErrorTitle(strId);
                view.setRetryVisible(false);
            }
        } else {
            // Hiding also goes through obtainErrorView, which may build and attach the view before
            // it is removed.
            ErrorView view = this.obtainErrorView();
            if (view != null) {
                view.removeFromParent();
            }
        }
    }

    protected void showErrorWithRetry(boolean visible, @StringRes int strId, View.OnClickListener listener) {
        // A false flag does nothing here; hideErrorView is the way to remove the view.
        if (visible) {
            ErrorView view = this.obtainErrorView();
            if (view != null) {
                view.setErrorTitle(strId);
                if (null != listener) {
                    // The new listener stays on the shared error view for later shows, replacing
                    // the onContentViewReady forwarding.
                    view.setReloadClickListener(listener);
                    view.setRetryVisible(true);
                } else {
                    view.setRetryVisible(false);
                }
            }
        }
    }

    protected void showLoading() {
        this.showLoadingDialog((ViewGroup) this.getView());
    }

    protected void showLoadingById(int resId) {
        this.showLoadingDialog((ViewGroup) this.getView().findViewById(resId));
    }

    protected void showLoadingDialog(ViewGroup parent) {
        // The parent is fixed by the first call; while no activity is attached, nothing is built
        // or shown.
        if (progressDialog == null) {
            if (getActivity() == null) {
                return;
            }
            this.progressDialog = ProgressDialog_.build(this.getActivity());
            this.progressDialog.attachTo(parent);
        }
        progressDialog.show();
    }

    protected void hideLoading() {
        if (progressDialog != null) {
            this.progressDialog.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the main activity's quick-play control while this fragment is resumed and shows it
        // again on pause.
        this.notifyMainVisibility(false);

        // 友盟统计
        if (null != page) {
            MobclickAgent.onPageStart(page.getName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.notifyMainVisibility(true);

        // 友盟统计
        if (null != page) {
            MobclickAgent.onPageEnd(page.getName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fragments driven by a pager also report page start and end here, alongside onResume and
        // onPause.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != page) {
                MobclickAgent.onPageStart(page.getName());
            }

        } else {
            if (null != page) {
                MobclickAgent.onPageEnd(page.getName());
            }
        }
    }

    protected void showToast(String text) {
        ToastManager.getInstance().show(MainApplication.context, text);
    }

    protected void showToastRes(int res) {
        ToastManager.getInstance().show(MainApplication.context, res);
    }

    protected void startLoading() {
        showLoading();
    }

    protected void stopLoading() {
        hideLoading();
    }

    protected void showToastAfterStop(String text) {
        this.stopLoading();
        this.showToast(text);
    }



    /**
     * With no signed-in user, the login screen is launched and null is still returned, so callers
     * must check the result.
     */
    protected User requireUser() {
        User user = UserManager.getCurrentUser();
        if (user == null) {
            launchActivity(LoginActivity.class);
        }
        return user;
    }

    public void onDataReceived(Object data) {

    }

    public void notifyMainVisibility(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setQuickPlayVisible(visible);
        }
    }

    public void notifyMainTabChange(boolean fromPush) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setBottomNavBackground(fromPush);
        }
    }

    public Playlist getPlaylist() {
        Playlist playlist = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            // The current playlist is read only when the host is MainActivity; any other host
            // yields null.
            playlist = PlayerController.getCurrentPlaylist();
        }
        return playlist;
    }

    public Music getCurrentMusic() {
        Music music = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).loadCurrentMusic();
            music = ((MainActivity) activity).currentMusic;
        }
        return music;
    }

    public NavBar getNavBar() {
        NavBar navBar = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity && getView() != null) {
            // Looks up navBar inside this fragment's own view, not the activity's.
            navBar = (NavBar) getView().findViewById(R.id.navBar);
        }
        return navBar;
    }

    protected void onAttachHook(){}

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void addCall(Call call) {
        calls.add(call);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Subscriptions go first, then the collected calls are cancelled.
        subscriptions.unsubscribe();
        cancelRequests();
    }

    @Background
    protected void cancelRequests() {
        if (!calls.isEmpty()) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    protected void trackEvent(UmengEventEnum eventId) {
        MobclickAgent.onEvent(getContext(), eventId.getName());
    }

    /**
     * Passing null stops page tracking.
     */
    protected void setPage(UmengPageEnum page) {
        this.page = page;
    }


    protected void schedulePlay(MusicClickPlayParam param) {
        if (null != param) {
            Logger.info("*****公用****推荐按钮播放**点击*onItemClick******");
            // Removing queued what=1 messages debounces taps: a request made within 300 ms of an
            // earlier one replaces it, so taps at 0 and 200 ms play only the second, at 500 ms.
            playHandler.removeMessages(1);
            playHandler.sendMessageDelayed(playHandler.obtainMessage(1, param), 300);
        }
    }

    public void setBackListener(View.OnClickListener listener){
        this.backListener = listener;
    }

}
