/*
 * Base activity that reports app start to Umeng push, and page and session timing to Umeng
 * analytics. It also offers a loading dialog, toasts and a login redirect when no user is stored.
 * Subclasses register Retrofit calls with trackCall, and onDestroy cancels them all. Page timing
 * is only recorded if setPageName is called before onResume.
 */
package com.garvora.magic.hy_cy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 基类
 */
public class CyBaseFragmentActivity extends FragmentActivity
        implements View.OnClickListener {

    /**
     * Null means onResume and onPause report only the session, not the page start and end.
     */
    private String pageName;
    // 加载Dialog
    private LoadingDialog loadingDialog;
    // 请求集合
    private ArrayList<Call> pendingCalls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageName != null) {
            // Paired with onPageEnd in onPause under the same name, so changing pageName between
            // the two would leave the pair unmatched.
            MobclickAgent.onPageStart(pageName);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so their callbacks do not act on this activity after it is
        // destroyed.
        cancelPendingCalls();
    }

    public View getRootView() {
        return getWindow().getDecorView();
    }

    // 展示加载状态
    public void showLoading() {
        // The dialog is built on the first call and reused later; any exception from building or
        // showing it is swallowed, so callers go on without a dialog.
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        } catch (Exception ignored) {
        }
    }

    // 隐藏加载状态
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * toast信息
     *
     * @param msg String
     */
    protected void showToast(String msg) {
        AppUtils.showToast(msg);
    }

    /**
     * toast信息
     *
     * @param resId int
     */
    protected void showToastRes(int resId) {
        AppUtils.showToastResId(resId);
    }

    /**
     * 获取当前用户
     */
    protected User getCurrentUser() {
        // When no user is stored this opens the login screen and still returns null, so callers
        // must check the result before using it.
        User user = AppPrefs.getUser();
        if (user == null) {
            openActivity(LoginActivity.class);
        }
        return user;
    }

    /**
     * 显示activity 并finish
     */
    protected void openActivityAndFinish(Class<?> cls) {
        openActivity(cls);
        // Finishes only after the start request, so this activity is left off the back stack and
        // the new one replaces it.
        finish();
    }

    /**
     * 显示activity
     */
    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 显示错误信息
     */
    protected void showErrorAndHide(String msg) {
        // Hides the loading dialog first so the error toast is not shown over a spinner that never
        // goes away.
        hideLoading();
        showToast(msg);
    }

    protected void trackCall(Call call) {
        pendingCalls.add(call);
    }

    /**
     * 取消网络访问
     */
    protected void cancelPendingCalls() {
        // Cancelling runs on a new thread, so onDestroy returns without waiting for the calls to
        // stop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!pendingCalls.isEmpty()) {
                    for (Call call : pendingCalls) {
                        call.cancel();
                    }
                }
            }
        }).start();
    }

    /**
     * @param txt String
     */
    protected void showMessage(String txt) {
        // Despite its name, this shows nothing on screen; the text goes to AppUtils.logEvent with
        // this activity.
        AppUtils.logEvent(this, txt);
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

}
